/*
 * Base for series info providers of non-pie series. The series reference comes from
 * RenderableSeriesProviderBase, which is built with the accepted series class. Every info or
 * tooltip request makes a new SeriesInfo through createSeriesInfo. Tooltips pair that info with
 * the series context and a host modifier type, which defaults to TooltipModifier. By default the
 * series adds itself to the legend data source.
 */
package com.ixvevio.charting.visuals.renderableSeries.hitTest;

import android.content.Context;

import com.ixvevio.charting.modifiers.TooltipModifier;
import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.RenderableSeriesProviderBase;
import com.ixvevio.charting.visuals.renderableSeries.tooltips.ISeriesTooltip;
import com.ixvevio.core.utility.Guard;

import java.util.List;

/**
 * A base class for {@link ISeriesInfoProvider} interface implementations.
 *
 * @param <TRenderableSeries> - type argument {@link IRenderableSeries}
 * @param <TSeriesInfo>       - type argument {@link SeriesInfo} or others that will be created by
 *                            a provider implemented
 */
public abstract class SeriesInfoProviderBase<TRenderableSeries extends IRenderableSeries, TSeriesInfo extends SeriesInfo<? extends
        TRenderableSeries>>
        extends RenderableSeriesProviderBase<TRenderableSeries> implements ISeriesInfoProvider {
    public SeriesInfoProviderBase(Class renderableSeriesType) {
        super(renderableSeriesType);
    }

    @Override
    public final SeriesInfo getSeriesInfo() {
        return createSeriesInfo();
    }

    @Override
    public final ISeriesTooltip getSeriesTooltip() {
        return getSeriesTooltip(TooltipModifier.class);
    }

    /**
     * A new SeriesInfo is built on every call, so tooltips never share info objects. The context
     * check runs only after that info exists.
     */
    @Override
    public final ISeriesTooltip getSeriesTooltip(Class<?> hostModifierType) {
        final Context context = renderableSeries.getContext();
        final SeriesInfo seriesInfo = createSeriesInfo();
        Guard.notNull(context, "context");
        return createSeriesTooltip(context, seriesInfo, hostModifierType);
    }

    @Override
    public void tryAddSeriesToLegendDataSource(List<IRenderableSeries> dataSource) {
        // Adds the attached series itself. Providers that hold several series override this, as
        // the stacked collection provider does.
        dataSource.add(renderableSeries);
    }

    public abstract SeriesInfo createSeriesInfo();

    public abstract ISeriesTooltip createSeriesTooltip(Context context, SeriesInfo seriesInfo, Class
            hostModifierType);
}
