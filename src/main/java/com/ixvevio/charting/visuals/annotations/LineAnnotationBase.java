/*
 * Draws a straight annotation line between the two points held in annotationCoordinates, and
 * leaves the actual painting to subclasses through drawAnnotation and applyStrokeStyle. Each
 * change to the stroke property goes into applyStrokeStyle and then asks for a redraw, and
 * applyThemeProvider supplies a default style as a weak value. onDraw copies pt1 and pt2 into
 * reused fields before handing them on, so a subclass can alter them without touching the stored
 * coordinates. The nested placement strategy sizes the view to its parent, builds the line's path
 * and draws and hit-tests one grip at each end. Grip indices 0 and 3 are the values setCoordinates
 * maps back to X1/Y1 and X2/Y2.
 */
package com.ixvevio.charting.visuals.annotations;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.visuals.layout.CanvasLayout;
import com.ixvevio.core.framework.IHitTestable;
import com.ixvevio.core.framework.ObservableSmartProperty;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.core.utility.ViewUtil;
import com.ixvevio.drawing.common.PenStyle;
import com.ixvevio.drawing.utility.PointUtil;

public abstract class LineAnnotationBase extends AnnotationBase {

    public abstract void drawAnnotation(Canvas canvas, PointF pt1, PointF pt2);

    /**
     * The initial value is null. Every new value goes through applyStrokeStyle so the subclass can
     * rebuild its paints, and postInvalidate then schedules a redraw, which Android allows from
     * threads other than the UI thread.
     */
    public final ObservableSmartProperty strokeProperty = new ObservableSmartProperty(new ObservableSmartProperty.IPropertyChangeListener() {
        @Override
        public void onPropertyChanged(Object oldValue, Object newValue) {
            PenStyle stroke = Guard.as(newValue, PenStyle.class);
            applyStrokeStyle(stroke);
            postInvalidate();
        }
    }, null);

    /**
     * These two fields are reused on every frame so drawing allocates no points. They also keep a
     * subclass's changes to its arguments away from annotationCoordinates, because
     * LineArrowAnnotation passes pt1 to its clipper.
     */
    private final PointF startPointCopy = new PointF();

    private final PointF endPointCopy = new PointF();

    public final PenStyle getStroke() {
        return (PenStyle) strokeProperty.getValue();
    }

    public final void setStroke(PenStyle stroke) {
        strokeProperty.setStrongValue(stroke);
    }

    @Override
    public IAnnotationPlacementStrategy createPlacementStrategy() {
        return new CartesianAnnotationPlacementStrategy<LineAnnotationBase>(this, true);
    }

    @Override
    public final boolean hitTestWithin(float x, float y, IHitTestable element) {
        // The point arrives in element's view coordinates. translatePoint converts it into this
        // view's space so it can be compared with pt1 and pt2. A new PointF is allocated on each
        // call.
        PointF p = new PointF(x, y);

        ViewUtil.translatePoint(element.getView(), p, LineAnnotationBase.this);

        return isPointWithinBounds(p.x, p.y);
    }

    @Override
    public void setBackgroundColor(int color) {
        // no set
    }

    @Override
    public void setBackground(Drawable background) {
        // no set
    }

