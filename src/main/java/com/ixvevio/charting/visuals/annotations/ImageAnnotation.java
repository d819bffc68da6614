/*
 * Shows a drawable resource as a chart annotation inside an ImageContainer child view. The image,
 * size and scale mode are forwarded to that container. The placement strategy stretches the
 * container between the two transformed points: it orders the corners and writes the pixel size
 * into both the layout params and the container's desired size. The container's property listeners
 * then apply that size to its ImageView on the UI thread.
 */
package com.ixvevio.charting.visuals.annotations;

import android.content.Context;
import android.widget.ImageView;

import com.ixvevio.charting.visuals.layout.CanvasLayout;

@SuppressWarnings("UnusedDeclaration")
public class ImageAnnotation extends AnnotationBase {
    private ImageContainer container;
    private int desiredWidth;
    private int desiredHeight;
    /**
     * The default is recorded only in this field; setContentMode updates both this field and the
     * container.
     */
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_XY;

    public ImageAnnotation(Context context) {
        // The container is created and added as a child during construction, so every delegate
        // below can use it straight away.
        super(context);
        addContainer(context);
    }

    public static ImageContainer getImageContainer(ImageAnnotation annotation) {
        return annotation.container;
    }

    public final Integer getImage() {
        return container.getImage();
    }

    public final void setImage(Integer imageResourceId) {
        container.setImage(imageResourceId);
    }

    /**
     * Converts dip to pixels using the display density. Example: density 2.0 turns 50 by 30 dip
     * into 100 by 60 px; the cast truncates fractions.
     */
    public final void setDesiredSize(int sizeXInDip, int sizeYInDip) {
        float scale = container.getContext().getResources().getDisplayMetrics().density;
        this.desiredWidth = (int) (sizeXInDip * scale);
        this.desiredHeight = (int) (sizeYInDip * scale);
        container.setDesiredWidth(this.desiredWidth);
        container.setDesiredHeight(this.desiredHeight);
    }

    public final void setContentMode(ImageView.ScaleType scaleType) {
        container.setContentMode(scaleType);
        this.scaleType = scaleType;
    }

    @Override
    public final IAnnotationPlacementStrategy createPlacementStrategy() {
        return new CartesianAnnotationPlacementStrategy(this, true);
    }

    private void addContainer(Context context) {
        container = new ImageContainer(context);
        addView(this.container);
    }

    /**
     * A non-static inner class, so each instance is tied to an ImageAnnotation;
     * createPlacementStrategy creates it with this.
     */
    public class CartesianAnnotationPlacementStrategy
            extends CartesianAnnotationPlacementStrategyBase<ImageAnnotation> {
        public CartesianAnnotationPlacementStrategy(AnnotationBase annotation,
                                                    boolean geometryChangesOnChartResize) {
            super(annotation, geometryChangesOnChartResize);
        }

        @Override
        public void placeAnnotation(AnnotationCoordinates coordinates,
                                    CanvasLayout.LayoutParams params) {
            float xTransformed1 = coordinates.pt1.x;
            float xTransformed2 = coordinates.pt2.x;
            float yTransformed1 = coordinates.pt1.y;
            float yTransformed2 = coordinates.pt2.y;

            // normalize so that point 1 is the top-left corner
            if (xTransformed2 < xTransformed1) {
                float tmp = xTransformed2;
                xTransformed2 = xTransformed1;
                xTransformed1 = tmp;
            }
            if (yTransformed2 < yTransformed1) {
                float tmp = yTransformed1;
                yTransformed1 = yTransformed2;
                yTransformed2 = tmp;
            }

            // The +1 counts both end pixels. Example: x from 10 to 59 gives a width of 50. A NaN
            // coordinate makes the size NaN, which selects the fallback below.
            float width1 = xTransformed2 - xTransformed1 + 1;
            float height2 = yTransformed2 - yTransformed1 + 1;

            params.setLeft((int) xTransformed1);
            params.setTop((int) yTransformed1);

            ImageContainer imageContainer = getImageContainer((ImageAnnotation) annotation);
            if (!Float.isNaN(width1)) {
                int width = (int) width1;
                params.setWidth(width);
                imageContainer.setDesiredWidth(width);
            } else {
                // Falls back to the last desired width, as set by setDesiredSize or by an earlier
                // placement.
                params.setWidth((Integer) imageContainer.desiredWidthProperty.getValue());
            }

            if (!Float.isNaN(height2)) {
                int height = (int) height2;
                params.setHeight(height);
                imageContainer.setDesiredHeight(height);
            } else {
                params.setHeight((Integer) imageContainer.desiredHeightProperty.getValue());
            }
        }
    }
}
