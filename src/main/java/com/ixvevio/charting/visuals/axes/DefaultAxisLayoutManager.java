/*
 * Lays out an axis and its title by picking one of six LayoutStrategy instances and using it in
 * two passes. attachTo and onAxisLayoutChanged choose the strategy from the axis' title placement,
 * falling back to its alignment or orientation. measure writes the axis thickness and any extra
 * space the title needs on one side into an AxisLayoutState. onLayout grows the axis layout rect
 * by that extra space, asks the strategy to split it between the tick renderer and the title
 * renderer, and hands each its rect. Both passes read the axis and strategy fields, so attachTo
 * must run first.
 */
package com.ixvevio.charting.visuals.axes;

import android.graphics.Rect;
import android.view.Gravity;

import com.ixvevio.core.IServiceContainer;
import com.ixvevio.drawing.common.IAssetManager2D;

final class DefaultAxisLayoutManager implements IAxisLayoutManager {

    /**
     * Reserves the title's width to the left of the axis. arrange pins the renderer to the right
     * edge and the title to the left edge, both at full height. Example: with axisRect spanning x
     * 80..150, a renderer width of 50 and a title width of 20, the renderer gets 100..150 and the
     * title gets 80..100.
     */
    public static final LayoutStrategy leftStrategy = new LayoutStrategy() {
        @Override
        public void measure(int desiredRendererSize, IAxisTitleRenderer titleRenderer, AxisLayoutState layoutState) {
            layoutState.axisSize = desiredRendererSize;
            layoutState.additionalLeftSize = titleRenderer.getDesiredWidth();
            layoutState.additionalRightSize = 0;
            layoutState.additionalTopSize = 0;
            layoutState.additionalBottomSize = 0;
        }

        @Override
        public void arrange(int rendererWidth, int rendererHeight,
                            int titleWidth, int titleHeight, Rect rendererGravity, Rect titleGravity, Rect axisRect) {
            Gravity.apply(Gravity.RIGHT | Gravity.FILL_VERTICAL, rendererWidth, rendererHeight, axisRect, rendererGravity);
            Gravity.apply(Gravity.LEFT | Gravity.FILL_VERTICAL, titleWidth, titleHeight, axisRect, titleGravity);
        }
    };

    /**
     * Mirror of leftStrategy: the title width is reserved on the right, the renderer hugs the left
     * edge and the title hugs the right edge, both at full height.
     */
    public static final LayoutStrategy rightStrategy = new LayoutStrategy() {
        @Override
        public void measure(int desiredRendererSize, IAxisTitleRenderer titleRenderer, AxisLayoutState layoutState) {
            layoutState.axisSize = desiredRendererSize;
            layoutState.additionalLeftSize = 0;
            layoutState.additionalRightSize = titleRenderer.getDesiredWidth();
            layoutState.additionalTopSize = 0;
            layoutState.additionalBottomSize = 0;
        }

        @Override
        public void arrange(int rendererWidth, int rendererHeight,
                            int titleWidth, int titleHeight, Rect rendererGravity, Rect titleGravity, Rect axisRect) {
            Gravity.apply(Gravity.LEFT | Gravity.FILL_VERTICAL, rendererWidth, rendererHeight, axisRect, rendererGravity);
            Gravity.apply(Gravity.RIGHT | Gravity.FILL_VERTICAL, titleWidth, titleHeight, axisRect, titleGravity);
        }
    };

    /**
     * Reserves the title's height above the axis. arrange puts the renderer at the bottom and the
     * title at the top of axisRect, both spanning its full width.
     */
    public static final LayoutStrategy topStrategy = new LayoutStrategy() {
        @Override
        public void measure(int desiredRendererSize, IAxisTitleRenderer titleRenderer, AxisLayoutState layoutState) {
            layoutState.axisSize = desiredRendererSize;
            layoutState.additionalLeftSize = 0;
            layoutState.additionalRightSize = 0;
            layoutState.additionalTopSize = titleRenderer.getDesiredHeight();
            layoutState.additionalBottomSize = 0;
        }

        @Override
        public void arrange(int rendererWidth, int rendererHeight,
                            int titleWidth, int titleHeight, Rect rendererGravity, Rect titleGravity, Rect axisRect) {
            Gravity.apply(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, rendererWidth, rendererHeight, axisRect, rendererGravity);
            Gravity.apply(Gravity.TOP | Gravity.FILL_HORIZONTAL, titleWidth, titleHeight, axisRect, titleGravity);
        }
    };

