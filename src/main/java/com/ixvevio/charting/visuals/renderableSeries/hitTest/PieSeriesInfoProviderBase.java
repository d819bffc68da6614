/*
 * Base for providers that turn an attached pie series into series info and tooltips. attachTo
 * fetches the pie series from the service container and keeps it only if the subclass's
 * isSupportedSeries accepts it; a rejected non-null series throws. Each tooltip request builds new
 * series info through createSeriesInfo and passes it, with the series context, to
 * createSeriesTooltip, so both need an attached series.
 */
package com.ixvevio.charting.visuals.renderableSeries.hitTest;

import android.content.Context;

import com.ixvevio.charting.modifiers.PieChartTooltipModifier;
import com.ixvevio.charting.visuals.renderableSeries.IPieRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.tooltips.IPieSeriesTooltip;
import com.ixvevio.charting.visuals.renderableSeries.tooltips.PieSeriesTooltip;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.utility.Guard;

public abstract class PieSeriesInfoProviderBase<TRenderableSeries extends IPieRenderableSeries, TSeriesInfo extends PieSeriesInfo<?
        extends TRenderableSeries>> implements IPieSeriesInfoProvider {
    public IPieRenderableSeries renderableSeries;

    /**
     * Returns value when it is supported. A rejected non-null value throws
     * UnsupportedOperationException naming the series class and the provider class. A rejected
     * null returns null, which leaves the provider detached.
     */
    private IPieRenderableSeries ensureSupportedSeries(IPieRenderableSeries value) {
        if (isSupportedSeries(value)) {
            return value;
        } else if (value != null) {
            final Class<?> actualType = value.getClass();
            throw new UnsupportedOperationException(actualType.getSimpleName() + " is not supported by " + this
                    .getClass()
                    .getSimpleName() + " type");
        }

        return null;
    }

    @Override
    public void attachTo(IServiceContainer services) {
        this.renderableSeries = ensureSupportedSeries(services.getService(IPieRenderableSeries.class));
    }

    @Override
    public void detach() {
        renderableSeries = null;
    }

    @Override
    public final boolean isAttached() {
        // Attachment depends only on the stored series reference, so both detach and a null
        // service count as not attached.
        return renderableSeries != null;
    }

    @Override
    public final PieSeriesInfo getSeriesInfo() {
        return createSeriesInfo();
    }

    @Override
    public final IPieSeriesTooltip getSeriesTooltip() {
        return getSeriesTooltip(PieChartTooltipModifier.class);
    }

    /**
     * hostModifierType is not passed on, so this overload and the no-argument one build the same
     * kind of tooltip. Each call creates a new series info.
     */
    @Override
    public final IPieSeriesTooltip getSeriesTooltip(Class<?> hostModifierType) {
        final Context context = renderableSeries.getContext();
        final PieSeriesInfo seriesInfo = createSeriesInfo();
        // createSeriesInfo runs before this check, so a null context is reported only after the
        // info object has been built.
        Guard.notNull(context, "context");
        return createSeriesTooltip(context, seriesInfo);
    }

    public abstract PieSeriesInfo createSeriesInfo();

    public abstract PieSeriesTooltip createSeriesTooltip(Context context, PieSeriesInfo seriesInfo);

    public abstract boolean isSupportedSeries(IPieRenderableSeries renderableSeries);
}
