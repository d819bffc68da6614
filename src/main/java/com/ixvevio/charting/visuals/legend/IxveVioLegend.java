package com.ixvevio.charting.visuals.legend;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ixvevio.charting.R;
import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.themes.IThemeable;
import com.ixvevio.charting.themes.ThemeManager;
import com.ixvevio.core.observable.ObservableCollection;
import com.ixvevio.core.utility.Dispatcher;

import java.util.ArrayList;

/**
 * A LinearLayout whose child views match the adapter's data set one to one, in the same order.
 */
public class IxveVioLegend extends LinearLayout implements IThemeable, LegendItemsAdapter.IAdapterDataObserver
{
    private LegendItemsAdapter adapter;

    /**
     * These runnables are non-null only while an adapter is set, and each is tied to that adapter.
     */
    private Runnable dataSetChangedRunnable;
    private Runnable dataSetUpdatedRunnable;
    private Runnable requestLayoutRunnable;

    /**
     * Keeps items and child views index-aligned; children must be added or removed only through
     * this collection.
     */
    private final LegendItemCollection legendItems = new LegendItemCollection(this);

    private boolean showCheckboxes = true;
    private boolean showSeriesMarkers = true;
    private int legendOrientation = VERTICAL;
    private int theme = ThemeManager.DEFAULT_THEME;

    public static final class LegendItemCollection
    {
        public final ArrayList items;
        private final IxveVioLegend legend;

        private void addItem(final ILegendItem item)
        {
            items.add(item);
            legend.addView(item.getItemView());
        }

        /**
         * Grows or shrinks the rows to the data set size, then rebinds all of them. With 5 rows
         * and 3 entries, rows 4 and 3 are removed and rows 0..2 are rebound. Kept rows are reused,
         * so bindSource must overwrite all of a row's earlier state.
         */
        public final void updateItems(final ObservableCollection source)
        {
            final int dataSetCount = source.size();
            final int count = items.size();
            if (dataSetCount != count)
            {
                if (dataSetCount > count)
                {
                    // New rows come from the factory of the legend's current adapter.
                    ILegendItemsFactory factory = legend.adapter.legendItemsFactory;
                    for (int i = count; i < dataSetCount; i++)
                    {
                        final ILegendItem item = factory.createLegendItem(legend);
                        addItem(item);
                    }
                }

                else
                {
                    // Removes from the end, so lower indices stay valid and items and views stay
                    // aligned.
                    for (int i = count - 1; i >= dataSetCount; i--)
                    {
                        removeItemAt(i);
                    }
                }
            }
            bindItems(source);
        }

        public final void bindItems(final ObservableCollection source)
        {
            // The layout request still happens when a bind throws.
            try
            {
                final int count = source.size();
                for (int i = 0; i < count; i++)
                {
                    final Object data = source.get(i);
                    // Assumes updateItems has already sized items; bindItems never adds rows.
                    final ILegendItem item = (ILegendItem) items.get(i);
                    item.bindSource(data, legend);
                }
            }
            finally
            {
                legend.requestLayout();
            }
        }

        private LegendItemCollection(final IxveVioLegend legend)
        {
            items = new ArrayList();
            this.legend = legend;
        }

        /**
         * Removes the item and its view at the same index, keeping both lists aligned.
         */
        private void removeItemAt(final int index)
        {
            items.remove(index);
            legend.removeViewAt(index);
        }
    }

    public static abstract class DataSetBaseRunnable implements Runnable
    {
        public final LegendItemCollection collection;
        public final LegendItemsAdapter adapter;

        public DataSetBaseRunnable(final LegendItemCollection collection, final LegendItemsAdapter adapter)
        {
            this.collection = collection;
            this.adapter = adapter;
        }
    }

    public static final class DataSetChangedRunnable extends DataSetBaseRunnable
    {
        public DataSetChangedRunnable(final LegendItemCollection collection, final LegendItemsAdapter adapter)
        {
            super(collection, adapter);
        }

        @Override
        public void run()
        {
            // The data set is read when the runnable runs, not when it is posted, so each run sees
            // the latest collection.
            final ObservableCollection dataSet = adapter.getDataSet();
            
            // Skipped when this runnable's adapter is no longer the legend's adapter.
            if (dataSet != null && collection.legend.adapter == adapter)
            {
                collection.updateItems(dataSet);
            }
        }
    }

    public static final class DataSetUpdatedRunnable extends DataSetBaseRunnable
    {
        public DataSetUpdatedRunnable(final LegendItemCollection collection, final LegendItemsAdapter adapter)
        {
            super(collection, adapter);
        }

        @Override
        public void run()
        {
            final ObservableCollection dataSet = adapter.getDataSet();
            if (dataSet != null && collection.legend.adapter == adapter)
            {
                collection.bindItems(dataSet);
            }
        }
    }

    public IxveVioLegend(final Context context)
    {
        super(context);

        initialize(context);
    }

    @Override
    public void applyThemeProvider(final IThemeProvider themeProvider)
    {
        theme = themeProvider.getThemeId();
        setBackgroundResource(themeProvider.getLegendBackground());

        refresh();
    }

    /**
     * Gets the {@link LegendItemsAdapter} for the Legend
     * 
     * @return the {@link LegendItemsAdapter} for the Legend
     */
    public final LegendItemsAdapter getAdapter()
    {
        return adapter;
    }

    /**
     * Gets the orientation of this {@link IxveVioLegend} widget
     */
    public final int getLegendOrientation()
    {
        return legendOrientation;
    }

    /**
     * Determines whether CheckBox controls are visible for the legend
     * items
     */
    public final boolean getShowCheckboxes()
    {
        return showCheckboxes;
    }

