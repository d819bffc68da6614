/*
 * Turns a touch drag into a zoom. An accepted touch down records a clipped start point and adds a
 * rectangle view to the modifier surface, each move resizes that view, and touch up removes it; if
 * the drag is longer than the minimum sensitivity, the rectangle is mapped onto the axes' visible
 * ranges. The three touch handlers, the view layout and the fill paint all share rubberBandRect,
 * and isDragging makes move and up act only after an accepted down. X axes are zoomed first, and
 * the coordinate calculators built from their new ranges can then drive the Y axes when only X is
 * zoomed.
 */
package com.ixvevio.charting.modifiers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.utility.RectUtil;
import com.ixvevio.charting.visuals.IChartModifierSurface;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.charting.visuals.axes.IAxisInteractivityHelper;
import com.ixvevio.charting.visuals.layout.CanvasLayout;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.framework.IUpdateSuspender;
import com.ixvevio.core.framework.ObservableSmartProperty;
import com.ixvevio.core.framework.SmartProperty;
import com.ixvevio.core.utility.IxveVioDebugLogger;
import com.ixvevio.core.utility.touch.ModifierTouchEventArgs;
import com.ixvevio.data.model.IRange;
import com.ixvevio.data.model.RangeFactory;
import com.ixvevio.drawing.common.BrushStyle;
import com.ixvevio.drawing.common.PenStyle;
import com.ixvevio.drawing.utility.PointUtil;

import java.util.HashMap;

public class RubberBandXyZoomModifier extends TouchModifierBase {

    public final boolean getIsAnimated() {
        return isAnimated;
    }

    public final void setIsAnimated(boolean isAnimated) {
        this.isAnimated = isAnimated;
    }

    public final boolean getIsXAxisOnly() {
        return isXAxisOnly;
    }

    public final void setIsXAxisOnly(boolean isXAxisOnly) {
        this.isXAxisOnly = isXAxisOnly;
    }

    public final boolean getZoomExtentsY() {
        return zoomExtentsY;
    }

    public final void setZoomExtentsY(boolean zoomExtentsY) {
        this.zoomExtentsY = zoomExtentsY;
    }

    public final double getMinDragSensitivity() {
        return minDragSensitivity;
    }

    public final void setMinDragSensitivity(double minDragSensitivity) {
        this.minDragSensitivity = minDragSensitivity;
    }

    public final PenStyle getRubberBandStrokeStyle() {
        return (PenStyle) rubberBandStrokeStyleProperty.getValue();
    }

    public final void setRubberBandStrokeStyle(PenStyle value) {
        rubberBandStrokeStyleProperty.setStrongValue(value);
    }

    public final BrushStyle getRubberBandFillStyle() {
        return (BrushStyle) rubberBandFillStyleProperty.getValue();
    }

    public final void setRubberBandFillStyle(BrushStyle value) {
        rubberBandFillStyleProperty.setStrongValue(value);
    }

    /**
     * Created in attachTo and set to null in detach; the same view is added to and removed from
     * the surface for each drag.
     */
    private RectView rectView;

    /**
     * True only between an accepted touch down and the next touch up, so a second down during a
     * drag is refused and stray moves or ups are not consumed.
     */
    private boolean isDragging;
    private boolean isAnimated = true;

    private boolean isXAxisOnly = false;

    private boolean zoomExtentsY = false;

    private final PointF startPoint = new PointF();
    private final PointF endPoint = new PointF();
    private final PointF currentPoint = new PointF();
    /**
     * Compared in pixels against the straight-line distance from start to end point: with 10, a
     * drag from (0,0) to (6,8) measures exactly 10, is not greater, and does not zoom.
     */
    private double minDragSensitivity = 10;
    /**
     * Rewritten by every touch handler from startPoint to the latest clipped point, in
     * modifier-surface coordinates.
     */
    private final Rect rubberBandRect = new Rect();
    private final PointF eventPoint = new PointF();

    /**
     * One instance is reused by showRectView on every down and move, and only its position and
     * size are changed.
     */
    private final CanvasLayout.LayoutParams layoutParams = new CanvasLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    /**
     * Copies the new pen onto strokePaint, which RectView holds by reference; a null pen makes the
     * stroke transparent instead of removing the paint, so onDraw still draws.
     */
    private final SmartProperty rubberBandStrokeStyleProperty = new ObservableSmartProperty<>(new ObservableSmartProperty.IPropertyChangeListener() {
        @Override
        public void onPropertyChanged(Object oldValue, Object newValue) {
            PenStyle penStyle = (PenStyle) newValue;

            if (penStyle != null) {
                penStyle.initPaint(strokePaint);
            } else {
                strokePaint.setColor(Color.TRANSPARENT);
            }

            if (rectView != null) {
                rectView.invalidate();
            }
        }
    });

