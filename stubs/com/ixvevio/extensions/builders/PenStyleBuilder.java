// Stands in for the IxveVio charting library (com/ixvevio stays out of the build: its core, native renderer and licence code are not in the tree).
package com.ixvevio.extensions.builders;

import android.content.Context;
import com.ixvevio.drawing.common.SolidPenStyle;

public final class PenStyleBuilder {
    private PenStyleBuilder() {
    }

    public static class SolidPenStyleBuilder {
        private final float density;
        private int color;
        private boolean antiAliasing;
        private float[] strokeDashArray;
        private float thickness = 1f;

        public SolidPenStyleBuilder(Context context) {
            density = context.getResources().getDisplayMetrics().density;
        }

        public SolidPenStyleBuilder withColor(int color) {
            this.color = color;
            return this;
        }

        public SolidPenStyleBuilder withAntiAliasing(boolean antiAliasing) {
            this.antiAliasing = antiAliasing;
            return this;
        }

        public SolidPenStyleBuilder withStrokeDashArray(float[] strokeDashArray) {
            this.strokeDashArray = strokeDashArray;
            return this;
        }

        /** In dp; the style holds pixels. */
        public SolidPenStyleBuilder withThickness(float thickness) {
            this.thickness = thickness;
            return this;
        }

        public SolidPenStyle build() {
            return new SolidPenStyle(color, antiAliasing, thickness * density, strokeDashArray);
        }
    }
}