    /**
     * Determines whether Series Markers are visible for the legend items
     */
    public final boolean getShowSeriesMarkers()
    {
        return showSeriesMarkers;
    }

    /**
     * Gets the Theme ID of the {@link IxveVioLegend}
     */
    public final int getTheme()
    {
        return theme;
    }

    @Override
    public final void onDataSetChanged()
    {
        // The field is read once, so the null check and the post use the same runnable.
        final Runnable dataSetChangedRunnable = this.dataSetChangedRunnable;
        if (dataSetChangedRunnable != null)
        {
            // Notifications may arrive on any thread; the view work is posted to the UI thread.
            Dispatcher.postOnUiThread(dataSetChangedRunnable);
        }
    }

    @Override
    public final void onDataSetUpdated()
    {
        final Runnable dataSetUpdatedRunnable = this.dataSetUpdatedRunnable;
        if (dataSetUpdatedRunnable != null)
        {
            Dispatcher.postOnUiThread(dataSetUpdatedRunnable);
        }
    }

     /**
     * Sets the {@link LegendItemsAdapter} for the Legend
     * 
     * @param value the {@link LegendItemsAdapter} for the Legend
     */
    public final void setAdapter(final LegendItemsAdapter value)
    {
        // Setting the same adapter again does nothing; the observer is not registered twice.
        if (adapter != value)
        {
            if (adapter != null)
            {
                adapter.unregisterAdapterDataObserver(this);

                // Clearing these turns later notifications into no-ops until a new adapter is set.
                dataSetUpdatedRunnable = null;
                dataSetChangedRunnable = null;
            }

            adapter = value;

            if (value != null)
            {
                dataSetUpdatedRunnable = new DataSetUpdatedRunnable(legendItems, value);
                dataSetChangedRunnable = new DataSetChangedRunnable(legendItems, value);

                // Registering does not fill the legend; rows appear on the adapter's next
                // notification or the next refresh.
                adapter.registerAdapterDataObserver(this);
            }
        }
    }

    /**
     * Sets the orientation of this {@link IxveVioLegend} widget
     */
    public final void setLegendOrientation(final int legendOrientation)
    {
        if (this.legendOrientation == legendOrientation)
        {
            return;
        }

        this.legendOrientation = legendOrientation;

        // Any value other than HORIZONTAL lays out vertically, while legendOrientation keeps the
        // value that was passed in.
        int orientation = (this.legendOrientation == HORIZONTAL) ? HORIZONTAL : VERTICAL;
        setOrientation(orientation);

        refresh();
    }

    /**
     * Sets whether CheckBox controls are visible for the legend items
     */
    public final void setShowCheckboxes(boolean value)
    {
        if (showCheckboxes == value)
        {
            return;
        }

        showCheckboxes = value;
        refresh();
    }

    /**
     * Sets whether Series Markers are visible for the legend items
     */
    public final void setShowSeriesMarkers(boolean value)
    {
        if (showSeriesMarkers == value)
        {
            return;
        }

        showSeriesMarkers = value;
        refresh();
    }

    /**
     * Sets the Theme ID of the {@link IxveVioLegend}
     */
    public final void setTheme(int value)
    {
        // Nothing is applied when the id equals the current theme.
        if (theme == value)
        {
            return;
        }

        ThemeManager.applyTheme(this, value, getContext());
    }

    /**
     * Called in constructor to initialize the legend
     * 
     * @param context
     *            The Android Context
     */
    private void initialize(final Context context)
    {
        /* Sets the legend to be vertical layout */
        setOrientation(VERTICAL);

        /* Creates the runnable which requests a layout whenever the legend is refreshed */
        requestLayoutRunnable = new Dispatcher.RequestLayoutRunnable(this);

        /* Apply the default theme */
        ThemeManager.applyDefaultTheme(this, context);
    }

    /**
     * Applies values to properties from styled attributes, like the orientation
     * @param context
     * @param attrs
     * @param defStyle
     * @param defStyleRes
     */
    private void applyStyledAttributes(final Context context, AttributeSet attrs, int defStyle, int defStyleRes)
    {
        /* Retrieve any values from XML. */
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IxveVioLegend, defStyle, defStyleRes);
        try
        {
            /* Value of orientation */
            int sysOrientation = typedArray.getInt(R.styleable.IxveVioLegend_android_orientation, -1);
            // -1 means the attribute is absent, so the VERTICAL set in initialize stays.
            if (sysOrientation >= 0)
            {
                // This sets only the LinearLayout orientation; the legendOrientation field keeps
                // its default.
                setOrientation(sysOrientation);
            }
        }
        finally
        {
            /* Release the TypedArray so that it can be reused. */
            typedArray.recycle();
        }
    }

    /**
     * Initialises the legend with attributes.
     */
    public IxveVioLegend(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
        /* Set up the legend */
        initialize(context);

        /* Apply styled attributes */
        applyStyledAttributes(context, attrs, 0, 0);
    }

    private void refresh()
    {
        // The layout request goes on this view's queue; the rebuild is a no-op while no adapter is
        // set.
        post(requestLayoutRunnable);
        onDataSetChanged();
    }

    /**
     * Initialises the legend with attributes and styles.
     */
    public IxveVioLegend(final Context context, final AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        /* Set up the legend */
        initialize(context);

        /* Apply styled attributes */
        applyStyledAttributes(context, attrs, defStyle, 0);
    }

    /**
     * Initialises the legend with attributes, styles and explicit defstyle.
     */
    @TargetApi(21)
    public IxveVioLegend(final Context context, final AttributeSet attrs, int defStyle, int defStyleRes)
    {
        super(context, attrs, defStyle, defStyleRes);
        /* Set up the legend */
        initialize(context);

        /* Apply styled attributes */
        applyStyledAttributes(context, attrs, defStyle, defStyleRes);
    }
}
