/*
 * Shows tooltips along one or more vertical slices of a chart while a touch gesture runs. When the
 * gesture begins or moves, each slice's tooltips are hit-tested against their series under read
 * locks. Tooltips that hit are placed into a SliceLayout overlay, which is added to the modifier
 * surface on attach; tooltips that miss are removed. When the gesture ends, every tooltip is
 * cleared. SliceLayout records each tooltip's rectangle in positionTooltipView, and its next
 * onLayout stacks those rectangles without overlap, then empties the lists.
 */
package com.ixvevio.charting.modifiers.behaviors;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ixvevio.charting.modifiers.IChartModifier;
import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.utility.IReadWriteLock;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.charting.visuals.layout.CanvasLayout;
import com.ixvevio.charting.visuals.layout.CanvasViewContainer;
import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.HitTestInfo;
import com.ixvevio.charting.visuals.renderableSeries.tooltips.ISeriesTooltip;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.common.Action2;
import com.ixvevio.core.common.Func1;
import com.ixvevio.core.model.IntegerValues;
import com.ixvevio.core.observable.ObservableCollection;
import com.ixvevio.core.utility.Guard;

import java.util.ArrayList;
import java.util.List;

public abstract class VerticalSliceBehaviorBase<T extends IChartModifier> extends TooltipBehaviorBase<T> implements Func1<IRenderableSeries, ISeriesTooltip> {

    /**
     * Each Slice carries its own sliceTooltips list and the xyCoordinate passed to its tooltip
     * updates; theme, series and gesture changes are fanned out to every slice in turn.
     */
    public final ObservableCollection<Slice> slices = new ObservableCollection<Slice>();

    /**
     * Created in attachTo and set to null in detach; updateTooltips only touches it after checking
     * isAttached.
     */
    private SliceLayout sliceLayout;
    /**
     * Match-parent params make the overlay cover the whole modifier surface, so tooltips can be
     * placed anywhere on it.
     */
    private CanvasLayout.LayoutParams layoutParams = new CanvasLayout.LayoutParams(CanvasLayout.LayoutParams.MATCH_PARENT, CanvasLayout.LayoutParams.MATCH_PARENT);

    /**
     * One stateless action instance is reused for every tooltip position update.
     */
    private final UpdateSliceTooltipAction updateSliceTooltipAction = new UpdateSliceTooltipAction();
    
    /**
     * Shared by every hit test in updateTooltips; each verticalSliceHitTest overwrites it, so its
     * result is used before the next series is tested.
     */
    private final HitTestInfo hitTestInfo = new HitTestInfo();
    /**
     * Cached on each update and read by SliceLayout to choose the stacking direction; it stays
     * false until the first update.
     */
    private boolean horizontalAxis;

    public VerticalSliceBehaviorBase(Class<T> type) {
        super(type);
    }

    @Override
    public void applyThemeProvider(IThemeProvider theme) {
        super.applyThemeProvider(theme);

        for (Slice slice : slices) {
            slice.applyThemeProvider(theme);
        }
    }

    @Override
    public void attachTo(IServiceContainer services) {
        super.attachTo(services);

        // The surface is read only after super.attachTo, since the overlay needs its context.
        final Context context = this.surface.getContext();
        sliceLayout = new SliceLayout(context, this);

        this.surface.getModifierSurface().safeAdd(sliceLayout, layoutParams);
    }

    @Override
    public void clear() {
        super.clear();
        clearTooltips();
    }

    @Override
    public void detach() {
        IChartModifier modifier = this.modifier;
        // Removes the overlay added in attachTo before the base class detaches.
        modifier.getModifierSurface().safeRemove(sliceLayout);

        super.detach();

        sliceLayout = null;
    }

    @Override
    public final void onObservableSeriesChanged() {
        ObservableCollection<IRenderableSeries> renderableSeries = getObservableSeries();

        for (Slice slice : slices) {
            // Rebinding each slice's tooltip collection to the current series list keeps one
            // tooltip per series as series are added or removed.
            slice.sliceTooltips.setSourceCollection(renderableSeries);
        }
    }

    @Override
    public final boolean isHitValid(HitTestInfo hitTestInfo) {
        // A point between data samples still counts when it lies within the data bounds, even
        // without a direct hit.
        return !hitTestInfo.isEmpty() && (hitTestInfo.isHit || hitTestInfo.isWithinDataBounds);
    }
    
