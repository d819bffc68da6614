/*
 * A rollover modifier built from a rollover behavior and an axis tooltips behavior handed to the
 * base, with its own vertical line paint and flag. Theming runs the base first and then sets
 * verticalLinePaint from the theme's rollover line style.
 */
package com.ixvevio.charting.modifiers;

import android.graphics.Paint;

import com.ixvevio.charting.modifiers.behaviors.AxisTooltipsBehavior;
import com.ixvevio.charting.modifiers.behaviors.RolloverBehavior;
import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.core.observable.ObservableCollection;

public class RolloverModifier extends TooltipModifierWithAxisLabelsBase {
    public RolloverModifier() {
        super(
                new RolloverBehavior<>(RolloverModifier.class),
                new AxisTooltipsBehavior<>(RolloverModifier.class));
    }

    @Override
    public void applyThemeProvider(final IThemeProvider themeProvider) {
        super.applyThemeProvider(themeProvider);

        themeProvider.getRolloverLineStyle().initPaint(verticalLinePaint);
    }

    /**
     * Set up in applyThemeProvider and returned by the getter for further changes.
     */
    private final Paint verticalLinePaint = new Paint();

    public final Paint getVerticalLinePaint() {
        return verticalLinePaint;
    }

    /**
     * Defaults to true; the setter stores only a changed value.
     */
    private boolean drawVerticalLine = true;

    public final boolean getDrawVerticalLine() {
        return drawVerticalLine;
    }

    public final void setDrawVerticalLine(final boolean drawVerticalLine) {
        if(this.drawVerticalLine == drawVerticalLine) {
            return;
        }

        this.drawVerticalLine = drawVerticalLine;
    }

    /**
     * Returns null for the y axis collection in every case.
     */
    @Override
    public final ObservableCollection getYAxisCollection() {
        return null;
    }
}
