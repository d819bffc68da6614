/*
 * Connects a pie chart tooltip behavior to the modifier's touch and lifecycle callbacks. Hits and
 * misses are forwarded to the behavior as begin, update and end calls, with a flag that is true
 * for hits and false for misses. The behavior observes the parent surface's renderable series only
 * while showTooltip is true. updateObservableSeries resets and reapplies this when the modifier
 * attaches, when the series change drastically, and when showTooltip changes while attached.
 * sourceMode changes are pushed straight to the behavior.
 */
package com.ixvevio.charting.modifiers;

import android.graphics.PointF;

import com.ixvevio.charting.model.PieRenderableSeriesCollection;
import com.ixvevio.charting.modifiers.behaviors.ModifierBehavior;
import com.ixvevio.charting.modifiers.behaviors.PieChartTooltipBehavior;
import com.ixvevio.charting.modifiers.behaviors.PieChartTooltipBehaviorBase;
import com.ixvevio.charting.visuals.ISciPieChartSurface;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.framework.ObservableSmartProperty;
import com.ixvevio.core.framework.ObservableSmartPropertyBoolean;

public abstract class PieChartTooltipModifierBase extends PieChartMasterSlaveTouchModifierBase {
    public final PieChartTooltipBehavior behavior;

    public PieChartTooltipModifierBase(final PieChartTooltipBehavior behavior) {
        this.behavior = behavior;
    }

    private void updateObservableSeries() {
        final PieChartTooltipBehaviorBase behavior = this.behavior;
        // Clearing first means a false showTooltip leaves the behavior with no series rather than
        // a stale collection.
        behavior.setObservableSeries(null);

        if (showTooltip.getValue()) {
            final ISciPieChartSurface surface = getParentSurface();
            // This reads the parent surface; it is reached only from attachTo, from the series
            // change callback and from the showTooltip listener while attached.
            final PieRenderableSeriesCollection renderableSeries = surface.getRenderableSeries();

            behavior.setObservableSeries(renderableSeries);
        }
    }

    @Override
    public void attachTo(final IServiceContainer services) {
        super.attachTo(services);
        final boolean showTooltip = this.showTooltip.getValue();
        // The behavior starts enabled or disabled to match showTooltip, and only then gets its
        // series.
        ModifierBehavior.attachTo(behavior, this, showTooltip);
        updateObservableSeries();
    }

    @Override
    public void detach() {
        final PieChartTooltipBehavior behavior = this.behavior;
        // Series are dropped before the behavior detaches, and the base detaches last.
        behavior.setObservableSeries(null);
        behavior.detach();
        super.detach();
    }

    @Override
    public void reset() {
        // Only clears the behavior; the base reset is not called.
        behavior.clear();
    }

    @Override
    public void onHitDown(PointF surfaceRelativePoint) {
        // true marks a hit; the miss handlers below pass false for the same three phases.
        behavior.onBeginUpdate(surfaceRelativePoint, true);
    }

    @Override
    public void onHitMove(PointF surfaceRelativePoint) {
        behavior.onUpdate(surfaceRelativePoint, true);
    }

    @Override
    public void onHitUp(PointF surfaceRelativePoint) {
        behavior.onEndUpdate(surfaceRelativePoint, true);
    }

    @Override
    public final void onMissDown(PointF surfaceRelativePoint) {
        // Final, so subclasses can extend only the hit handlers.
        behavior.onBeginUpdate(surfaceRelativePoint, false);
    }

    @Override
    public final void onMissMove(PointF surfaceRelativePoint) {
        behavior.onUpdate(surfaceRelativePoint, false);
    }

    @Override
    public final void onMissUp(PointF surfaceRelativePoint) {
        behavior.onEndUpdate(surfaceRelativePoint, false);
    }

    @Override
    public void onRenderableSeriesDrasticallyChanged() {
        super.onRenderableSeriesDrasticallyChanged();
        // Re-reads the surface's series collection so the behavior observes the current one.
        updateObservableSeries();
    }

    /**
     * Defaults to AllSeries; the listener forwards every change to the behavior whether or not the
     * modifier is attached.
     */
    public final ObservableSmartProperty<SourceMode> sourceMode = new ObservableSmartProperty<SourceMode>(
            new ObservableSmartProperty.IPropertyChangeListener() {
                @Override
                public void onPropertyChanged(final Object oldValue, final Object newValue) {
                    behavior.setSourceMode((SourceMode) newValue);
                }
            },
            SourceMode.AllSeries);

    public final SourceMode getSourceMode() {
        return (SourceMode) sourceMode.getValue();
    }

    public final void setSourceMode(final SourceMode value) {
        sourceMode.setStrongValue(value);
    }

    /**
     * Defaults to true. A change reaches the behavior only while attached; otherwise attachTo
     * reads the value. Observed series are refreshed in attachTo, on drastic series changes and
     * when this value changes while attached.
     */
    public final ObservableSmartPropertyBoolean showTooltip = new ObservableSmartPropertyBoolean(
            new ObservableSmartPropertyBoolean.IPropertyChangeListener() {
                @Override
                public void onPropertyChanged(final boolean oldValue, final boolean newValue) {
                    if (isAttached()) {
                        // Enables or disables the behavior and then refreshes its series, so false
                        // both disables it and leaves it with no series.
                        behavior.setIsEnabled(newValue);
                        updateObservableSeries();
                    }
                }
            }, true);

    public final boolean getShowTooltip() {
        return showTooltip.getValue();
    }

    public final void setShowTooltip(final boolean value) {
        showTooltip.setStrongValue(value);
    }
}
