/*
 * Makes an anchor-point text annotation stretch its minimum size to cover the horizontal and
 * vertical distance between pt1 and pt2, after the base strategy has placed it.
 */
package com.ixvevio.charting.visuals.annotations;

import android.content.Context;
import android.util.AttributeSet;

import com.ixvevio.charting.visuals.layout.CanvasLayout;
import com.ixvevio.core.utility.ComparableUtil;

public class TextAnnotation extends TextAnnotationBase {

    @Override
    public final IAnnotationPlacementStrategy createPlacementStrategy() {
        return new CartesianAnnotationPlacementStrategy(this, true);
    }

    public static class CartesianAnnotationPlacementStrategy extends CartesianTextAnnotationPlacementStrategyBase<TextAnnotation> {

        public CartesianAnnotationPlacementStrategy(AnnotationBase annotation, boolean enableDrag) {
            super(annotation, enableDrag);
        }

        @Override
        public void placeAnnotation(AnnotationCoordinates coordinates, CanvasLayout.LayoutParams layoutParams) {
            super.placeAnnotation(coordinates, layoutParams);

            // The minimum width is the absolute x distance between the two points, truncated to
            // int. For example, pt1.x 10 and pt2.x 60.7 give 50.
            final float minWidth = Math.abs(coordinates.pt2.x - coordinates.pt1.x);

            // Values that ComparableUtil.isDefined rejects leave the current minimum unchanged.
            // The height below follows the same rule.
            if (ComparableUtil.isDefined(minWidth)) {
                annotation.setMinimumWidth((int) minWidth);
            }

            final float minHeight = Math.abs(coordinates.pt2.y - coordinates.pt1.y);

            if (ComparableUtil.isDefined(minHeight)) {
                annotation.setMinimumHeight((int) minHeight);
            }
        }
    }

    public TextAnnotation(Context context) {
        super(context);
    }

    public TextAnnotation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextAnnotation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TextAnnotation(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
