/*
 * Fluent configuration of a renderable series: each with-call sets its value on the wrapped series
 * at once and returns the concrete builder through self(), and build() returns that same series
 * cast to TRenderableSeriesCore.
 */
package com.ixvevio.extensions.builders.base;

import android.util.DisplayMetrics;

import androidx.annotation.FloatRange;

import com.ixvevio.charting.visuals.renderableSeries.BaseRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.RenderableSeriesCore;

public abstract class RenderableSeriesCoreBuilder<
        TRenderableSeriesCore extends RenderableSeriesCore,
        TBuilder extends RenderableSeriesCoreBuilder<TRenderableSeriesCore, TBuilder>> {
    public final BaseRenderableSeries renderableSeries;
    public final DisplayMetrics displayMetrics;

    public RenderableSeriesCoreBuilder(BaseRenderableSeries renderableSeries, DisplayMetrics displayMetrics) {
        this.renderableSeries = renderableSeries;
        this.displayMetrics = displayMetrics;
    }

    public abstract RenderableSeriesCoreBuilder self();

    /**
     * Unchecked cast with no copy; the series given to the constructor must be a
     * TRenderableSeriesCore.
     */
    public TRenderableSeriesCore build() {
        return (TRenderableSeriesCore) renderableSeries;
    }

    public TBuilder withIsVisible(boolean value) {
        renderableSeries.setIsVisible(value);
        return (TBuilder) self();
    }

    /**
     * The annotation marks 0 to 1 as the expected range; nothing here clamps or rejects other
     * values.
     */
    public TBuilder withOpacity(@FloatRange(from = 0.0, to = 1.0) float value) {
        renderableSeries.setOpacity(value);
        return (TBuilder) self();
    }
}
