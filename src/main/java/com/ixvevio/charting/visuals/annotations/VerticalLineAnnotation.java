/*
 * Draws a vertical line at X1 whose vertical extent follows verticalGravity after masking with
 * Gravity.VERTICAL_GRAVITY_MASK. calculateCoordinates turns the data points into screen points for
 * that gravity. drawAnnotation then shortens the line by the heights of labels placed Top or
 * Bottom. The nested placement strategy draws and hit-tests grips per gravity, and positions
 * labels against the line's upper end, lower end or midpoint. It also limits label drags to
 * horizontal movement. Changing verticalGravity calls postInvalidate.
 */
package com.ixvevio.charting.visuals.annotations;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.Gravity;

import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.charting.visuals.layout.CanvasLayout;
import com.ixvevio.core.framework.IPropertyChangeListener;
import com.ixvevio.core.framework.NotifiableSmartPropertyInteger;

/**
 * An {@link IAnnotation} which renders a line on a Cartesian chart from Y1 to Y2 on the selected Y axis at X1.
 * May be used to label data points with X1 coordinate only.
 */
public class VerticalLineAnnotation extends LineAnnotationWithLabelsBase {
    /**
     * Defaults to FILL_VERTICAL. After masking, only TOP, BOTTOM, CENTER_VERTICAL and
     * FILL_VERTICAL are accepted by calculateCoordinates; any other result, such as 0 when no
     * vertical bits are set, throws there.
     */
    public final NotifiableSmartPropertyInteger verticalGravity = new NotifiableSmartPropertyInteger(
            new IPropertyChangeListener() {
                @Override
                public void onPropertyChanged() {
                    postInvalidate();
                }
            },
            Gravity.FILL_VERTICAL);

    /**
     * Recomputed by measureLabelHeights at the start of every drawAnnotation call; zero when no
     * label sits at that end.
     */
    private int topLabelHeight;
    private int bottomLabelHeight;

    public VerticalLineAnnotation(Context context) {
        super(context);
    }

    /*
     * Static accessor used by the placement strategy
     */
    public static int getMaskedGravity(VerticalLineAnnotation annotation) {
        // Static so the nested strategy, which holds the annotation as AnnotationBase, can reach
        // the private masking helper.
        return annotation.getVerticalGravityMasked();
    }

    private int getVerticalGravityMasked() {
        // Drops horizontal bits, so for example Gravity.TOP | Gravity.LEFT yields Gravity.TOP.
        return getVerticalGravity() & Gravity.VERTICAL_GRAVITY_MASK;
    }

    @Override
    public final LabelPlacement getDefaultLabelPlacement() {
        // Used for labels whose placement is Auto. A centred line gets its label to the Right. A
        // TOP line ends at its data point, so its label goes Bottom there. BOTTOM and FILL lines
        // use the Axis placement.
        switch (this.getVerticalGravityMasked()) {
            case Gravity.CENTER_VERTICAL:
                return LabelPlacement.Right;
            case Gravity.TOP:
                return LabelPlacement.Bottom;
            default:
                return LabelPlacement.Axis;
        }
    }

    @Override
    public IAxis getUsedAxis() {
        IAxis xAxis = this.getXAxis();
        // Returns the X axis when it is horizontal, otherwise the Y axis.
        return xAxis.isHorizontalAxis() ? xAxis : this.getYAxis();
    }

    public final int getVerticalGravity() {
        return verticalGravity.getValue();
    }

    public final void setVerticalGravity(int gravity) {
        this.verticalGravity.setStrongValue(gravity);
    }

    @Override
    public final IAnnotationPlacementStrategy createPlacementStrategy() {
        return new CartesianAnnotationPlacementStrategy(this, true);
    }