    private final SmartProperty rubberBandFillStyleProperty = new ObservableSmartProperty<>(new ObservableSmartProperty.IPropertyChangeListener() {
        @Override
        public void onPropertyChanged(Object oldValue, Object newValue) {
            BrushStyle brushStyle = (BrushStyle) newValue;

            if (brushStyle != null) {
                // The brush is set up with the rectangle's bounds as they are when the style
                // changes; later drags do not run this again.
                brushStyle.initPaint(fillPaint, rubberBandRect.left, rubberBandRect.top, rubberBandRect.width(), rubberBandRect.height());
            } else {
                fillPaint.setColor(Color.TRANSPARENT);
            }

            if (rectView != null) {
                rectView.invalidate();
            }
        }
    });

    private final Paint fillPaint = new Paint();
    private final Paint strokePaint = new Paint();

    @Override
    public void applyThemeProvider(IThemeProvider themeProvider) {
        super.applyThemeProvider(themeProvider);

        // Theme styles go in as weak values, while the public setters store strong values.
        rubberBandFillStyleProperty.setWeakValue(themeProvider.getRubberBandFillStyle());
        rubberBandStrokeStyleProperty.setWeakValue(themeProvider.getRubberBandStrokeStyle());
    }

    @Override
    public void attachTo(IServiceContainer services) {
        super.attachTo(services);
        rectView = new RectView(getContext());
        // The paints are passed by reference, so the style listeners only need to invalidate the
        // view to show a change.
        rectView.setFillPaint(fillPaint);
        rectView.setStrokePaint(strokePaint);
    }

