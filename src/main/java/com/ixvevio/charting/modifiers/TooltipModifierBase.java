package com.ixvevio.charting.modifiers;

import android.graphics.PointF;

import com.ixvevio.charting.modifiers.behaviors.ModifierBehavior;
import com.ixvevio.charting.modifiers.behaviors.TooltipBehaviorBase;
import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.framework.ObservableSmartProperty;
import com.ixvevio.core.framework.ObservableSmartPropertyBoolean;

/**
 * Forwards hit and miss touch events to a tooltip behaviour, telling it which kind each one was.
 */
public abstract class TooltipModifierBase extends MasterSlaveTouchModifierBase {
    public final ObservableSmartPropertyBoolean showTooltipProperty = new ObservableSmartPropertyBoolean(new ObservableSmartPropertyBoolean.IPropertyChangeListener() {
        @Override
        public void onPropertyChanged(boolean oldValue, boolean newValue) {
            // Before attach the change is only stored; attachTo enables the behaviour from
            // getShowTooltip().
            if (isAttached()) {
                behavior.setIsEnabled(newValue);
                updateObservedSeries();
            }
        }
    }, true);

    public final ObservableSmartProperty<SourceMode> sourceModeProperty = new ObservableSmartProperty<>(new ObservableSmartProperty.IPropertyChangeListener<SourceMode>() {
        @Override
        public void onPropertyChanged(SourceMode oldValue, SourceMode newValue) {
            // Source mode and interpolation are forwarded to the behaviour whether or not the
            // modifier is attached.
            behavior.setSourceMode(newValue);
        }
    }, SourceMode.AllSeries);

    public final ObservableSmartPropertyBoolean useInterpolationProperty = new ObservableSmartPropertyBoolean(new ObservableSmartPropertyBoolean.IPropertyChangeListener() {
        @Override
        public void onPropertyChanged(boolean oldValue, boolean newValue) {
            behavior.setUseInterpolation(newValue);
        }
    }, false);

    public final TooltipBehaviorBase behavior;

    public TooltipModifierBase(TooltipBehaviorBase behavior) {
        this.behavior = behavior;
    }

    @Override
    public void applyThemeProvider(IThemeProvider themeProvider) {
        super.applyThemeProvider(themeProvider);

        behavior.applyThemeProvider(themeProvider);
    }

    @Override
    public void attachTo(IServiceContainer services) {
        super.attachTo(services);

        // The behaviour starts enabled or disabled to match the showTooltip value at attach time.
        ModifierBehavior.attachTo(behavior, this, getShowTooltip());

        // Runs after attach because it reads the parent surface's series.
        updateObservedSeries();
    }

    @Override
    public void detach() {
        // Observation stops before the behaviour detaches.
        behavior.setObservableSeries(null);
        behavior.detach();

        super.detach();
    }

    @Override
    public void reset() {
        // Only clears the behaviour; it does not call super.reset().
        behavior.clear();
    }

    @Override
    public void onRenderableSeriesDrasticallyChanged() {
        super.onRenderableSeriesDrasticallyChanged();

        updateObservedSeries();
    }

    @Override
    public void onHitDown(PointF point) {
        behavior.onBeginUpdate(point, true);
    }

    @Override
    public void onHitMove(PointF point) {
        behavior.onUpdate(point, true);
    }

    @Override
    public void onHitUp(PointF point) {
        behavior.onEndUpdate(point, true);
    }

    @Override
    public void onMissDown(PointF point) {
        behavior.onBeginUpdate(point, false);
    }

    @Override
    public void onMissMove(PointF point) {
        behavior.onUpdate(point, false);
    }

    @Override
    public void onMissUp(PointF point) {
        behavior.onEndUpdate(point, false);
    }

    /**
     * Returns whether the tooltip is shown.
     *
     * @return the {@link #showTooltipProperty} property value
     */
    public final boolean getShowTooltip() {
        return showTooltipProperty.getValue();
    }

    /**
     * Sets whether the tooltip is shown.
     *
     * @param showTooltip {@code true} if the tooltip should be shown
     */
    public final void setShowTooltip(boolean showTooltip) {
        showTooltipProperty.setStrongValue(showTooltip);
    }

    /**
     * Returns whether the tooltip uses interpolation.
     *
     * @return the {@link #useInterpolationProperty} property value
     */
    public final boolean getUseInterpolation() {
        return useInterpolationProperty.getValue();
    }

    /**
     * Sets whether the tooltip uses interpolation.
     *
     * @param useInterpolation {@code true} if the tooltip should use interpolation
     */
    public final void setUseInterpolation(boolean useInterpolation) {
        useInterpolationProperty.setStrongValue(useInterpolation);
    }

    /**
     * Returns the {@link SourceMode} of the tooltip.
     *
     * @return the {@link #sourceModeProperty} property value
     */
    public final SourceMode getSourceMode() {
        return sourceModeProperty.getValue();
    }

    /**
     * Sets the {@link SourceMode} of the tooltip.
     *
     * @param sourceMode The {@link SourceMode}. By default it's {@link SourceMode#AllSeries}
     */
    public final void setSourceMode(SourceMode sourceMode) {
        sourceModeProperty.setStrongValue(sourceMode);
    }

    private void updateObservedSeries() {
        // Clears first, so the old collection is dropped even when the tooltip is off. Series are
        // chosen here, at attach, on drastic series changes and when showTooltip changes.
        behavior.setObservableSeries(null);
        if(getShowTooltip() == true) {
            behavior.setObservableSeries(getParentSurface().getRenderableSeries());
        }
    }
}
