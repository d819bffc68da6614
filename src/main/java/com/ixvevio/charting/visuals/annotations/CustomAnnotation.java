/*
 * Shows a user-supplied child view at an anchor point. Its placement strategy treats the
 * annotation as in bounds only while its first point lies inside the surface's layout area, and
 * setting content replaces all existing children.
 */
package com.ixvevio.charting.visuals.annotations;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

public class CustomAnnotation extends AnchorPointAnnotation
{
    public CustomAnnotation(Context context) {
        super(context);
    }

    public CustomAnnotation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomAnnotation(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomAnnotation(Context context, AttributeSet attrs, int defStyle, int defStyle2) {
        super(context, attrs, defStyle, defStyle2);
    }

    public static class CartesianAnnotationPlacementStrategy extends CartesianAnchorPointAnnotationPlacementStrategyBase<CustomAnnotation> {

        public CartesianAnnotationPlacementStrategy(AnnotationBase annotation, boolean isVertical) {
            super(annotation, isVertical);
        }

        @Override
        public boolean isInBounds(AnnotationCoordinates coords, IAnnotationSurface annotationSurface) {
            // Only pt1 is tested, and all four edges are inclusive: with a layout width of 300, x
            // = 300 is in bounds and x = 300.5 is not.
            PointF pt = coords.pt1;
            return !((pt.x < 0) || (pt.x > annotationSurface.getLayoutWidth())
                    || (pt.y < 0) || (pt.y > annotationSurface.getLayoutHeight()));
        }

    }

    public void setContentId(int resId) {
        setContentView(LayoutInflater.from(getContext()).inflate(resId, null, false));
    }

    public void setContentView(View view) {
        // Existing children are removed first, so only the new view remains.
        removeAllViews();
        addView(view);
    }

    @Override
    public final IAnnotationPlacementStrategy createPlacementStrategy() {
        return new CartesianAnnotationPlacementStrategy(this, true);
    }

}
