/*
 * Tooltip modifier that adds a cross, drawn by a separate behavior, alongside the tooltip behavior
 * given to the base class. Hit events go to the base tooltip behavior first and then to the cross
 * behavior; both behaviors are attached and detached with the modifier. hitTest picks the touch
 * position: either the midpoint helper's result for two fingers, or a single finger's position
 * shifted by the configured offset and marker placement. It then converts that position to
 * modifier-surface coordinates and checks the bounds.
 */
package com.ixvevio.charting.modifiers;

import android.graphics.Paint;
import android.graphics.PointF;

import com.ixvevio.charting.R;
import com.ixvevio.charting.modifiers.behaviors.CrossDrawableBehavior;
import com.ixvevio.charting.modifiers.behaviors.ModifierBehavior;
import com.ixvevio.charting.modifiers.behaviors.TooltipBehavior;
import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.utility.IDisplayMetricsTransformer;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.framework.IHitTestable;
import com.ixvevio.core.utility.touch.ModifierTouchEventArgs;

public class TooltipModifier extends TooltipModifierBase {
    /**
     * Draws the cross. It is attached with enabled set to true, independent of the showTooltip
     * setting.
     */
    private final CrossDrawableBehavior crossBehavior;
    /**
     * Default shift, passed to ShiftTooltipHelper together with customPointOffset and
     * markerPlacement.
     */
    private float offset = 50.f;
    private PointF customPointOffset = null;
    private Placement markerPlacement = Placement.Top;
    private TooltipPosition tooltipPosition = TooltipPosition.TopRight;


    public TooltipModifier() {
        // Uses a new cross behavior and the default tooltip container layout.
        this(new CrossDrawableBehavior<>(TooltipModifier.class));
    }

    public TooltipModifier(CrossDrawableBehavior<?> crossDrawableBehavior) {
        this(crossDrawableBehavior, R.layout.ixvevio_default_tooltip_modifier_tooltip_container);
    }
    public TooltipModifier(CrossDrawableBehavior<?> crossDrawableBehavior, int tooltipLayoutId) {
        // The layout id only configures the TooltipBehavior handed to the base class.
        super(new TooltipBehavior<>(TooltipModifier.class, tooltipLayoutId));
        this.crossBehavior = crossDrawableBehavior;
    }

    @Override
    public void applyThemeProvider(IThemeProvider themeProvider) {
        super.applyThemeProvider(themeProvider);

        // The cross paint takes the theme's cross pointer line style before the behavior applies
        // the rest of the theme.
        themeProvider.getCrossPointerLineStyle().initPaint(crossBehavior.tooltipPointMarkerPaint);
        crossBehavior.applyThemeProvider(themeProvider);
    }

    @Override
    public void attachTo(IServiceContainer services) {
        super.attachTo(services);

        // Attached after super.attachTo, so the base has already attached its tooltip behavior.
        ModifierBehavior.attachTo(crossBehavior, this, true);
    }

    @Override
    public void detach() {
        // Detached before the base tears down its own behavior, the reverse of the attach order.
        crossBehavior.detach();

        super.detach();
    }

    @Override
    public final void reset() {
        super.reset();
        // Clears the cross after the base clears the tooltip.
        crossBehavior.clear();
    }

    @Override
    public final void onHitDown(PointF point) {
        // Miss events are not overridden here, so the cross follows only touches that hit the
        // surface.
        super.onHitDown(point);
        crossBehavior.onBeginUpdate(point, true);
    }

    @Override
    public final void onHitMove(PointF point) {
        super.onHitMove(point);
        crossBehavior.onUpdate(point, true);
    }

    @Override
    public final void onHitUp(PointF point) {
        super.onHitUp(point);
        crossBehavior.onEndUpdate(point, true);
    }

    @Override
    public final boolean hitTest(PointF point, ModifierTouchEventArgs args) {
        PointF position;
        // Two pointers use the point that ShiftTooltipHelper.getMidpoint returns for both, with no
        // offset applied.
        if (args.e.getPointerCount() == 2) {
            position = ShiftTooltipHelper.getMidpoint(args.e.getX(0), args.e.getY(0), args.e.getX(1), args.e.getY(1));
        } else
        {
            position = new PointF(args.e.getX(), args.e.getY());

            // shift the touch point by the configured offset and placement
            ShiftTooltipHelper.shiftPoint(position, getServices().getService(IDisplayMetricsTransformer.class), customPointOffset, markerPlacement, offset);
        }

        // Throws UnsupportedOperationException when there is no modifier surface to hit-test
        // against.
        final IHitTestable hitElement = getModifierSurface();
        if(hitElement == null) throw new UnsupportedOperationException("ModifierSurface should be not null");

        // point is an output parameter: it receives the position converted relative to the
        // modifier surface.
        point.set(position.x, position.y);
        args.getPointRelativeTo(point, hitElement);
        return hitElement.isPointWithinBounds(point.x, point.y);
    }

    public TooltipPosition getTooltipPosition() {
        return tooltipPosition;
    }

    /**
     * Sets the tooltip position.
     *
     * @param tooltipPosition The {@link TooltipPosition} of the tooltip
     */
    public void setTooltipPosition(TooltipPosition tooltipPosition) {
        this.tooltipPosition = tooltipPosition;
    }

    public Placement getMarkerPlacement() {
        return markerPlacement;
    }

    /**
     * Sets the marker placement used when shifting the touch point.
     *
     * @param markerPlacement The {@link Placement} of the marker
     */
    public void setMarkerPlacement(Placement markerPlacement) {
        this.markerPlacement = markerPlacement;
    }

    public PointF getCustomPointOffset() {
        return customPointOffset;
    }

    /**
     * Sets the custom offset of the tooltip from the point of contact.
     *
     * @param customPointOffset A {@link PointF} representing the custom offset of the tooltip
     */
    public void setCustomPointOffset(PointF customPointOffset) {
        this.customPointOffset = customPointOffset;
    }

    public float getOffset() {
        return offset;
    }

    /**
     * Sets the offset of the tooltip from the point of contact.
     *
     * @param offset The offset value
     */
    public void setOffset(float offset) {
        this.offset = offset;
    }

    /**
     * Returns the cross behavior's own Paint object, the same one the theme initialises, so
     * changes made through it affect that paint directly.
     */
    public final Paint getTooltipPointMarkerPaint() {
        return crossBehavior.tooltipPointMarkerPaint;
    }
}