    @Override
    public void onBeginUpdate(PointF point, boolean isInsideChart) {
        super.onBeginUpdate(point, isInsideChart);

        // Begin and move both refresh the tooltips; only onEndUpdate removes them.
        updateTooltips(point);
    }

    @Override
    public void onEndUpdate(PointF point, boolean isInsideChart) {
        super.onEndUpdate(point, isInsideChart);

        clearTooltips();
    }

    @Override
    public void onUpdate(PointF point, boolean isInsideChart) {
        super.onUpdate(point, isInsideChart);

        updateTooltips(point);
    }

    private void clearTooltips() {
        for (Slice slice : slices) {
            SliceLayout sliceLayout = this.sliceLayout;

            for (ISeriesTooltip tooltip : slice.sliceTooltips) {
                tooltip.removeFrom(sliceLayout);
                // The tooltip is detached from the overlay first and then reset, matching the miss
                // path in updateTooltips.
                tooltip.clear();
            }
        }
    }

    private void updateTooltips(PointF point) {
        // Does nothing while detached or disabled, which also keeps it away from the null
        // sliceLayout after detach.
        if (isAttached() && getIsEnabled()) {
            IAxis xAxis = modifier.getXAxis();
            // A missing x axis counts as non-horizontal, so tooltips would then be stacked side by
            // side.
            horizontalAxis = xAxis != null && xAxis.isHorizontalAxis();
            
            for (Slice slice : slices) {
                // Every slice is hit-tested at the same touch point; the slice's own xyCoordinate
                // is passed separately to updateTooltip.
                float x = point.x;
                float y = point.y;
                
                for (ISeriesTooltip seriesTooltip : slice.sliceTooltips) {
                    IRenderableSeries rs = seriesTooltip.getRenderableSeries();
                    
                    if(canProvideTooltip(rs)) {
                        IReadWriteLock dataSeriesLock = rs.getDataSeriesLock();
                        IReadWriteLock renderPassDataLock = rs.getRenderPassDataLock();
                        
                        // Locks are taken data series first, then render pass data, and the
                        // finally block releases them in reverse order.
                        dataSeriesLock.readLock();
                        renderPassDataLock.readLock();
                        try {
                            rs.verticalSliceHitTest(hitTestInfo, x, y);

                            if (isHitValid(hitTestInfo)) {
                                seriesTooltip.update(hitTestInfo, getUseInterpolation());
                                seriesTooltip.placeInto(sliceLayout);
                                seriesTooltip.updateTooltip(updateSliceTooltipAction, slice.xyCoordinate);
                                // Skips the removal below; the finally block still releases both
                                // locks.
                                continue;
                            }
                        } finally {
                            renderPassDataLock.readUnlock();
                            dataSeriesLock.readUnlock();
                        }
                    }
                    
                    // Reached when the series cannot provide a tooltip or the hit is invalid, so
                    // stale tooltips disappear.
                    seriesTooltip.removeFrom(sliceLayout);
                    seriesTooltip.clear();
                }
            }
            
            // Redraw so onDraw repaints the tooltip overlays for the new positions.
            sliceLayout.invalidate();
        }
    }

    @SuppressLint("ViewConstructor")
    public static class SliceLayout extends CanvasViewContainer {

        /**
         * Parallel to rects. Each value is the arrival order of its rect, and onLayout passes it
         * to getChildAt, treating arrival order as child order.
         */
        private final IntegerValues indices = new IntegerValues();
        private final List<Rect> rects = new ArrayList<Rect>();

        public final VerticalSliceBehaviorBase<?> parent;

        public SliceLayout(Context context, VerticalSliceBehaviorBase<?> parent) {
            super(context);

            this.parent = parent;
            // A ViewGroup skips onDraw by default; the overlays drawn there need it enabled.
            setWillNotDraw(false);
        }

