/*
 * Sets up a pie or donut series through chained calls. Every setter changes the held series
 * directly and returns self(), cast to TBuilder. build() returns that same series, cast to
 * TRenderableSeries. The two nested subclasses differ only in their type arguments, and each
 * returns this from self().
 */
package com.ixvevio.extensions.builders;

import com.ixvevio.charting.SizingMode;
import com.ixvevio.charting.visuals.renderableSeries.DonutRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.PieDonutRenderableSeriesBase;
import com.ixvevio.charting.visuals.renderableSeries.PieRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.PieSegment;

import java.util.Collections;

public abstract class PieRenderableSeriesBuilderBase<TRenderableSeries extends PieDonutRenderableSeriesBase, TBuilder extends PieRenderableSeriesBuilderBase<TRenderableSeries, TBuilder>> {

    /**
     * The shared target of all setters and the object build() returns.
     */
    public final PieDonutRenderableSeriesBase series;

    public PieRenderableSeriesBuilderBase(PieDonutRenderableSeriesBase series) {
        this.series = series;
    }

    /**
     * The cast is unchecked, so the series passed to the constructor has to be a TRenderableSeries
     * for the caller's assignment of the result to succeed.
     */
    public TRenderableSeries build() {
        return (TRenderableSeries) series;
    }

    public TBuilder withHeight(float height) {
        series.setHeight(height);

        return (TBuilder) self();
    }

    public TBuilder withHeightSizingMode(SizingMode sizingMode) {
        series.setHeightSizingMode(sizingMode);

        return (TBuilder) self();
    }

    public TBuilder withSegments(PieSegment... segments) {
        // Appends to the series' own collection in argument order, so repeated calls add up, and
        // an empty argument list adds nothing.
        Collections.addAll(series.getSegmentsCollection(), segments);

        return (TBuilder) self();
    }

    public TBuilder withSeriesName(String name) {
        series.setSeriesName(name);

        return (TBuilder) self();
    }

    /**
     * Lets base-class setters return the concrete builder, and each subclass implements it as
     * return this.
     */
    public abstract PieRenderableSeriesBuilderBase self();

    public static class PieRenderableSeriesBuilder extends PieRenderableSeriesBuilderBase<PieRenderableSeries, PieRenderableSeriesBuilder> {

        /**
         * The caller supplies the series instance, and the builder never creates one itself.
         */
        public PieRenderableSeriesBuilder(PieDonutRenderableSeriesBase series) {
            super(series);
        }

        @Override
        public final PieRenderableSeriesBuilderBase self() {
            return this;
        }
    }

    public static class DonutRenderableSeriesBuilder extends PieRenderableSeriesBuilderBase<DonutRenderableSeries, DonutRenderableSeriesBuilder> {

        public DonutRenderableSeriesBuilder(PieDonutRenderableSeriesBase series) {
            super(series);
        }

        @Override
        public final PieRenderableSeriesBuilderBase self() {
            return this;
        }
    }
}