    @Override
    public final void calculateCoordinates(AnnotationCoordinates coords, IAnnotationSurface canvas,
            ICoordinateCalculator xCalculator,
            ICoordinateCalculator yCalculator) {
        // The base call fills pt1 and pt2 from the annotation's coordinates. Copying pt1.x into
        // pt2.x ignores X2, so the line is always vertical at X1.
        super.calculateCoordinates(coords, canvas, xCalculator, yCalculator);

        coords.pt2.x = coords.pt1.x;

        final float y1;
        final float y2;

        // With a layout height of 400 and pt1.y of 150: TOP gives 150..0, BOTTOM gives 150..400,
        // FILL_VERTICAL gives 0..400, and CENTER_VERTICAL keeps Y1..Y2 unchanged.
        switch (getVerticalGravityMasked()) {
            case Gravity.CENTER_VERTICAL:
                y1 = coords.pt1.y;
                y2 = coords.pt2.y;
                break;
            case Gravity.TOP:
                y1 = coords.pt1.y;
                y2 = 0;
                break;
            case Gravity.BOTTOM:
                y1 = coords.pt1.y;
                y2 = canvas.getLayoutHeight();
                break;
            case Gravity.FILL_VERTICAL:
                y1 = 0;
                y2 = canvas.getLayoutHeight();
                break;
            default:
                throw new UnsupportedOperationException(
                        "The only supported gravity is Gravity.TOP, Gravity.BOTTOM, Gravity.CENTER_VERTICAL and Gravity.FILL_VERTICAL");
        }

        coords.pt1.y = y1;
        coords.pt2.y = y2;
    }

    @Override
    public final void drawAnnotation(Canvas canvas, PointF pt1, PointF pt2) {
        // Label heights are measured on every draw, so the trimming below uses current label
        // sizes.
        this.measureLabelHeights();

        // Whichever point is higher is moved down by topLabelHeight, and the lower point is moved
        // up by bottomLabelHeight, leaving room for the labels. For example, 0..400 with heights
        // 20 and 30 becomes 20..370. The passed points are modified in place.
        if (pt1.y < pt2.y) {
            pt1.y += topLabelHeight;
            pt2.y -= bottomLabelHeight;
        } else {
            pt2.y += topLabelHeight;
            pt1.y -= bottomLabelHeight;
        }

        super.drawAnnotation(canvas, pt1, pt2);
    }

    private void measureLabelHeights() {
        this.bottomLabelHeight = this.topLabelHeight = 0;

        // Auto is resolved through getDefaultLabelPlacement first. Only Top and Bottom placements
        // count, and the tallest label at each end sets the gap.
        for (int i = 0; i < this.annotationLabels.size(); i++) {
            AnnotationLabel label = this.annotationLabels.get(i);
            LabelPlacement labelPlacement = label.getLabelPlacement();

            if (labelPlacement == LabelPlacement.Auto) {
                labelPlacement = getDefaultLabelPlacement();
            }

            if (labelPlacement == LabelPlacement.Top) {
                this.topLabelHeight = Math.max(this.topLabelHeight, label.getHeight());
            } else if (labelPlacement == LabelPlacement.Bottom) {
                this.bottomLabelHeight = Math.max(this.bottomLabelHeight, label.getHeight());
            }
        }
    }

