/*
 * Drags X axes. A plain pan scrolls the whole axis, while dragging one end scrolls only the
 * range's min or max edge. Unless the axis auto-ranges always, that edge is then checked against a
 * limit range picked by clipModeTarget. Both paths negate the touch offset along the axis
 * orientation, and the clipMode field governs both the pan's scroll and the edge clamping.
 */
package com.ixvevio.charting.modifiers;

import com.ixvevio.charting.ClipMode;
import com.ixvevio.charting.ClipModeTarget;
import com.ixvevio.charting.visuals.axes.AutoRange;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.charting.visuals.axes.IAxisInteractivityHelper;
import com.ixvevio.data.model.IRange;
import com.ixvevio.data.model.RangeFactory;

import java.util.List;

public class XAxisDragModifier extends AxisDragModifierBase {

    /**
     * Defaults clip dragged edges against the axis's maximum range.
     */
    private ClipMode clipMode = ClipMode.ClipAtExtents;
    private ClipModeTarget clipModeTarget = ClipModeTarget.MaximumRange;

    @Override
    public final List getAxes() {
        return getXAxes();
    }

    @Override
    public final void panAxis(float dx, float dy, final IAxis axis) {
        final float delta = getScrollDelta(dx, dy, axis);
        axis.scroll(delta, this.clipMode);
    }

    @Override
    public final void scaleRange(
        IRange range, final float dx, final float dy, final boolean isMax, final IAxis dragableAxis) {
        final IAxisInteractivityHelper interactivityHelper = dragableAxis.getCurrentInteractivityHelper();

        final float delta = getScrollDelta(dx, dy, dragableAxis);

        if (isMax) {
            interactivityHelper.scrollInMaxDirection(range, delta);
        } else {
            interactivityHelper.scrollInMinDirection(range, delta);
        }

        // With AutoRange.Always, the edited range is left exactly as scrolled.
        if (dragableAxis.getAutoRange() != AutoRange.Always) {
            IRange limitRange;
            // DataRange and VisibleRangeLimit pick those ranges. MaximumRange, and any other
            // target, fall to the axis's maximum range.
            switch (clipModeTarget) {
                case DataRange:
                    limitRange = dragableAxis.getDataRange();
                    break;
                case VisibleRangeLimit:
                    limitRange = dragableAxis.getVisibleRangeLimit();
                    break;
                default:
                    limitRange = dragableAxis.getMaximumRange();
                    break;
            }

            // The limit goes in as the maximumRange parameter whichever target chose it. The
            // visible range is passed for the stretch case.
            clipToDataRange(range, delta, isMax, interactivityHelper, limitRange, dragableAxis.getVisibleRange());
        }
    }

    public final ClipModeTarget getClipModeTargetX() {
        return clipModeTarget;
    }

    public final ClipMode getClipModeX() {
        return clipMode;
    }

    public final void setClipModeTargetX(ClipModeTarget clipModeTarget) {
        this.clipModeTarget = clipModeTarget;
    }

    public final void setClipModeX(ClipMode clipMode) {
        this.clipMode = clipMode;
    }

    private void clipToDataRange(
        IRange currentRange, final float delta, final boolean isMaxDirection, IAxisInteractivityHelper interactivityHelper,
        IRange maximumRange, IRange visibleRange) {
        if (clipMode != ClipMode.None) {
            // A clone is clipped so the current range can be compared edge by edge, and only the
            // dragged edge is acted on. For example, if dragging max leaves 0..130 and clipping to
            // the limit gives 0..120, the max differs. ClipAtExtents then sets the max to 120,
            // while ClipAtMin leaves 130.
            final IRange clippedRange = RangeFactory.clone(currentRange);
            clippedRange.clipTo(maximumRange);
            final boolean isMinDifferent = clippedRange.getMin().compareTo(currentRange.getMin()) != 0;
            final boolean isMaxDifferent = clippedRange.getMax().compareTo(currentRange.getMax()) != 0;
            if (isMaxDirection) {
                if (isMaxDifferent) {
                    if (clipMode != ClipMode.ClipAtMin) {
                        currentRange.setMax(clippedRange.getMax());
                    }
                    // StretchAtExtents discards the edit: the range is reset to the visible range,
                    // and the opposite edge is scrolled by the same delta instead.
                    if (clipMode == ClipMode.StretchAtExtents) {
                        currentRange.set(visibleRange);
                        interactivityHelper.scrollInMinDirection(currentRange, delta);
                    }
                }
            } else {
                if (isMinDifferent) {
                    if (clipMode != ClipMode.ClipAtMax) {
                        currentRange.setMin(clippedRange.getMin());
                    }
                    if (clipMode == ClipMode.StretchAtExtents) {
                        currentRange.set(visibleRange);
                        interactivityHelper.scrollInMaxDirection(currentRange, delta);
                    }
                }
            }
        }
    }

    private float getScrollDelta(final float dx, final float dy, final IAxis axis) {
        // Horizontal axes use dx and vertical ones dy, each with its sign flipped.
        return axis.isHorizontalAxis() ? -dx : -dy;
    }
}
