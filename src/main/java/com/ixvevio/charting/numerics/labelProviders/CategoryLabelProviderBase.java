/*
 * Labels a category axis, where tick positions are point indices rather than data values. It finds
 * the X values of the first renderable series bound to this axis, maps indices to X values for
 * formatting, and maps X values back to indices by searching. It listens for chart changes and
 * reloads the X values when a notification carries index 0. attachTo has to run first, because it
 * obtains the surface and the listener service that the other methods rely on.
 */
package com.ixvevio.charting.numerics.labelProviders;

import com.ixvevio.charting.model.RenderableSeriesCollection;
import com.ixvevio.charting.model.dataSeries.IXDataSeriesValues;
import com.ixvevio.charting.visuals.IIxveVioSurface;
import com.ixvevio.charting.visuals.axes.CategoryAxisBase;
import com.ixvevio.charting.visuals.changeListener.IChartListener;
import com.ixvevio.charting.visuals.changeListener.IChartListenerService;
import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.observable.CollectionChangedEventArgs;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.core.utility.ListUtil;
import com.ixvevio.core.utility.NumberUtil;
import com.ixvevio.data.model.ISciList;
import com.ixvevio.data.numerics.SearchMode;

import java.util.Objects;

public abstract class CategoryLabelProviderBase<T extends CategoryAxisBase> extends FormatterLabelProviderBase<T> implements ICategoryLabelProvider, IChartListener {

    private IIxveVioSurface surface;
    private IChartListenerService chartListenerService;

    /**
     * Null until a matching series with X values is found; while it is null, an index is formatted
     * as itself.
     */
    private ISciList xValues;
    private boolean sortedAscending;
    private double barTimeFrame;

    public CategoryLabelProviderBase(Class<T> class_, ILabelFormatter formatter) {
        super(class_, formatter);
    }

    public abstract double calculateBarTimeFrame(final CategoryAxisBase axis, final ISciList xValues);

    @Override
    public void attachTo(final IServiceContainer services) {
        super.attachTo(services);
        surface = services.getService(IIxveVioSurface.class);
        chartListenerService = services.getService(IChartListenerService.class);
        chartListenerService.addListener(this);

        // Runs the first series lookup as soon as the surface is available.
        updateSeriesValues();
    }

    public int findNearestIndex(double value, SearchMode searchMode, final ISciList dataSeries, boolean isSortedAscending) {
        // Overridable hook that delegates to the list's own search with the given rounding mode.
        return dataSeries.findIndex(value, searchMode, isSortedAscending);
    }

    public double getDoubleAt(final ISciList xValues, final int index) {
        // Clamps the index into the list: -3 reads item 0, and 12 on a list of 10 values reads
        // item 9.
        return xValues.getDoubleValue(NumberUtil.constrain(index, 0, xValues.size() - 1));
    }

    @Override
    public void detach() {
        chartListenerService.removeListener(this);
        chartListenerService = null;
        surface = null;
        xValues = null;

        super.detach();
    }

    @Override
    public CharSequence formatCursorLabel(double value) {
        // The cursor position is a fractional index, so it is rounded to the nearest point first.
        // Math.round rounds halves up, so 2.5 becomes 3 and -0.5 becomes 0.
        return super.formatCursorLabel(indexToData((int) Math.round(value)));
    }

    @Override
    public CharSequence formatLabel(double value) {
        return super.formatLabel(indexToData((int) Math.round(value)));
    }

    @Override
    public final double getBarTimeFrame() {
        return barTimeFrame;
    }

    @Override
    public void onCollectionChanged(int changedIndex, CollectionChangedEventArgs<?> changeArgs) {
        refreshOnChange(changedIndex);
    }

    @Override
    public void onPropertyChanged(int changedIndex) {
        refreshOnChange(changedIndex);
    }

    @Override
    public final int transformDataToIndex(double data) {
        // Searches for the nearest point, so a value between two X values resolves to the closer
        // index.
        return findNearestIndex(data, SearchMode.Nearest, xValues, sortedAscending);
    }

    @Override
    public final double transformIndexToData(int index) {
        return indexToData(index);
    }

    @Override
    public void update() {
        // The bar time frame is computed from the axis and the current X values before the base
        // class reformats the labels.
        barTimeFrame = calculateBarTimeFrame(axis, xValues);
        super.update();
    }

    private void refreshOnChange(int changedIndex) {
        // Only notifications with index 0 reload the X values; all other indices are ignored.
        if (changedIndex == 0) {
            updateSeriesValues();
        }
    }

    @Override
    public final int transformDataToIndex(final double data, final SearchMode searchMode) {
        return findNearestIndex(data, searchMode, xValues, sortedAscending);
    }

    private void updateSeriesValues() {
        // When the surface or its series collection is missing, the previously found X values and
        // sort flag are kept.
        if (surface != null) {
            final RenderableSeriesCollection renderableSeries = surface.getRenderableSeries();

            if (renderableSeries != null) {
                IXDataSeriesValues dataSeriesValues = null;
                String axisId = axis.getAxisId();

                // Only the first series whose X-axis id matches is used, even if other series
                // share the axis.
                IRenderableSeries firstSeries = ListUtil.firstOrDefault(renderableSeries, series -> matchesAxisId(axisId, series));

                if (firstSeries != null){
                    dataSeriesValues = Guard.as(firstSeries.getDataSeries(), IXDataSeriesValues.class);
                }

                // Without usable X values both fields are reset, so indices are formatted
                // unchanged and the sort flag is false.
                if (dataSeriesValues != null) {
                    xValues = dataSeriesValues.getXValues();
                    sortedAscending = dataSeriesValues.isDataSortedAscending();
                } else {
                    xValues = null;
                    sortedAscending = false;
                }
            }
        }
    }

    public static boolean matchesAxisId(final String axisId, final IRenderableSeries renderableSeries) {
        return seriesHasAxisId(axisId, renderableSeries);
    }

    private static boolean seriesHasAxisId(final String axisId, IRenderableSeries renderableSeries) {
        // Objects.equals lets a series with a null axis id match an axis whose id is also null.
        return  Objects.equals(renderableSeries.getXAxisId(), axisId);
    }

    private double indexToData(int index) {
        if (xValues == null) {
            return index;
        }
        return getDoubleAt(xValues, index);
    }
}
