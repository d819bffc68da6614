/*
 * Tooltip modifier base that runs an axis tooltips behavior alongside the main tooltip behavior,
 * forwarding every hit and miss event to it after the base class has handled the event. The
 * behavior observes the parent surface's X and Y axis collections. These are set at attach, and
 * again when either axis collection changes drastically, but only while showAxisLabels is true.
 * Detach clears both observed collections before detaching the behavior and then the base.
 */
package com.ixvevio.charting.modifiers;

import android.graphics.PointF;

import com.ixvevio.charting.modifiers.behaviors.AxisTooltipsBehavior;
import com.ixvevio.charting.modifiers.behaviors.AxisTooltipsBehaviorBase;
import com.ixvevio.charting.modifiers.behaviors.ModifierBehavior;
import com.ixvevio.charting.modifiers.behaviors.TooltipBehaviorBase;
import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.observable.ObservableCollection;

public abstract class TooltipModifierWithAxisLabelsBase extends TooltipModifierBase {
    /**
     * Enabled at attach according to showAxisLabels; setShowAxisLabels toggles it afterwards.
     */
    private final AxisTooltipsBehaviorBase axisTooltips;
    private boolean showAxisLabels = true;

    public TooltipModifierWithAxisLabelsBase(TooltipBehaviorBase behavior, AxisTooltipsBehavior axisTooltips) {
        super(behavior);
        this.axisTooltips = axisTooltips;
    }

    @Override
    public void applyThemeProvider(IThemeProvider themeProvider) {
        super.applyThemeProvider(themeProvider);

        axisTooltips.applyThemeProvider(themeProvider);
    }

    @Override
    public void attachTo(IServiceContainer services) {
        super.attachTo(services);

        // The enabled flag comes from showAxisLabels at attach time; updateAxes then supplies the
        // axis collections.
        ModifierBehavior.attachTo(axisTooltips, this, getShowAxisLabels());

        updateAxes();
    }

    @Override
    public void detach() {
        // The observed collections are cleared before the behavior is detached.
        axisTooltips.setObservableXAxes(null);
        axisTooltips.setObservableYAxes(null);
        axisTooltips.detach();

        super.detach();
    }

    @Override
    public void reset() {
        super.reset();
        // Clears the axis labels after the base clears the tooltip.
        axisTooltips.clear();
    }

    @Override
    public void onXAxesDrasticallyChanged() {
        super.onXAxesDrasticallyChanged();

        // Only the X axes are re-read; the Y collection stays as it was.
        updateXAxes();
    }

    @Override
    public void onYAxesDrasticallyChanged() {
        super.onYAxesDrasticallyChanged();

        // Only the Y axes are re-read; the X collection stays as it was.
        updateYAxes();
    }

    @Override
    public void onHitDown(PointF point) {
        super.onHitDown(point);
        axisTooltips.onBeginUpdate(point, true);
    }

    @Override
    public void onHitMove(PointF point) {
        super.onHitMove(point);
        axisTooltips.onUpdate(point, true);
    }

    @Override
    public void onHitUp(PointF point) {
        super.onHitUp(point);
        axisTooltips.onEndUpdate(point, true);
    }

    @Override
    public void onMissDown(PointF point) {
        super.onMissDown(point);
        axisTooltips.onBeginUpdate(point, false);
    }

    @Override
    public void onMissMove(PointF point) {
        super.onMissMove(point);
        axisTooltips.onUpdate(point, false);
    }

    @Override
    public void onMissUp(PointF point) {
        super.onMissUp(point);
        axisTooltips.onEndUpdate(point, false);
    }

    /**
     * Returns a boolean value whether the axis labels are shown by the tooltip modifier.
     * @return showAxisLabels value
     */
    public final boolean getShowAxisLabels() {
        return showAxisLabels;
    }

    /**
     * Tells the tooltip modifier whether to show axis labels or not.
     * @param showAxisLabels Whether the axis labels be shown by the tooltip modifier.
     */
    public final void setShowAxisLabels(boolean showAxisLabels) {
        // Setting the same value again does nothing.
        if (this.showAxisLabels == showAxisLabels) {
            return;
        }
        this.showAxisLabels = showAxisLabels;

        // Before attach only the field changes, and attachTo picks it up. Only the enabled flag
        // changes here; the observed axes are decided in updateXAxes and updateYAxes.
        if (isAttached()) {
            axisTooltips.setIsEnabled(showAxisLabels);
        }
    }

    /**
     * Public and overridable, so a subclass can supply the Y axes that updateYAxes observes in
     * place of the surface's own.
     */
    public ObservableCollection getYAxisCollection() {
        return getParentSurface().getYAxes();
    }

    private void updateAxes() {
        updateXAxes();
        updateYAxes();
    }

    private void updateYAxes() {
        // Cleared first, so the previous collection is dropped even when labels are hidden.
        axisTooltips.setObservableYAxes(null);
        if(getShowAxisLabels() == true) {
            axisTooltips.setObservableYAxes(getYAxisCollection());
        }
    }

    private void updateXAxes() {
        // Uses the same clear-then-set pattern as updateYAxes, but takes the surface's X axes
        // directly.
        axisTooltips.setObservableXAxes(null);
        if (getShowAxisLabels() == true) {
            axisTooltips.setObservableXAxes(getParentSurface().getXAxes());
        }
    }
}