    /**
     * Mirror of topStrategy: the title height is reserved below the axis, the renderer sits at the
     * top and the title at the bottom.
     */
    public static final LayoutStrategy bottomStrategy = new LayoutStrategy() {
        @Override
        public void measure(int desiredRendererSize, IAxisTitleRenderer titleRenderer, AxisLayoutState layoutState) {
            layoutState.axisSize = desiredRendererSize;
            layoutState.additionalLeftSize = 0;
            layoutState.additionalRightSize = 0;
            layoutState.additionalTopSize = 0;
            layoutState.additionalBottomSize = titleRenderer.getDesiredHeight();
        }

        @Override
        public void arrange(int rendererWidth, int rendererHeight,
                            int titleWidth,
                            int titleHeight,
                            Rect rendererGravity,
                            Rect titleGravity,
                            Rect axisRect) {
            Gravity.apply(Gravity.TOP | Gravity.FILL_HORIZONTAL, rendererWidth, rendererHeight, axisRect, rendererGravity);
            Gravity.apply(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, titleWidth, titleHeight, axisRect, titleGravity);
        }
    };

    /**
     * The title shares the axis band instead of adding space. The thickness is the wider of the
     * two, e.g. renderer 48 and title 20 give 48. Both rects are set to the whole axisRect, so the
     * title is drawn over the tick area.
     */
    public static final LayoutStrategy insideVerticalStrategy = new LayoutStrategy() {
        @Override
        public void measure(int desiredRendererSize, IAxisTitleRenderer titleRenderer, AxisLayoutState layoutState) {
            int maxWidth = Math.max(desiredRendererSize, titleRenderer.getDesiredWidth());
            layoutState.axisSize = maxWidth;
            layoutState.additionalLeftSize = 0;
            layoutState.additionalRightSize = 0;
            layoutState.additionalTopSize = 0;
            layoutState.additionalBottomSize = 0;
        }

        @Override
        public void arrange(int rendererWidth, int rendererHeight,
                            int titleWidth, int titleHeight,
                            Rect rendererGravity, Rect titleGravity, Rect axisRect) {
            rendererGravity.set(axisRect);
            titleGravity.set(axisRect);
        }
    };

    /**
     * Horizontal counterpart of insideVerticalStrategy: the thickness is the taller of renderer
     * and title height, with no extra side space, and both rects cover the whole axisRect.
     */
    public static final LayoutStrategy insideHorizontalStrategy = new LayoutStrategy() {
        @Override
        public void measure(int desiredRendererSize, IAxisTitleRenderer titleRenderer, AxisLayoutState layoutState) {
            int maxHeight = Math.max(desiredRendererSize, titleRenderer.getDesiredHeight());
            layoutState.axisSize = maxHeight;
            layoutState.additionalLeftSize = 0;
            layoutState.additionalRightSize = 0;
            layoutState.additionalTopSize = 0;
            layoutState.additionalBottomSize = 0;
        }

        @Override
        public void arrange(int rendererWidth, int rendererHeight,
                            int titleWidth, int titleHeight,
                            Rect rendererGravity, Rect titleGravity, Rect axisRect) {
            rendererGravity.set(axisRect);
            titleGravity.set(axisRect);
        }
    };

    /**
     * Scratch rects reused on every onLayout call; their contents are overwritten each pass.
     */
    private final Rect axisRect = new Rect();
    private final Rect rendererRect = new Rect();
    private final Rect titleRect = new Rect();

    /**
     * Set by attachTo and onAxisLayoutChanged and cleared by detach; measure and onLayout
     * dereference it without a null check.
     */
    private LayoutStrategy strategy;
    private IAxis axis;
    private boolean attached;

    public DefaultAxisLayoutManager() {
    }

    @Override
    public void attachTo(IServiceContainer services) {
        // Resolves the axis from the service container and selects the strategy immediately, so
        // measure can follow straight after attaching.
        axis = services.getService(IAxis.class);
        attached = true;
        applyTitlePlacementStrategy(axis);
    }

    @Override
    public void onAxisLayoutChanged() {
        // After detach the axis is null, so the strategy is only re-selected while attached.
        if (attached) {
            applyTitlePlacementStrategy(axis);
        }
    }

    @Override
    public void detach() {
        attached = false;
        axis = null;
        strategy = null;
    }

    @Override
    public final boolean isAttached() {
        return attached;
    }

    @Override
    public void measure(IAxisRenderer axisRenderer, IAxisTitleRenderer titleRenderer, AxisLayoutState layoutState) {
        // Both renderers are measured first because their getDesired* methods return values
        // computed by their last measure call.
        axisRenderer.measure();
        titleRenderer.measure();
        // Only the thickness across the axis matters here: the height for a horizontal axis and
        // the width for a vertical one. The renderer's length along the axis comes from the layout
        // rect in onLayout.
        int desiredRendererSize = axis.isHorizontalAxis() ? axisRenderer.getDesiredHeight() : axisRenderer.getDesiredWidth();
        strategy.measure(desiredRendererSize, titleRenderer, layoutState);
    }

