/*
 * Series info provider for stacked collections. The info object covers the whole collection, but
 * the legend receives each member series separately. The constructor limits the accepted series
 * type to StackedSeriesCollectionBase.
 */
package com.ixvevio.charting.visuals.renderableSeries.hitTest;

import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.IStackedRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.StackedSeriesCollectionBase;

import java.util.List;

public abstract class StackedSeriesCollectionInfoProviderBase extends SeriesInfoProviderBase<StackedSeriesCollectionBase, StackedSeriesInfo> {

    public StackedSeriesCollectionInfoProviderBase() {
        super(StackedSeriesCollectionBase.class);
    }

    @Override
    public final SeriesInfo createSeriesInfo() {
        return new StackedSeriesInfo((StackedSeriesCollectionBase) renderableSeries);
    }

    /**
     * Delegates to each member in collection order, so legend entries follow that order and the
     * collection itself is never added. A member that is not an IStackedRenderableSeries makes the
     * cast throw.
     */
    @Override
    public void tryAddSeriesToLegendDataSource(List<IRenderableSeries> dataSource) {
        final StackedSeriesCollectionBase renderableSeries = (StackedSeriesCollectionBase) this.renderableSeries;
        for (int i = 0, size = renderableSeries.size(); i < size; i++) {
            final IStackedRenderableSeries stackedSeries = (IStackedRenderableSeries) renderableSeries.get(i);
            stackedSeries.tryAddSeriesToLegendDataSource(dataSource);
        }
    }
}
