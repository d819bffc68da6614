/*
 * Drags Y axes like the X variant, but passes the touch offset without negation and never clips a
 * plain pan. Edge drags are clamped only when the axis has a visible range limit, using the axis's
 * own limit mode. The axis's auto-range setting is not consulted.
 */
package com.ixvevio.charting.modifiers;

import android.graphics.RectF;

import com.ixvevio.charting.ClipMode;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.charting.visuals.axes.IAxisInteractivityHelper;
import com.ixvevio.data.model.IRange;
import com.ixvevio.data.model.RangeClipMode;

import java.util.List;

public class YAxisDragModifier extends AxisDragModifierBase {
    @Override
    public final List getAxes() {
        return getYAxes();
    }

    @Override
    public final void panAxis(final float dx, final float dy, final IAxis dragableAxis) {
        final float delta = dragableAxis.isHorizontalAxis() ? dx : dy;
        // Pans always use ClipMode.None, whatever the axis limits are.
        dragableAxis.scroll(delta, ClipMode.None);
    }

    @Override
    public final boolean isOutsideDragArea(
        final float x, final float y, final RectF clipRect, final boolean isXAxisDrag) {
        // Inverts the base test, so a point the base class calls outside the drag area counts as
        // inside here, and the reverse.
        return !super.isOutsideDragArea(x, y, clipRect, isXAxisDrag);
    }

    @Override
    public final void scaleRange(
        IRange currentRange, final float dx, final float dy, final boolean isMax, final IAxis dragableAxis) {
        IAxisInteractivityHelper interactivityHelper = dragableAxis.getCurrentInteractivityHelper();
        final float delta = dragableAxis.isHorizontalAxis() ? dx : dy;

        if (isMax) {
            interactivityHelper.scrollInMaxDirection(currentRange, delta);
        } else {
            interactivityHelper.scrollInMinDirection(currentRange, delta);
        }

        final IRange limit = dragableAxis.getVisibleRangeLimit();

        // With no limit, the scrolled range is kept as is.
        if (limit != null) {
            clipToLimit(currentRange, limit, dragableAxis.getVisibleRangeLimitMode());
        }
    }

    private static void clipToLimit(final IRange range, final IRange limit, final RangeClipMode mode) {
        range.clipTo(limit, mode);
    }
}