        @Override
        public final void positionTooltipView(View view, int x1, int y1, int x2, int y2) {
            // The measured size decides how far a tooltip jumps when it is flipped to the other
            // side of the point.
            final int tooltipWidth = view.getMeasuredWidth();
            final int tooltipHeight = view.getMeasuredHeight();

            final float offset = 6f;

            x1 += offset;
            x2 += offset;
            y1 += offset;
            y2 += offset;

            // move the tooltip to the other side of the point if it doesn't fit
            boolean overlapsRightEdge = x2 > getWidth();
            if (overlapsRightEdge) {
                x1 -= offset * 2 + tooltipWidth;
                x2 -= offset * 2 + tooltipWidth;
            }

            boolean overlapsLeftEdge = x1 < 0;
            // Clamping runs after the flip, so a tooltip too wide for either side is pinned to the
            // left edge.
            if (overlapsLeftEdge) {
                final int dX = -x1;
                x1 += dX;
                x2 += dX;
            }

            boolean overlapsBottomEdge = y2 > getHeight();
            if (overlapsBottomEdge) {
                y1 -= offset * 2 + tooltipHeight;
                y2 -= offset * 2 + tooltipHeight;
            }

            boolean overlapsTopEdge = y1 < 0;
            if (overlapsTopEdge) {
                final int dY = -y1;
                y1 += dY;
                y2 += dY;
            }

            // The cast holds because checkLayoutParams only accepts SliceLayoutParams.
            final SliceLayoutParams sliceLayoutParams = (SliceLayoutParams) view.getLayoutParams();
            final Rect bounds = sliceLayoutParams.bounds;

            // The rect lives in the view's params and is stored by reference in rects, so the
            // later layout pass moves it in place.
            bounds.set(x1, y1, x2, y2);

            layoutTooltip(bounds);
        }

        @Override
        public final ViewGroup.LayoutParams generateDefaultLayoutParams() {
            // These generators and checkLayoutParams ensure every child carries a
            // SliceLayoutParams with its own bounds rect.
            return new SliceLayoutParams();
        }

        @Override
        public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
            return new SliceLayoutParams(this.getContext(), attrs);
        }

