/*
 * Keeps the items of an observable collection property in step with a property holder. Removed
 * items go to b and added items go to a while the holder's updates are suspended; the holder is
 * then invalidated, and the chart listener service, if registered, is told of the change under the
 * property id. Incremental changes report the event arguments. Replacing the whole collection also
 * moves this observer from the old collection to the new one and reports a property change
 * instead.
 */
package com.ixvevio.charting.utility.propertyHelpers;

import com.valvonix.auth.domain.interactor.AuthUtils;
import com.ixvevio.charting.visuals.changeListener.IChartListenerService;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.framework.IDisposable;
import com.ixvevio.core.framework.IUpdateSuspender;
import com.ixvevio.core.observable.CollectionChangedEventArgs;
import com.ixvevio.core.observable.ICollectionObserver;
import com.ixvevio.core.observable.ObservableCollection;

import java.util.List;

public abstract class CollectionPropertyHelper<E> implements ICollectionObserver<E>
{
    public final IPropertyHolder f;
    /**
     * Property id reported to the chart listener service with every notification.
     */
    private final int a;

    public CollectionPropertyHelper(IPropertyHolder holder, int propertyId)
    {
        this.f = holder;
        this.a = propertyId;
    }

    public void c()
    {
        f.invalidateElement();
    }

    @Override
    public void onCollectionChanged(ObservableCollection<E> sender, CollectionChangedEventArgs<E> args) throws Exception
    {
        List<E> oldItems = args.getOldItems();
        List<E> newItems = args.getNewItems();
        IPropertyHolder holder = this.f;
        IServiceContainer services = holder.getServices();
        // Looked up before any work so the finally block can notify even when an item callback
        // throws; a null result just skips the notification.
        IChartListenerService chartListenerService = services.getService(IChartListenerService.class);
        try
        {
            final IUpdateSuspender suspender = holder.suspendUpdates();
            try
            {
                // Removals run before additions: for a replace event with old [A] and new [B] the
                // order is b(A), then a(B, services). Empty lists skip their loop, but the holder
                // is still invalidated.
                for (int i = 0; i < oldItems.size(); i++)
                {
                    b(oldItems.get(i));
                }
                for (int i = 0; i < newItems.size(); i++)
                {
                    a(newItems.get(i), services);
                }
                holder.invalidateElement();
            }
            catch (Throwable e)
            {
                // release the suspender, keeping the original failure if closing fails too
                if (suspender != null)
                {
                    try
                    {
                        AuthUtils.close(suspender);
                    }
                    catch (Throwable e1)
                    {
                        e.addSuppressed(e1);
                    }
                }
                throw e;
            }
            if (suspender != null)
            {
                AuthUtils.close(suspender);
            }
        }
        finally
        {
            if (chartListenerService != null)
            {
                // Runs in finally, so listeners receive the event arguments even when processing
                // failed and the exception propagates.
                chartListenerService.onCollectionChanged(a, args);
            }
        }
    }

    public void onCollectionDrasticallyChanged(ObservableCollection<E> oldCollection, ObservableCollection<E> newCollection)
    {
        IPropertyHolder holder = this.f;
        IServiceContainer services = holder.getServices();
        IChartListenerService chartListenerService = services.getService(IChartListenerService.class);
        final IDisposable ignored = holder.suspendUpdates();
        try
        {
            if (oldCollection != null)
            {
                for (int i = 0; i < oldCollection.size(); i++)
                {
                    E oldItem = oldCollection.get(i);
                    b(oldItem);
                }
                // Unsubscribing stops later edits of the old collection from reaching this helper.
                oldCollection.removeObserver(this);
            }

            if (newCollection != null)
            {
                // Subscribes before attaching the items. Either collection may be null, in which
                // case its half is skipped, yet invalidation and notification still happen.
                newCollection.addObserver(this);
                for (int i = 0; i < newCollection.size(); i++)
                {
                    E newItem = newCollection.get(i);
                    a(newItem, services);
                }
            }
            c();
        }
        finally
        {
            ignored.dispose();
            if (chartListenerService != null)
            {
                chartListenerService.onPropertyChanged(a);
            }
        }
    }

    public abstract void a(Object newItem, IServiceContainer services);

    public abstract void b(Object oldItem);
}
