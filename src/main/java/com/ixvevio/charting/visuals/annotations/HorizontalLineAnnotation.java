/*
 * Draws a horizontal line annotation: the base class gives both points, the y of the first point
 * fixes the line, and the masked horizontal gravity sets how far the line reaches across. The line
 * can run from the anchor to the left edge, to the right edge, across the whole surface, or
 * between its own two points. calculateCoordinates sets the endpoints, then drawAnnotation trims
 * the ends by the widest label placed Left or Right. The nested strategy places labels, draws and
 * hit-tests grips, and turns label drags into vertical moves. Gravity is the shared state that
 * coordinates, default label placement, grips and hit tests all read.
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
import com.ixvevio.core.framework.SmartPropertyInteger;

public class HorizontalLineAnnotation extends LineAnnotationWithLabelsBase {
    /**
     * The default is LEFT (0x03) OR RIGHT (0x05), which is 0x07, the same as
     * Gravity.FILL_HORIZONTAL, so a new annotation spans the full surface width.
     */
    public final SmartPropertyInteger horizontalGravityProperty =
            new SmartPropertyInteger(Gravity.RIGHT | Gravity.LEFT);
    /**
     * The widest label on each side, in pixels; calculateLabelOffsets rebuilds both widths on
     * every draw.
     */
    private int leftLabelsWidth;
    private int rightLabelsWidth;

    public HorizontalLineAnnotation(Context context) {
        super(context);
    }

    public HorizontalLineAnnotation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalLineAnnotation(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public HorizontalLineAnnotation(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public final int getHorizontalGravity() {
        return horizontalGravityProperty.getValue();
    }

    public final void setHorizontalGravity(int horizontalGravity) {
        this.horizontalGravityProperty.setStrongValue(horizontalGravity);
    }

    /**
     * The mask drops vertical and other bits, so a value such as RIGHT|TOP still matches the RIGHT
     * case in every switch below.
     */
    private int getHorizontalGravityMasked() {
        return getHorizontalGravity() & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    @Override
    public final IAnnotationPlacementStrategy createPlacementStrategy() {
        return new CartesianAnnotationPlacementStrategy(this, true);
    }

    /**
     * Returns the Y axis when the X axis is horizontal, otherwise the X axis. In both cases this
     * is the vertical axis on which the line's value lies, and the Axis label placement lays out
     * against it.
     */
    @Override
    public IAxis getUsedAxis() {
        IAxis xAxis = getXAxis();
        return xAxis.isHorizontalAxis() ? getYAxis() : xAxis;
    }

    /**
     * Static entry point that the nested strategy uses to read the masked gravity for drawing and
     * hit-testing grips.
     */
    public static int getMaskedHorizontalGravity(HorizontalLineAnnotation annotation) {
        return annotation.getHorizontalGravityMasked();
    }

    @Override
    public final void calculateCoordinates(AnnotationCoordinates coordinatesOut,
                                           IAnnotationSurface annotationSurface,
                                           ICoordinateCalculator transformX,
                                           ICoordinateCalculator transformY) {
        // The base call fills pt1 and pt2 in surface pixels; the code below then overwrites pt2.y
        // and both x values.
        super.calculateCoordinates(coordinatesOut,
                annotationSurface,
                transformX,
                transformY);

        // horizontal line
        coordinatesOut.pt2.y = coordinatesOut.pt1.y;
        final float x1;
        final float x2;

        // Example with a layout width of 800 and pt1.x of 300: LEFT gives 300 to 0, RIGHT gives
        // 300 to 800, FILL gives 0 to 800, and CENTER keeps both computed x values. Any other
        // masked value, such as 0, throws.
        switch (getHorizontalGravityMasked()) {

            case Gravity.LEFT:
                x1 = coordinatesOut.pt1.x;
                x2 = 0;
                break;

            case Gravity.RIGHT:
                x1 = coordinatesOut.pt1.x;
                x2 = annotationSurface.getLayoutWidth();
                break;

            case Gravity.FILL_HORIZONTAL:
                x1 = 0;
                x2 = annotationSurface.getLayoutWidth();
                break;

            case Gravity.CENTER_HORIZONTAL:
                x1 = coordinatesOut.pt1.x;
                x2 = coordinatesOut.pt2.x;
                break;

            default:
                throw new UnsupportedOperationException("The only supported gravity is "
                        + "Gravity.LEFT, Gravity.RIGHT, "
                        + "Gravity.CENTER_HORIZONTAL and Gravity.FILL_HORIZONTAL");
        }

        // Both x values are written only after the switch, so the CENTER case reads pt2.x before
        // it is replaced.
        coordinatesOut.pt1.x = x1;
        coordinatesOut.pt2.x = x2;
    }

    @Override
    public final void drawAnnotation(Canvas canvas, PointF pt1, PointF pt2) {
        // Recomputed before each draw so the trim uses the labels' current measured widths.
        calculateLabelOffsets();
        // shorten the line so it does not run under labels placed on the left or right
        if (pt1.x < pt2.x) {
            pt1.x += leftLabelsWidth;
            pt2.x -= rightLabelsWidth;
        } else {
            pt2.x += leftLabelsWidth;
            pt1.x -= rightLabelsWidth;
        }

        super.drawAnnotation(canvas, pt1, pt2);
    }

    /**
     * Auto labels are first resolved through getDefaultLabelPlacement. Only Left and Right labels
     * count, because TopLeft, Bottom and the other placements sit above or below the line. With no
     * labels, both widths stay 0 and the line is not trimmed.
     */
    private void calculateLabelOffsets() {
        rightLabelsWidth = 0;
        leftLabelsWidth = 0;
        for (int i = 0, size = annotationLabels.size(); i < size; i++) {
            AnnotationLabel label = annotationLabels.get(i);
            LabelPlacement labelPlacement = label.getLabelPlacement();
            labelPlacement = (labelPlacement
                    == LabelPlacement.Auto ? getDefaultLabelPlacement() : labelPlacement);

            if (labelPlacement == LabelPlacement.Left) {
                leftLabelsWidth = (int) Math.max(leftLabelsWidth, label.getMeasuredWidth());

            } else if (labelPlacement == LabelPlacement.Right) {
                rightLabelsWidth = (int) Math.max(rightLabelsWidth, label.getMeasuredWidth());
            }
        }
    }

    /**
     * Gives the placement that Auto labels resolve to. FILL, which is the default gravity, puts
     * labels on the axis. An unknown gravity falls back to Top here instead of throwing.
     */
    @Override
    public final LabelPlacement getDefaultLabelPlacement() {
        switch (getHorizontalGravityMasked()) {
            case Gravity.LEFT:
                return LabelPlacement.TopLeft;

            case Gravity.RIGHT:
                return LabelPlacement.TopRight;

            case Gravity.FILL_HORIZONTAL:
                return LabelPlacement.Axis;

            case Gravity.CENTER_HORIZONTAL:
                return LabelPlacement.Top;

            default:
                return LabelPlacement.Top;
        }
    }

    public static class CartesianAnnotationPlacementStrategy
            extends CartesianAnnotationWithLabelsPlacementStrategyBase<HorizontalLineAnnotation> {
        public CartesianAnnotationPlacementStrategy(AnnotationBase annotation,
                                                    boolean geometryChangesOnChartResize) {
            super(annotation, geometryChangesOnChartResize);
        }

        @Override
        public final IAnnotationAdornerAction createLabelAdornerAction() {
            // Label drags pass only dy, so dragging a label moves the whole line up or down and
            // never sideways. The start and end callbacks do nothing.
            return new IAnnotationAdornerAction() {
                @Override
                public void onAdornerDragStarted(float x1, float y1) {

                }

                @Override
                public void onAdornerDragDelta(float dx, float dy) {
                    ((HorizontalLineAnnotation) annotation).moveAnnotation(0, dy);
                }

                @Override
                public void onAdornedDragEnded() {

                }
            };
        }

        @Override
        public final void drawGrips(Canvas ctx, AnnotationCoordinates coordinates) {
            HorizontalLineAnnotation horizontalLineAnnotation
                    = (HorizontalLineAnnotation) annotation;
            // CENTER and FILL use the base grips. LEFT and RIGHT draw one resizing grip at the
            // anchor, moved by the surface bounds into canvas coordinates.
            int gravity = getMaskedHorizontalGravity(horizontalLineAnnotation);
            switch (gravity) {
                case Gravity.CENTER_HORIZONTAL:
                case Gravity.FILL_HORIZONTAL:
                    super.drawGrips(ctx, coordinates);
                    break;

                default:
                    final float x = coordinates.pt1.x + coordinates.annotationsSurfaceBounds.left;
                    final float y = coordinates.pt1.y + coordinates.annotationsSurfaceBounds.top;
                    horizontalLineAnnotation.getResizingGrip().onDraw(ctx, x, y);
                    break;
            }
        }

        /**
         * Returns a grip index, or -1 when nothing is hit.
         */
        @Override
        public final int hitTestGrip(float x,
                                     float y,
                                     AnnotationCoordinates coordinates) {
            HorizontalLineAnnotation horizontalLineAnnotation
                    = (HorizontalLineAnnotation) annotation;
            // LEFT and RIGHT test the single grip at pt1 and report index 0. FILL collapses any
            // base hit to index 0. CENTER passes the base index through. Any other value returns
            // -1.
            int gravity = getMaskedHorizontalGravity(horizontalLineAnnotation);
            switch (gravity) {
                case Gravity.LEFT:
                case Gravity.RIGHT:
                    final float cx = coordinates.pt1.x;
                    final float cy = coordinates.pt1.y;
                    //noinspection ConstantConditions
                    if (horizontalLineAnnotation.getResizingGrip().isHit(x, y, cx, cy)) {
                        return 0;
                    }

                    break;

                case Gravity.CENTER_HORIZONTAL:
                    return super.hitTestGrip(x, y, coordinates);

                case Gravity.FILL_HORIZONTAL:
                    if (super.hitTestGrip(x, y, coordinates) != -1) {
                        return 0;
                    }

                    break;
            }

            return -1;
        }

        /**
         * Adds nothing to the path, so this strategy contributes no path geometry.
         */
        @Override
        public final void buildPath(Path path, AnnotationCoordinates coordinates) {
        }

        @Override
        public final void placeLabel(AnnotationCoordinates coordinates,
                                     CanvasLayout.LayoutParams labelParams,
                                     LabelPlacement labelPlacement) {
            // Both x values are ordered into left and right, so the placement does not depend on
            // which point lies where. Example: pt1.x 300 and pt2.x 0 give left 0 and right 300,
            // and Top centres the label at 150.
            final int y1 = (int) coordinates.pt1.y;
            final float x1 = coordinates.pt1.x;
            final float x2 = coordinates.pt2.x;

            final int left;
            final int right;
            if (x1 < x2) {
                left = (int) x1;
                right = (int) x2;
            } else {
                left = (int) x2;
                right = (int) x1;
            }

            // Each placement chooses an anchor (the midpoint, left or right for x, and the line's
            // y for y) plus alignment codes. Axis placement then hands the params to
            // AxisAnnotationHelpers for the vertical axis. Any placement not listed throws.
            switch (labelPlacement) {
                case Top:
                    labelParams.setLeftWithAlignment((right + left) / 2, 1);
                    labelParams.setTopWithAlignment(y1, 8);
                    break;

                case Bottom:
                    labelParams.setLeftWithAlignment((right + left) / 2, 1);
                    labelParams.setTopWithAlignment(y1, 0);
                    break;

                case Left:
                    labelParams.setLeftWithAlignment(left, 0);
                    labelParams.setTopWithAlignment(y1, 4);
                    break;

                case TopLeft:
                    labelParams.setLeftWithAlignment(left, 0);
                    labelParams.setTopWithAlignment(y1, 8);
                    break;

                case BottomLeft:
                    labelParams.setLeftWithAlignment(left, 0);
                    labelParams.setTopWithAlignment(y1, 0);
                    break;

                case Right:
                    labelParams.setLeftWithAlignment(right, 2);
                    labelParams.setTopWithAlignment(y1, 4);
                    break;

                case TopRight:
                    labelParams.setLeftWithAlignment(right, 2);
                    labelParams.setTopWithAlignment(y1, 8);
                    break;

                case BottomRight:
                    labelParams.setLeftWithAlignment(right, 2);
                    labelParams.setTopWithAlignment(y1, 0);
                    break;

                case Axis:
                    labelParams.setLeftWithAlignment(y1, 1);
                    labelParams.setTopWithAlignment(y1, 4);
                    AxisAnnotationHelpers.resetAxisLayout(
                            ((HorizontalLineAnnotation) annotation).getUsedAxis()
                            , labelParams);
                    break;

                default:
                    throw new UnsupportedOperationException("There was unsupported label placement");
            }
        }

    }
}