    public static class CartesianAnnotationPlacementStrategy
            extends CartesianAnnotationWithLabelsPlacementStrategyBase<VerticalLineAnnotation> {
        public CartesianAnnotationPlacementStrategy(AnnotationBase annotation, boolean isHorizontal) {
            super(annotation, isHorizontal);
        }

        @Override
        public final void buildPath(Path path, AnnotationCoordinates coordinates) {
        }

        @Override
        public final void drawGrips(Canvas canvas, AnnotationCoordinates coordinates) {
            // CENTER_VERTICAL and FILL_VERTICAL use the base grips. TOP and BOTTOM lines run to a
            // layout edge, so a single resizing grip is drawn at pt1, offset by the surface bounds
            // into canvas coordinates.
            int verticalGravityMasked = getMaskedGravity((VerticalLineAnnotation) this.annotation);

            if (verticalGravityMasked == Gravity.CENTER_VERTICAL || verticalGravityMasked == Gravity.FILL_VERTICAL) {
                super.drawGrips(canvas, coordinates);
            } else {
                PointF pt1 = coordinates.pt1;
                float translatedX = pt1.x + coordinates.annotationsSurfaceBounds.left;
                float translatedY = pt1.y + coordinates.annotationsSurfaceBounds.top;

                ((VerticalLineAnnotation) this.annotation).getResizingGrip().onDraw(canvas, translatedX, translatedY);
            }
        }

        @Override
        public final int hitTestGrip(float offsetX, float offsetY, AnnotationCoordinates coordinates) {
            AnnotationBase annotation = this.annotation;
            int verticalGravityMasked = getMaskedGravity((VerticalLineAnnotation) annotation);

            // Returns a grip index or -1. TOP and BOTTOM test only the grip at pt1, in
            // untranslated surface coordinates. FILL_VERTICAL reports any base hit as grip 0.
            // Unknown gravities never hit.
            switch (verticalGravityMasked) {
                case Gravity.CENTER_VERTICAL:
                    return super.hitTestGrip(offsetX, offsetY, coordinates);
                case Gravity.TOP:
                case Gravity.BOTTOM:
                    PointF pt1 = coordinates.pt1;

                    boolean isHit = ((VerticalLineAnnotation) annotation).getResizingGrip().isHit(
                            offsetX, offsetY, pt1.x, pt1.y);

                    return isHit ? 0 : -1;
                case Gravity.FILL_VERTICAL:
                    return super.hitTestGrip(offsetX, offsetY, coordinates) != -1 ? 0 : -1;
                default:
                    return -1;
            }
        }

        @Override
        public final IAnnotationAdornerAction createLabelAdornerAction() {
            // Dragging a label moves the annotation by deltaX only; deltaY is discarded. The start
            // and end callbacks do nothing.
            return new IAnnotationAdornerAction() {
                @Override
                public void onAdornerDragStarted(float deltaX, float deltaY) {
                }

                @Override
                public void onAdornerDragDelta(float deltaX, float deltaY) {
                    ((VerticalLineAnnotation) annotation).moveAnnotation(deltaX, 0);
                }

                @Override
                public void onAdornedDragEnded() {
                }
            };
        }

        @Override
        public final void placeLabel(AnnotationCoordinates coordinates, CanvasLayout.LayoutParams params, LabelPlacement labelPlacement) {
            // The label's left edge is the line's x. top1 is always the upper end and top2 the
            // lower end, whatever order the points come in. For example, y1 = 300 and y2 = 100
            // give top1 = 100 and top2 = 300. Left and Right use their midpoint, 200.
            PointF pt1 = coordinates.pt1;

            int left = (int) pt1.x;
            float y1 = pt1.y;
            float y2 = coordinates.pt2.y;

            final int top1;
            final int top2;

            if (y1 < y2) {
                top1 = (int) y1;
                top2 = (int) y2;
            } else {
                top1 = (int) y2;
                top2 = (int) y1;
            }

            switch (labelPlacement) {
                case TopLeft:
                    params.setLeftWithAlignment(left, 2);
                    params.setTopWithAlignment(top1, 0);
                    break;
                case Top:
                    params.setLeftWithAlignment(left, 1);
                    params.setTopWithAlignment(top1, 0);
                    break;
                case TopRight:
                    params.setLeftWithAlignment(left, 0);
                    params.setTopWithAlignment(top1, 0);
                    break;
                case Left:
                    params.setLeftWithAlignment(left, 2);
                    params.setTopWithAlignment((top1 + top2) / 2, 4);
                    break;
                case Right:
                    params.setLeftWithAlignment(left, 0);
                    params.setTopWithAlignment((top1 + top2) / 2, 4);
                    break;
                case BottomLeft:
                    params.setLeftWithAlignment(left, 2);
                    params.setTopWithAlignment(top2, 8);
                    break;
                case Bottom:
                    params.setLeftWithAlignment(left, 1);
                    params.setTopWithAlignment(top2, 8);
                    break;
                case BottomRight:
                    params.setLeftWithAlignment(left, 0);
                    params.setTopWithAlignment(top2, 8);
                    break;
                case Axis:
                    // For Axis, the line's x is passed as the top as well, and resetAxisLayout
                    // then adjusts params for the axis returned by getUsedAxis.
                    params.setLeftWithAlignment(left, 1);
                    params.setTopWithAlignment(left, 4);

                    AxisAnnotationHelpers.resetAxisLayout(((VerticalLineAnnotation) this.annotation).getUsedAxis(), params);

                    break;
                default:
                    throw new UnsupportedOperationException("There was unsupported label placement");
            }
        }
    }

    /**
     * The AttributeSet constructors let the view be created from XML layouts; each passes its
     * arguments unchanged to the base class.
     */
    public VerticalLineAnnotation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalLineAnnotation(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public VerticalLineAnnotation(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }
}
