/*
 * Draws an axis' tick marks and tick labels as two components placed side by side within the axis
 * rect. onAxisAttached picks a label component (vertical or horizontal), a tick component aligned
 * to one edge, and a matching RenderingStrategy, based on alignment and on whether the axis is a
 * center axis. measure adds the two components' sizes together, onLayout has the strategy split
 * the given rect into ticksRect and tickLabelsRect and arranges each component to its size, and
 * onDraw draws each component through a region wrapper bound to its rect. Calls must follow the
 * order onAxisAttached, measure, onLayout, onDraw, and releaseResources clears the components
 * until the next attach.
 */
package com.ixvevio.charting.visuals.axes;

import android.graphics.Rect;
import android.view.Gravity;

import com.ixvevio.core.framework.DisposableBase;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IRenderContext2D;
import com.ixvevio.drawing.common.RegionRenderContextWrapper;

class DefaultAxisRenderer extends AxisRendererBase implements IAxisRenderer {
    /**
     * Ticks at the right edge and labels at the left edge, each at full height and its own
     * measured width. Used by useRightAlignedComponents.
     */
    private static final RenderingStrategy rightTicksStrategy = new RenderingStrategy() {
        @Override
        public void arrange(IAxis axis,
                            AxisTickLabelsRendererComponent tickLabels,
                            AxisTicksRendererComponent ticks,
                            Rect tickLabelsRect,
                            Rect ticksRect,
                            Rect rect) {

            Gravity.apply(Gravity.RIGHT | Gravity.FILL_VERTICAL,
                    ticks.getMeasuredWidth(), ticks.getMeasuredHeight(), rect, ticksRect);
            Gravity.apply(Gravity.LEFT | Gravity.FILL_VERTICAL,
                    tickLabels.getMeasuredWidth(), tickLabels.getMeasuredHeight(), rect, tickLabelsRect);
        }
    };

    /**
     * Ticks at the left edge and labels at the right edge, each at full height and its own
     * measured width. Used by useLeftAlignedComponents.
     */
    private static final RenderingStrategy leftTicksStrategy = new RenderingStrategy() {
        @Override
        public void arrange(IAxis axis,
                            AxisTickLabelsRendererComponent tickLabels,
                            AxisTicksRendererComponent ticks,
                            Rect tickLabelsRect,
                            Rect ticksRect,
                            Rect rect) {

            Gravity.apply(Gravity.LEFT | Gravity.FILL_VERTICAL,
                    ticks.getMeasuredWidth(), ticks.getMeasuredHeight(), rect, ticksRect);
            Gravity.apply(Gravity.RIGHT | Gravity.FILL_VERTICAL,
                    tickLabels.getMeasuredWidth(), tickLabels.getMeasuredHeight(), rect, tickLabelsRect);
        }
    };

    /**
     * Ticks along the bottom edge and labels along the top edge, each at full width and its own
     * measured height. Used by useBottomAlignedComponents.
     */
    private static final RenderingStrategy bottomTicksStrategy = new RenderingStrategy() {
        @Override
        public void arrange(IAxis axis,
                            AxisTickLabelsRendererComponent tickLabels,
                            AxisTicksRendererComponent ticks,
                            Rect tickLabelsRect,
                            Rect ticksRect,
                            Rect rect) {

            Gravity.apply(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL,
                    ticks.getMeasuredWidth(), ticks.getMeasuredHeight(), rect, ticksRect);
            Gravity.apply(Gravity.TOP | Gravity.FILL_HORIZONTAL,
                    tickLabels.getMeasuredWidth(), tickLabels.getMeasuredHeight(), rect, tickLabelsRect);
        }
    };

    /**
     * Ticks along the top edge and labels along the bottom edge, each at full width. Used by
     * useTopAlignedComponents.
     */
    private static final RenderingStrategy topTicksStrategy = new RenderingStrategy() {
        @Override
        public void arrange(IAxis axis,
                            AxisTickLabelsRendererComponent tickLabels,
                            AxisTicksRendererComponent ticks,
                            Rect tickLabelsRect,
                            Rect ticksRect,
                            Rect rect) {

            Gravity.apply(Gravity.TOP | Gravity.FILL_HORIZONTAL,
                    ticks.getMeasuredWidth(), ticks.getMeasuredHeight(), rect, ticksRect);
            Gravity.apply(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL,
                    tickLabels.getMeasuredWidth(), tickLabels.getMeasuredHeight(), rect, tickLabelsRect);
        }
    };

    /**
     * Filled by onLayout and read by onDraw, so a draw reflects the most recent layout pass.
     */
    private final Rect ticksRect = new Rect();
    private final Rect tickLabelsRect = new Rect();
    /**
     * A single wrapper serves both components in turn. Each onBeginDrawing is closed by
     * onEndDrawing before the wrapper is reused.
     */
    private final RegionRenderContextWrapper regionContext = new RegionRenderContextWrapper();

    /**
     * Null until onAxisAttached and again after releaseResources; measure, onLayout,
     * onRenderSurfaceChanged and onDraw dereference these fields without checks.
     */
    private RenderingStrategy renderingStrategy;

    private AxisTickLabelsRendererComponent tickLabels;
    private AxisTicksRendererComponent ticks;

    /**
     * Sums of the two components' measured sizes from the last measure call.
     */
    private int measuredWidth;
    private int measuredHeight;

    public DefaultAxisRenderer() {
    }

    @Override
    public final int getDesiredHeight() {
        return axis.getFixedSize() != null && axis.getOrientation() == 0 ?
                axis.getFixedSize() : measuredHeight;
    }