    @Override
    public final boolean handleTouchDown(ModifierTouchEventArgs args) {
        if (!isDragging) {
            IChartModifierSurface surface = getModifierSurface();
            if (surface != null) {
                // Converts the event into surface coordinates, writing into the reused eventPoint.
                args.setEventPointRelativeTo(eventPoint, surface);
                // A touch outside the surface starts no drag and returns false, leaving the event
                // unconsumed.
                if (surface.isPointWithinBounds(eventPoint.x, eventPoint.y)) {
                    startPoint.set(eventPoint);
                    // Clipped to the surface layout size so the band never starts outside the
                    // chart area.
                    PointUtil.clipToBounds(startPoint, surface.getLayoutWidth(), surface.getLayoutHeight());

                    isDragging = true;

                    // Starts as a zero-size rectangle at the touch point.
                    RectUtil.updateRect(rubberBandRect, startPoint.x, startPoint.y, startPoint.x, startPoint.y);

                    showRectView(surface);

                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public final boolean handleTouchMove(ModifierTouchEventArgs args) {
        if (isDragging) {
            IChartModifierSurface surface = getModifierSurface();
            if (surface != null) {
                args.setEventPointRelativeTo(eventPoint, surface);

                currentPoint.set(eventPoint);
                // Clipping keeps the band inside the surface even when the finger moves past its
                // edge.
                PointUtil.clipToBounds(currentPoint, surface.getLayoutWidth(), surface.getLayoutHeight());

                RectUtil.updateRect(rubberBandRect, startPoint.x, startPoint.y, currentPoint.x, currentPoint.y);

                showRectView(surface);

                return true;
            }
        }

        return false;
    }

    @Override
    public final boolean handleTouchUp(ModifierTouchEventArgs args) {
        if (isDragging) {
            IChartModifierSurface surface = getModifierSurface();

            if (surface != null) {
                args.setEventPointRelativeTo(eventPoint, surface);

                endPoint.set(eventPoint);
                PointUtil.clipToBounds(endPoint, surface.getLayoutWidth(), surface.getLayoutHeight());

                RectUtil.updateRect(rubberBandRect, startPoint.x, startPoint.y, endPoint.x, endPoint.y);

                // The view is removed and the drag ended before the distance check, so a short tap
                // still clears the band but returns false without zooming.
                hideRectView(surface);
                isDragging = false;

                if (PointUtil.distance(startPoint.x, startPoint.y, endPoint.x, endPoint.y) > getMinDragSensitivity()) {
                    performZoom(rubberBandRect);
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public void detach() {
        // Removes the band if the modifier is detached in the middle of a drag.
        IChartModifierSurface surface = getModifierSurface();
        if (surface != null) {
            hideRectView(surface);
        }

        rectView = null;

        super.detach();
    }

    private void showRectView(IChartModifierSurface surface) {
        // In X-only mode the band spans the full height for a horizontal X axis, or the full width
        // when the X axis is vertical.
        if (getIsXAxisOnly()) {
            if (getXAxis().isHorizontalAxis()) {
                layoutParams.setLeft(rubberBandRect.left);
                layoutParams.setTop(0);

                layoutParams.setWidth(rubberBandRect.width());
                layoutParams.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
            } else {
                layoutParams.setLeft(0);
                layoutParams.setTop(rubberBandRect.top);

                layoutParams.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
                layoutParams.setHeight(rubberBandRect.height());
            }
        } else {
            layoutParams.setLeft(rubberBandRect.left);
            layoutParams.setTop(rubberBandRect.top);

            layoutParams.setWidth(rubberBandRect.width());
            layoutParams.setHeight(rubberBandRect.height());
        }

        // Called on every down and move with the updated layout params, which repositions the
        // band.
        surface.safeAdd(rectView, layoutParams);
    }

    private void hideRectView(IChartModifierSurface surface) {
        surface.safeRemove(rectView);
    }

    private void performZoom(Rect rect) {
        IxveVioDebugLogger.instance().writeLine(tag, "Perform Zoom on rect %s", rect);

        final Iterable<IAxis> xAxes = getXAxes();
        final Iterable<IAxis> yAxes = getYAxes();

        // If either axis collection is null, nothing is zoomed.
        if (xAxes != null && yAxes != null) {
            try {

                // Try-with-resources suspends surface updates while all the axes change and
                // resumes them even if a zoom throws.
                try (IUpdateSuspender ignored = getParentSurface().suspendUpdates()) {
                    // Keyed by axis id and holding a calculator built from each X axis's new
                    // range; getWindowedYRange reads them in pass 2.
                    HashMap<String, ICoordinateCalculator> coordinateCalculators = new HashMap<>();

                    // Pass 1. Zoom X Axis and stuff calc's
                    for (IAxis xAxis : xAxes) {
                        // X axes whose orientation differs from the primary X axis are skipped.
                        if (xAxis.isHorizontalAxis() != getXAxis().isHorizontalAxis()) {
                            continue;
                        }

                        IRange xAxisRange = getRangeForRect(xAxis, rect);

                        // A null range (no interactivity helper) or a zero range adds no
                        // calculator.
                        if (xAxisRange != null && !xAxisRange.getIsZero()) {
                            coordinateCalculators.put(xAxis.getAxisId(), xAxis.createCoordinateCalculatorFrom(xAxisRange));
                        }
                    }

                    // Pass 2. Zoom Y Axis
                    if (getIsXAxisOnly()) {
                        // In X-only mode the Y axes change only when zoomExtentsY is set, taking
                        // the range getWindowedYRange computes from the new X calculators.
                        if (getZoomExtentsY()) {
                            for (IAxis yAxis : yAxes) {
                                IRange newRange = yAxis.getWindowedYRange(coordinateCalculators);
                                // The animation lasts 500 ms when animated, and 0 otherwise.
                                yAxis.animateVisibleRangeTo(newRange, getIsAnimated() ? 500 : 0);
                            }
                        }
                    } else {
                        for (IAxis yAxis : yAxes) {
                            // The returned range is discarded because zoomAxis has already
                            // animated the axis.
                            getRangeForRect(yAxis, rect);
                        }
                    }
                }
            } catch (Exception e) {
                // Exceptions are logged and not rethrown, so a failed zoom leaves the touch
                // handler returning true.
                IxveVioDebugLogger.instance().handleException(e);
            }
        }
    }

    private IRange getRangeForRect(IAxis axis, Rect zoomRect) {
        float min, max;

        // Horizontal axes take the left and right edges; vertical axes pass bottom as the start
        // and top as the end, because pixel y grows downward.
        if (axis.isHorizontalAxis()) {
            min = zoomRect.left;
            max = zoomRect.right;
        } else {
            min = zoomRect.bottom;
            max = zoomRect.top;
        }

        return zoomAxis(axis, min, max);
    }

    private IRange zoomAxis(IAxis axis, float zoomStart, float zoomEnd) {
        if (axis == null) {
            return null;
        }

        IAxisInteractivityHelper interactivityHelper = axis.getCurrentInteractivityHelper();
        if (interactivityHelper == null) {
            return null;
        }

        // Works on a clone, so the axis's own range object is not changed before it is animated.
        IRange currentRange = RangeFactory.clone(axis.getVisibleRange());
        // The end is reduced by one pixel: for left 100 and right 300, zoom runs over 100 to 299.
        interactivityHelper.zoom(currentRange, zoomStart, zoomEnd - 1.0f);
        axis.animateVisibleRangeTo(currentRange, getIsAnimated() ? 500 : 0);

        return currentRange;
    }

    /**
     * Fills its whole size and draws a stroke over it; its position and size come only from the
     * layout params set in showRectView.
     */
    public static final class RectView extends View {

        private Paint fillPaint;
        private Paint strokePaint;

        public RectView(Context context) {
            super(context);
        }

        public Paint getFillPaint() {
            return fillPaint;
        }

        public void setFillPaint(Paint fillPaint) {
            this.fillPaint = fillPaint;
            invalidate();
        }

        public Paint getStrokePaint() {
            return strokePaint;
        }

        public void setStrokePaint(Paint strokePaint) {
            this.strokePaint = strokePaint;
            invalidate();
        }

        @Override
        public final void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            int height = canvas.getHeight();
            int width = canvas.getWidth();

            Paint fillPaint = getFillPaint();
            if (fillPaint != null) {
                canvas.drawRect(0, 0, width, height, fillPaint);
            }

            Paint strokePaint = getStrokePaint();
            if (strokePaint != null) {
                // The stroke starts one pixel in at the left and top and runs to the full width
                // and height.
                canvas.drawRect(1, 1, width, height, strokePaint);
            }
        }
    }
}
