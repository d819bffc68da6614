/*
 * Adds a second drawable behavior to the pie chart tooltip modifier and shifts the touch point
 * before hit testing. The base class drives the tooltip behavior, which is built here with the
 * given layout. Each override here calls the base first and then forwards the same call to
 * behavior2, except detach, which releases behavior2 before the base. hitTest turns a touch into a
 * surface-relative point and reports whether it lies inside the modifier surface. One pointer is
 * shifted by the offset settings, while two pointers use their midpoint.
 */
package com.ixvevio.charting.modifiers;

import android.graphics.Paint;
import android.graphics.PointF;

import com.ixvevio.charting.R;
import com.ixvevio.charting.modifiers.behaviors.DrawableBehavior;
import com.ixvevio.charting.modifiers.behaviors.ModifierBehavior;
import com.ixvevio.charting.modifiers.behaviors.PieChartCrossDrawableBehavior;
import com.ixvevio.charting.modifiers.behaviors.PieChartTooltipBehavior;
import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.utility.IDisplayMetricsTransformer;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.framework.IHitTestable;
import com.ixvevio.core.utility.touch.ModifierTouchEventArgs;

public class PieChartTooltipModifier extends PieChartTooltipModifierBase {
    public PieChartTooltipModifier() {
        // The default uses a cross drawable behavior and the library's default tooltip container
        // layout.
        this(new PieChartCrossDrawableBehavior(PieChartTooltipModifier.class));
    }

    public PieChartTooltipModifier(DrawableBehavior<?> behavior) {
        this(behavior, R.layout.ixvevio_default_tooltip_modifier_tooltip_container);
    }

    public PieChartTooltipModifier(DrawableBehavior<?> behavior, int tooltipLayoutId) {
        // The layout id goes to the tooltip behavior that the base handles; the drawable behavior
        // is kept separately in behavior2.
        super(new PieChartTooltipBehavior<>(PieChartTooltipModifier.class, tooltipLayoutId));
        behavior2 = behavior;
    }

    /**
     * Passed to ShiftTooltipHelper.shiftPoint on single-pointer hit tests together with
     * customPointOffset and markerPlacement; the default is 50.
     */
    private float offset = 50;
    /**
     * Null until set, and passed to shiftPoint as it is.
     */
    private PointF customPointOffset = null;
    private Placement markerPlacement = Placement.Top;
    private TooltipPosition tooltipPosition = TooltipPosition.TopRight;

    public void setOffset(float value) {
        offset = value;
    }

    public float getOffset() {
        return offset;
    }

    public void setCustomPointOffset(PointF point) {
        customPointOffset = point;
    }

    public PointF getCustomPointOffset() {
        return customPointOffset;
    }

    public void setMarkerPlacement(Placement placement) {
        markerPlacement = placement;
    }

    public Placement getMarkerPlacement() {
        return markerPlacement;
    }

    public void setTooltipPosition(TooltipPosition position) {
        tooltipPosition = position;
    }

    public TooltipPosition getTooltipPosition() {
        return tooltipPosition;
    }

    @Override
    public final boolean hitTest(final PointF surfaceRelativePoint, final ModifierTouchEventArgs args) {
        PointF point;
        // With two pointers the tooltip follows the midpoint between them and no shift is applied;
        // otherwise the primary pointer's position is shifted.
        if (args.e.getPointerCount() == 2) {
            point = ShiftTooltipHelper.getMidpoint(args.e.getX(0), args.e.getY(0), args.e.getX(1), args.e.getY(1));
        } else {
            point = new PointF(args.e.getX(), args.e.getY());


            // The display metrics transformer is looked up from getServices(), so this path relies
            // on the services given to attachTo.
            ShiftTooltipHelper.shiftPoint(point,
                    getServices().getService(IDisplayMetricsTransformer.class),
                    customPointOffset,
                    markerPlacement,
                    offset);
        }

        final IHitTestable ModifierSurface = getModifierSurface();
        // Without a modifier surface there is nothing to convert the point against, so this throws
        // rather than reporting a miss.
        if(ModifierSurface == null) {
            throw new UnsupportedOperationException("ModifierSurface should be not null");
        }
        // surfaceRelativePoint is an out parameter: it receives the touch point and is then
        // converted in place relative to the modifier surface, so callers see the converted point
        // whether or not it hits.
        surfaceRelativePoint.set(point.x, point.y);
        getPointRelativeTo(surfaceRelativePoint, ModifierSurface);
        final boolean isPointWithinBounds = ModifierSurface.isPointWithinBounds(surfaceRelativePoint.x, surfaceRelativePoint.y);
        return isPointWithinBounds;
    }

    /**
     * A second behavior that is attached always enabled and is driven in step with the tooltip
     * behavior for hits, reset and theme. Miss events reach only the tooltip behavior, because
     * those handlers are final in the base.
     */
    private final DrawableBehavior behavior2;

    @Override
    public void applyThemeProvider(final IThemeProvider themeProvider) {
        super.applyThemeProvider(themeProvider);

        // Runs after super, so this paint takes the cross pointer line style of the given theme.
        final Paint linePaint = tooltipPointMarkerPaint;
        themeProvider.getCrossPointerLineStyle().initPaint(linePaint);

        behavior2.applyThemeProvider(themeProvider);
    }

    @Override
    public void attachTo(final IServiceContainer services) {
        super.attachTo(services);
        // Attached after the base attaches the tooltip behavior; it is passed true, so it is
        // enabled whatever showTooltip holds.
        ModifierBehavior.attachTo(behavior2, this, true);
    }

    @Override
    public void detach() {
        // Released before the base detaches, which is the reverse of attachTo.
        behavior2.detach();
        super.detach();
    }

    @Override
    public final void reset() {
        super.reset();
        // The base clears the tooltip behavior first.
        behavior2.clear();
    }

    @Override
    public final void onHitDown(final PointF surfaceRelativePoint) {
        super.onHitDown(surfaceRelativePoint);
        // Both behaviors receive the same surface-relative point with the hit flag set.
        behavior2.onBeginUpdate(surfaceRelativePoint, true);
    }

    @Override
    public final void onHitMove(final PointF surfaceRelativePoint) {
        super.onHitMove(surfaceRelativePoint);
        behavior2.onUpdate(surfaceRelativePoint, true);
    }

    @Override
    public final void onHitUp(final PointF surfaceRelativePoint) {
        super.onHitUp(surfaceRelativePoint);
        behavior2.onEndUpdate(surfaceRelativePoint, true);
    }

    /**
     * Set up in applyThemeProvider and returned by the getter so callers can adjust it afterwards.
     */
    private final Paint tooltipPointMarkerPaint = new Paint();

    public final Paint getTooltipPointMarkerPaint() {
        return tooltipPointMarkerPaint;
    }
}
