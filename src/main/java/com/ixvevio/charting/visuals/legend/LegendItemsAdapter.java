package com.ixvevio.charting.visuals.legend;

import com.ixvevio.core.observable.CollectionChangedEventArgs;
import com.ixvevio.core.observable.ICollectionObserver;
import com.ixvevio.core.observable.ObservableCollection;

import java.util.ArrayList;

/**
 * Provides binding between an "Items Collection" of type TSource and the child
 * views of the {@link IxveVioLegend} used to display those items. Inherit from this class
 * in order to bind your data set to the {@link IxveVioLegend}. Use the {@link IxveVioLegend#setAdapter(LegendItemsAdapter)} property to
 * assign the adapter instance.
 */
public abstract class LegendItemsAdapter<TSource>
{
    /**
     * Holds IAdapterDataObserver instances; every read and write of this list happens while
     * synchronized on it.
     */
    private final ArrayList observers;
    public final ILegendItemsFactory legendItemsFactory;
    private ObservableCollection dataSet;

    private final ICollectionObserver<TSource> collectionObserver;

    public LegendItemsAdapter(final ILegendItemsFactory legendItemsFactory)
    {
        this.observers = new ArrayList();
        // Any change to the collection becomes a full notifyDataSetChanged; no per-item
        // notification is sent.
        this.collectionObserver = new ICollectionObserver<TSource>()
        {
            @Override
            public void onCollectionChanged(ObservableCollection<TSource> sender, CollectionChangedEventArgs args)
            {
                notifyDataSetChanged();
            }
        };

        this.legendItemsFactory = legendItemsFactory;
        // Starts with an empty collection, so getDataSet returns non-null until setDataSet(null)
        // is called.
        setDataSet(new ObservableCollection<TSource>());
    }

    /**
     * Gets the data collection represented by this legend
     * 
     * @return The data collection represented by this legend
     */
    public final ObservableCollection<TSource> getDataSet()
    {
        return dataSet;
    }

    /**
     * Calls all registered observers to notify them that the data set has
     * completely changed
     */
    public final void notifyDataSetChanged()
    {
        // Observers run while the lock is held, so a slow observer blocks registration.
        // IxveVioLegend only posts a Runnable here.
        synchronized (observers)
        {
            int count = observers.size();
            for (int i = 0; i < count; i++)
            {
                IAdapterDataObserver observer = (IAdapterDataObserver)observers.get(i);
                observer.onDataSetChanged();
            }
        }
    }

    /**
     * Calls all registered observers to notify them that the data set has
     * updated data values
     */
    public final void notifyDataSetUpdated()
    {
        synchronized (observers)
        {
            int count = observers.size();
            for (int i = 0; i < count; i++)
            {
                IAdapterDataObserver observer = (IAdapterDataObserver)observers.get(i);
                observer.onDataSetUpdated();
            }
        }
    }

    /**
     * Registers a data observer to the adapter
     */
    public final void registerAdapterDataObserver(IAdapterDataObserver observer)
    {
        synchronized (observers)
        {
            observers.add(observer);
        }
    }

    /**
     * Sets the data collection represented by this legend
     */
    public final void setDataSet(ObservableCollection<TSource> value)
    {
        final ObservableCollection dataSet = this.dataSet;
        // Same instance: observers stay attached and nothing is notified.
        if (dataSet == value)
        {
            return;
        }

        if (dataSet != null)
        {
            // Detach from the old collection so its later edits no longer notify this adapter's
            // observers.
            dataSet.removeObserver(collectionObserver);
        }

        this.dataSet = value;

        if (value != null)
        {
            value.addObserver(collectionObserver);
        }
        // Sent even when value is null; observers must cope with a null data set, as the legend's
        // runnables do.
        notifyDataSetChanged();
    }

    /**
     * Unregisters a previously-registered data observer
     */
    public final void unregisterAdapterDataObserver(IAdapterDataObserver observer)
    {
        synchronized (observers)
        {
            observers.remove(observer);
        }
    }

    /**
     * IAdapterDataObserver, used to notify changes of the adapter's data set.
     * Implemented by {@link IxveVioLegend}
     */
    public static interface IAdapterDataObserver
    {
        /**
         * Called when source data of one or all items has changed
         */
        void onDataSetChanged();

        /**
         * Called when source data is the same but one or all items values have
         * changed
         */
        void onDataSetUpdated();
    }
}