    @Override
    public void setBackgroundResource(int resourceId) {
        // no set
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void setCoordinates(Comparable x, Comparable y, int pointIndex) {
        // Only indices 0 and 3 do anything, and they match what hitTestGrip returns for the start
        // and end grips. For example, dragging the end grip reports 3 and moves X2/Y2, while any
        // other index is ignored.
        if (pointIndex == 0) {
            setX1(x);
            setY1(y);
        } else if (pointIndex == 3) {
            setX2(x);
            setY2(y);
        }
    }

    @Override
    public boolean isPointWithinBounds(float x, float y) {
        // A point counts as a hit when it lies less than 14 units from the segment. For a segment
        // from (0,0) to (100,0), the point (50,10) is 10 away and hits, while (50,20) misses.
        return PointUtil.distanceFromLineSegment(x, y, annotationCoordinates.pt1.x, annotationCoordinates.pt1.y, annotationCoordinates.pt2.x, annotationCoordinates.pt2.y) < 14.0f;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The points are copied after super.onDraw, so drawAnnotation sees the coordinates as they
        // stand at draw time.
        startPointCopy.set(annotationCoordinates.pt1);
        endPointCopy.set(annotationCoordinates.pt2);

        drawAnnotation(canvas, startPointCopy, endPointCopy);
    }

    public abstract void applyStrokeStyle(PenStyle stroke);

    public LineAnnotationBase(Context context) {
        super(context);
        initView();
    }

    public LineAnnotationBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LineAnnotationBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public LineAnnotationBase(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        // Required for drawing to occur
        setWillNotDraw(false);
    }

    @Override
    public void applyThemeProvider(IThemeProvider themeProvider) {
        super.applyThemeProvider(themeProvider);

        strokeProperty.setWeakValue(themeProvider.getDefaultLineAnnotationStyle());
    }

    public static class CartesianAnnotationPlacementStrategy<TAnnotation extends LineAnnotationBase> extends CartesianAnnotationPlacementStrategyBase<TAnnotation> {

        public CartesianAnnotationPlacementStrategy(AnnotationBase annotation, boolean enableDrag) {
            super(annotation, enableDrag);
        }

        @Override
        public void buildPath(Path path, AnnotationCoordinates coordinates) {
            // pt1 and pt2 are relative to the annotation surface, so the surface's left/top offset
            // is added. For example, pt1 (10,20) with bounds left 5, top 7 starts the path at
            // (15,27).
            final float left = coordinates.pt1.x + coordinates.annotationsSurfaceBounds.left;
            final float top = coordinates.pt1.y + coordinates.annotationsSurfaceBounds.top;
            final float right = coordinates.pt2.x + coordinates.annotationsSurfaceBounds.left;
            final float bottom = coordinates.pt2.y + coordinates.annotationsSurfaceBounds.top;

            path.moveTo(left, top);
            path.lineTo(right, bottom);
        }

        @Override
        public void placeAnnotation(AnnotationCoordinates coordinates, CanvasLayout.LayoutParams layoutParams) {
            // The view is pinned at 0,0 and sized to fill its parent, so the raw pt1/pt2 values
            // can serve directly as view-local drawing coordinates in onDraw.
            layoutParams.setLeft(0);
            layoutParams.setTop(0);
            layoutParams.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        }

        @Override
        public int hitTestGrip(float x, float y, AnnotationCoordinates coordinates) {
            // Unlike drawGrips, these coordinates get no surface offset, so x and y must already
            // be in annotation-surface space.
            final float x1 = coordinates.pt1.x;
            final float x2 = coordinates.pt2.x;
            final float y1 = coordinates.pt1.y;
            final float y2 = coordinates.pt2.y;

            final IResizingGrip resizingGrip = ((LineAnnotationBase) annotation).getResizingGrip();

            // The start grip is tested first, so when both ends overlap the result is 0. A miss on
            // both ends returns -1.
            if (resizingGrip.isHit(x, y, x1, y1)) {
                return 0;
            }

            if (resizingGrip.isHit(x, y, x2, y2)) {
                return 3;
            }

            return -1;
        }

        @Override
        public void drawGrips(Canvas canvas, AnnotationCoordinates coordinates) {
            final int left = coordinates.annotationsSurfaceBounds.left;
            final int top = coordinates.annotationsSurfaceBounds.top;

            // The same surface offset as in buildPath is applied, so each grip is drawn centred on
            // the drawn line end.
            final float x1 = coordinates.pt1.x + left;
            final float y1 = coordinates.pt1.y + top;
            final float x2 = coordinates.pt2.x + left;
            final float y2 = coordinates.pt2.y + top;

            final IResizingGrip resizingGrip = ((LineAnnotationBase) annotation).getResizingGrip();

            resizingGrip.onDraw(canvas, x1, y1);
            resizingGrip.onDraw(canvas, x2, y2);
        }
    }

}