        @Override
        public final ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams layoutParams) {
            return new SliceLayoutParams(layoutParams);
        }

        @Override
        public final boolean checkLayoutParams(ViewGroup.LayoutParams layoutParams) {
            return layoutParams instanceof SliceLayoutParams;
        }

        /**
         * Background setters are ignored, so the overlay never gets a background over the chart.
         */
        @Override
        public void setBackground(Drawable background) {

        }

        @Override
        public void setBackgroundColor(int color) {

        }

        @Override
        public void setBackgroundResource(int backgroundRes) {

        }

        @Override
        public final void onDraw(final Canvas canvas) {
            super.onDraw(canvas);

            final VerticalSliceBehaviorBase<?> parent = this.parent;
            if(parent.isAttached()) {
                for (Slice slice : parent.slices) {
                    ArrayList<ISeriesTooltip> tooltips = slice.sliceTooltips;
                    for (int i = 0; i < tooltips.size(); i++) {
                        final ISeriesTooltip tooltip = tooltips.get(i);
                        
                        // Overlays are drawn only for tooltips whose last hit fell within the data
                        // bounds.
                        if(tooltip.getSeriesInfo().isWithinDataBounds) {
                            tooltip.onDrawTooltipOverlay(canvas);
                        }
                    }
                }
            }
        }

        @Override
        public final void onLayout(boolean changed, final int l, final int t, final int r, final int b) {
            super.onLayout(changed, l, t, r, b);

            int count = indices.size();

            // Rects are consumed once; the finally block empties both lists even if layout throws,
            // so the next pass starts fresh.
            if (count > 0) {
                try {
                    // With a horizontal x axis the slice line is vertical, so its tooltips are
                    // stacked top to bottom.
                    if (parent.horizontalAxis) {
                        layoutVertically(indices, rects, count);
                    } else {
                        layoutHorizontally(indices, rects, count);
                    }
                } finally {
                    indices.clear();
                    rects.clear();
                }
            }
        }

        private void layoutTooltip(Rect bounds) {
            final int count = rects.size();

            // The first rect goes straight to index 0; later ones are placed by insertion sort.
            if (count > 0) {
                if (parent.horizontalAxis) {
                    insertSortedByTop(bounds, count);
                } else {
                    insertSortedByLeft(bounds, count);
                }
            } else {
                insertRect(0, bounds);
            }
        }

        /**
         * Inserts before the first rect with a strictly greater top, so equal tops keep arrival
         * order. Example: tops [10, 30] plus a new 30 gives index 2.
         */
        private void insertSortedByTop(Rect bounds, final int count) {
            final int t = bounds.top;

            if (t < rects.get(0).top) {
                insertRect(0, bounds);
            } else {
                for (int i = 0; i < count; i++) {
                    if (t < rects.get(i).top) {
                        insertRect(i, bounds);
                        return;
                    }
                }

                insertRect(count, bounds);
            }
        }

        private void insertSortedByLeft(Rect bounds, final int count) {
            final int l = bounds.left;

            if (l < rects.get(0).left) {
                insertRect(0, bounds);
            } else {
                for (int i = 0; i < count; i++) {
                    if (l < rects.get(i).left) {
                        insertRect(i, bounds);
                        return;
                    }
                }

                insertRect(count, bounds);
            }
        }

        // keeps rects sorted and remembers the child index of each inserted rect
        private void insertRect(final int i, Rect bounds) {
            rects.add(i, bounds);
            // Stores the count before insertion, i.e. this rect's arrival number.
            indices.add(i, indices.size());
        }

        // first pass pushes tooltips up from the bottom edge, second pass removes overlaps going down
        public final void layoutVertically(IntegerValues indices, List<Rect> rects, int count) {
            // Example: height 400, rects (300..380) and (350..430). Pass one moves the second to
            // 320..400, then the first to 240..320 so it ends at the second's top. Pass two finds
            // no top below the running bottom and lays both out unchanged.
            int offset = getHeight();

            for (int i = count - 1; i >= 0; i--) {
                Rect bounds = rects.get(i);
                final int b = bounds.bottom;

                if (b > offset) {
                    int dY = offset - b;
                    bounds.top += dY;
                    bounds.bottom += dY;
                }

                offset = bounds.top;
            }

            offset = 0;

            for (int i = 0; i < count; i++) {
                final int index = indices.get(i);
                final Rect bounds = rects.get(i);

                final int t = bounds.top;
                if (t < offset) {
                    int dY = offset - t;
                    bounds.top += dY;
                    bounds.bottom += dY;
                }
                // The view is laid out at its adjusted bounds, and the running offset becomes this
                // bottom for the next rect.
                getChildAt(index).layout(bounds.left, bounds.top, bounds.right, bounds.bottom);
                offset = bounds.bottom;
            }
        }

        // first pass pushes tooltips left from the right edge, second pass removes overlaps going right
        public final void layoutHorizontally(IntegerValues indices, List<Rect> rects, int count) {
            // The same two passes as layoutVertically, using left and right against the layout
            // width.
            int offset = getWidth();

            for (int i = count - 1; i >= 0; i--) {
                Rect bounds = rects.get(i);
                final int r = bounds.right;

                if (r > offset) {
                    int dX = offset - r;
                    bounds.left += dX;
                    bounds.right += dX;
                }

                offset = bounds.left;
            }

            offset = 0;

            for (int i = 0; i < count; i++) {
                final int index = indices.get(i);
                final Rect bounds = rects.get(i);

                final int l = bounds.left;
                if (l < offset) {
                    int dX = offset - l;
                    bounds.left += dX;
                    bounds.right += dX;
                }
                getChildAt(index).layout(bounds.left, bounds.top, bounds.right, bounds.bottom);
                offset = bounds.right;
            }
        }
    }

    public static class SliceLayoutParams extends CanvasLayout.LayoutParams {

        /**
         * Filled by positionTooltipView and read by the enclosing layout during onLayout.
         */
        private final Rect bounds = new Rect();

        public SliceLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public SliceLayoutParams() {
            // Tooltip views default to their own content size.
            super(WRAP_CONTENT, WRAP_CONTENT);
        }

        public SliceLayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    /**
     * Moves a tooltip view's top-left corner to the given point. A view with no CanvasLayout
     * params gets a new SliceLayoutParams, and setting those params requests layout. A view that
     * already has them is changed in place, so layout and redraw are requested explicitly.
     */
    public static final class UpdateSliceTooltipAction implements Action2<View, PointF> {

        @Override
        public void execute(View tooltipView, PointF point) {
            boolean setLayoutParams = false;
            CanvasLayout.LayoutParams layoutParams = Guard.as(tooltipView.getLayoutParams(), CanvasLayout.LayoutParams.class);

            if (layoutParams == null) {
                setLayoutParams = true;
                layoutParams = new SliceLayoutParams();
            }

            applyPosition(point, layoutParams);

            if (setLayoutParams) {
                tooltipView.setLayoutParams(layoutParams);
            } else {
                tooltipView.requestLayout();
                tooltipView.invalidate();
            }
        }

        private void applyPosition(PointF point, CanvasLayout.LayoutParams layoutParams) {
            // The float coordinates are truncated toward zero, e.g. 12.7 becomes 12.
            layoutParams.setLeft((int) point.x);
            layoutParams.setTop((int) point.y);
        }
    }
}