    @Override
    public void onLayout(IAssetManager2D assetManager2D, IAxisRenderer axisRenderer, IAxisTitleRenderer titleRenderer) {
        // Reads the layout state from the axis. The extra side sizes it holds are the ones a
        // strategy's measure wrote when that same state object was passed to measure.
        final Rect layoutRect = axis.getLayoutRect();
        final AxisLayoutState layoutState = axis.getAxisLayoutState();
        axisRect.set(layoutRect);

        // Grows the rect outward so the title gets room beyond the axis' own layout rect. Example:
        // left 100 with additionalLeftSize 20 becomes 80, and the other three sides stay unchanged
        // under leftStrategy.
        axisRect.left -= layoutState.additionalLeftSize;
        axisRect.top -= layoutState.additionalTopSize;
        axisRect.right += layoutState.additionalRightSize;
        axisRect.bottom += layoutState.additionalBottomSize;

        int rendererDesiredWidth;
        int rendererDesiredHeight;

        // The renderer spans the full layout length along the axis and uses its measured thickness
        // across it. The original layoutRect is used here rather than the grown axisRect, so the
        // title's extra space is not counted.
        if (axis.isHorizontalAxis()) {
            rendererDesiredWidth = layoutRect.width();
            rendererDesiredHeight = axisRenderer.getDesiredHeight();
        } else {
            rendererDesiredWidth = axisRenderer.getDesiredWidth();
            rendererDesiredHeight = layoutRect.height();
        }

        int titleDesiredWidth = titleRenderer.getDesiredWidth();
        int titleDesiredHeight = titleRenderer.getDesiredHeight();

        // The strategy writes the two output rects in place; rendererRect and titleRect are the
        // shared scratch fields.
        strategy.arrange(rendererDesiredWidth,
                rendererDesiredHeight,
                titleDesiredWidth,
                titleDesiredHeight,
                rendererRect,
                titleRect,
                axisRect);

        // Each renderer receives only its own sub-rect, computed within the grown axisRect.
        axisRenderer.onLayout(assetManager2D, rendererRect);
        titleRenderer.onLayout(assetManager2D, titleRect);
    }

    private void applyTitlePlacementStrategy(IAxis axis) {
        // Auto defers to the axis alignment and Inside to the axis orientation. Each of the four
        // explicit sides maps to the strategy of the same name.
        final AxisTitlePlacement axisTitlePlacement = axis.getAxisTitlePlacement();
        switch (axisTitlePlacement) {
            case Auto:
                applyAlignmentStrategy(axis);
                break;
            case Inside:
                applyInsideStrategy(axis);
                break;
            case Left:
                strategy = leftStrategy;
                break;
            case Right:
                strategy = rightStrategy;
                break;
            case Top:
                strategy = topStrategy;
                break;
            case Bottom:
                strategy = bottomStrategy;
                break;
        }
    }

    private void applyAlignmentStrategy(IAxis axis) {
        // Puts the title on the same side as the axis alignment.
        final AxisAlignment alignment = axis.getAxisAlignment();
        switch (alignment) {
            case Left:
                strategy = leftStrategy;
                break;
            case Right:
                strategy = rightStrategy;
                break;
            case Top:
                strategy = topStrategy;
                break;
            case Bottom:
                strategy = bottomStrategy;
                break;
            case Auto:
                // With Auto alignment an X axis gets its title below and any other axis gets it on
                // the right.
                if (axis.isXAxis()) {
                    strategy = bottomStrategy;
                } else {
                    strategy = rightStrategy;
                }
                break;
        }
    }

    private void applyInsideStrategy(IAxis axis) {
        // A horizontal axis compares heights and a vertical axis compares widths, matching the
        // thickness measure uses.
        if (axis.isHorizontalAxis()) {
            strategy = insideHorizontalStrategy;
        } else {
            strategy = insideVerticalStrategy;
        }
    }

    /**
     * Contract between the manager and the strategies: measure fills the layout state from the
     * renderer thickness and the title renderer's size, and arrange writes the renderer and title
     * rects inside axisRect.
     */
    public interface LayoutStrategy {
        void arrange(int rendererWidth, int rendererHeight,
                     int titleWidth, int titleHeight,
                     Rect rendererRect, Rect titleRect, Rect axisRect);

        void measure(int desiredRendererSize, IAxisTitleRenderer titleRenderer, AxisLayoutState layoutState);
    }
}