    @Override
    public int getDesiredWidth() {
        return axis.getFixedSize() != null && axis.getOrientation() == 1 ?
                axis.getFixedSize() : measuredWidth;
    }

    @Override
    public final void onAxisAttached(IAxis axis) {
        final AxisAlignment alignment = axis.getAxisAlignment();

        // A center axis uses components aligned the same way as the axis. With Auto, an X axis
        // uses bottom-aligned components and any other axis uses right-aligned ones.
        if (axis.isCenterAxis()) {
            switch (alignment) {
                case Left:
                    useLeftAlignedComponents();
                    break;
                case Right:
                    useRightAlignedComponents();
                    break;
                case Top:
                    useTopAlignedComponents();
                    break;
                case Bottom:
                    useBottomAlignedComponents();
                    break;
                case Auto:
                    if (axis.isXAxis()) {
                        useBottomAlignedComponents();
                    } else {
                        useRightAlignedComponents();
                    }
                    break;
            }
        } else {
            // A non-center axis uses the opposite side's components, e.g. a Left-aligned axis gets
            // right-aligned ticks placed by rightTicksStrategy.
            switch (alignment) {
                case Left:
                    useRightAlignedComponents(); // as right
                    break;
                case Right:
                    useLeftAlignedComponents(); // as left
                    break;
                case Top:
                    useBottomAlignedComponents(); // as bottom
                    break;
                case Bottom:
                    useTopAlignedComponents(); // as top
                    break;
                case Auto:
                    // Mirrors the center Auto case: an X axis uses top-aligned components and any
                    // other axis uses left-aligned ones.
                    if (axis.isXAxis()) {
                        useTopAlignedComponents();
                    } else {
                        useLeftAlignedComponents();
                    }
                    break;
            }
        }
    }

    @Override
    public final void releaseResources() {
        DisposableBase.tryDispose(tickLabels);
        DisposableBase.tryDispose(ticks);
        tickLabels = null;
        ticks = null;
        renderingStrategy = null;
    }

    @Override
    public void measure() {
        // Both sums are kept even though the layout manager reads only the thickness. Example for
        // a vertical axis: labels 40 wide plus ticks 8 wide give a desired width of 48.
        tickLabels.measure(axis);
        ticks.measure(axis);
        measuredWidth = tickLabels.getMeasuredWidth() + ticks.getMeasuredWidth();
        measuredHeight = tickLabels.getMeasuredHeight() + ticks.getMeasuredHeight();
    }

    @Override
    public void onLayout(IAssetManager2D assetManager2D, Rect layoutRect) {
        // The strategy carves the two sub-rects out of layoutRect from the components' measured
        // sizes, so measure must have run first.
        renderingStrategy.arrange(axis, tickLabels, ticks, tickLabelsRect, ticksRect, layoutRect);

        // Each component is arranged to the size of the rect it was just given, not to its
        // measured size.
        ticks.arrange(ticksRect.width(), ticksRect.height(), axis);
        tickLabels.arrange(tickLabelsRect.width(), tickLabelsRect.height(), axis);
    }

    @Override
    public void onRenderSurfaceChanged() {
        tickLabels.onRenderSurfaceChanged();
        ticks.onRenderSurfaceChanged();
    }

    @Override
    public void onDraw(IRenderContext2D renderContext, IAssetManager2D assetManager2D) {
        // Ticks are drawn before labels, each confined to its own rect through the wrapper, so
        // both components draw relative to their own region.
        regionContext.onBeginDrawing(renderContext, ticksRect, false);
        ticks.onDraw(regionContext, assetManager2D);
        regionContext.onEndDrawing();

        regionContext.onBeginDrawing(renderContext, tickLabelsRect, false);
        tickLabels.onDraw(regionContext, assetManager2D);
        regionContext.onEndDrawing();
    }

    @Override
    public void onAxisLayoutChanged() {
        // Rebuilds the components from scratch so a changed alignment or center setting picks a
        // new component pair and strategy; this does nothing while detached.
        if (isAttached()) {
            releaseResources();
            onAxisAttached(axis);
        }
    }

    private void useLeftAlignedComponents() {
        // Vertical labels with left-aligned ticks. The right and bottom/top variants below follow
        // the same pattern for their sides.
        tickLabels = new AxisTickLabelsRendererComponent.VerticalAxisTickLabelsRendererComponent();
        ticks = new AxisTicksRendererComponent.LeftAlignedAxisTicksRendererComponent();
        renderingStrategy = leftTicksStrategy;

    }

    private void useRightAlignedComponents() {
        tickLabels = new AxisTickLabelsRendererComponent.VerticalAxisTickLabelsRendererComponent();
        ticks = new AxisTicksRendererComponent.RightAlignedAxisTicksRendererComponent();
        renderingStrategy = rightTicksStrategy;
    }

    private void useBottomAlignedComponents() {
        tickLabels = new AxisTickLabelsRendererComponent.HorizontalAxisTickLabelsRendererComponent();
        ticks = new AxisTicksRendererComponent.BottomAlignedAxisTicksRendererComponent();
        renderingStrategy = bottomTicksStrategy;
    }

    private void useTopAlignedComponents() {
        tickLabels = new AxisTickLabelsRendererComponent.HorizontalAxisTickLabelsRendererComponent();
        ticks = new AxisTicksRendererComponent.TopAlignedAxisTicksRendererComponent();
        renderingStrategy = topTicksStrategy;
    }

    public interface RenderingStrategy {
        void arrange(IAxis axis,
                     AxisTickLabelsRendererComponent tickLabels,
                     AxisTicksRendererComponent ticks,
                     Rect tickLabelsRect, Rect ticksRect, Rect largestAxisRect);
    }
}
