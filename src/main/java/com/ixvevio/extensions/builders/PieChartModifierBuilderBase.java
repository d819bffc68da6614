/*
 * Builds a legend modifier for a pie chart through chained calls. Each with* method changes the
 * held PieChartLegendModifier at once and returns the builder, cast to TBuilder, so calls can be
 * chained. build() hands back that same instance, cast to TModifier.
 */
package com.ixvevio.extensions.builders;

import android.content.Context;

import com.ixvevio.charting.modifiers.PieChartLegendModifier;
import com.ixvevio.charting.modifiers.PieChartModifierBase;
import com.ixvevio.charting.visuals.legend.IxveVioLegend;
import com.ixvevio.charting.visuals.renderableSeries.IPieRenderableSeries;

public abstract class PieChartModifierBuilderBase<TModifier extends PieChartModifierBase, TBuilder extends PieChartModifierBuilderBase<TModifier, TBuilder>> {

    private final Context context;
    /**
     * This one modifier object is what every setter changes and what build() returns.
     */
    public final PieChartLegendModifier legendModifier;

    public PieChartModifierBuilderBase(Context context, PieChartLegendModifier legendModifier) {
        this.context = context;
        this.legendModifier = legendModifier;
    }

    /**
     * Returns the held instance, not a copy, so with* calls made after build() still change the
     * returned modifier.
     */
    public TModifier build() {
        return (TModifier) legendModifier;
    }

    public TBuilder withIsEnabled(boolean isEnabled) {
        legendModifier.setIsEnabled(isEnabled);

        // The unchecked cast only holds because a subclass names itself as TBuilder, as
        // PieChartLegendModifierBuilder does.
        return (TBuilder) this;
    }

    public static class PieChartLegendModifierBuilder extends PieChartModifierBuilderBase<PieChartLegendModifier, PieChartLegendModifierBuilder> {

        public PieChartLegendModifierBuilder(Context context, IxveVioLegend legend) {
            // Creates a new modifier bound to the given legend, while the other constructor keeps
            // an existing modifier and changes its settings in place.
            super(context, new PieChartLegendModifier(legend));
        }

        public PieChartLegendModifierBuilder(Context context, PieChartLegendModifier modifier) {
            super(context, modifier);
        }

        public PieChartLegendModifierBuilder withOrientation(int orientation) {
            legendModifier.setOrientation(orientation);

            return this;
        }

        /**
         * Position and gravity are always set together in one setLegendPosition call.
         */
        public PieChartLegendModifierBuilder withPosition(int position, int gravity) {
            legendModifier.setLegendPosition(position, gravity);

            return this;
        }

        public PieChartLegendModifierBuilder withShowCheckBoxes(boolean showCheckBoxes) {
            legendModifier.setShowCheckboxes(showCheckBoxes);

            return this;
        }

        public PieChartLegendModifierBuilder withShowSeriesMarkers(boolean showSeriesMarkers) {
            legendModifier.setShowSeriesMarkers(showSeriesMarkers);

            return this;
        }

        public PieChartLegendModifierBuilder withSourceSeries(IPieRenderableSeries source) {
            legendModifier.setSourceSeries(source);

            return this;
        }
    }
}
