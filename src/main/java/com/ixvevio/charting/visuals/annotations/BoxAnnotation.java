/*
 * Shows any child view stretched over the rectangle between the annotation's two corner points.
 * The placement strategy orders the corners so they can be given in either order, then writes the
 * position and size into the layout params. Setting content replaces every existing child with the
 * single new view.
 */
package com.ixvevio.charting.visuals.annotations;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.ixvevio.charting.visuals.layout.CanvasLayout;

/**
 * A <b>BoxAnnotation</b> allows you to visually mark any rectangular area of the chart with a graphic. The
 * <b>BoxAnnotation</b> is placed between its two corner points.
 */
public class BoxAnnotation extends AnnotationBase
{

    // =========================== Constructors ===========================

    public BoxAnnotation(Context context) {
        super(context);
    }

    public BoxAnnotation(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    public BoxAnnotation(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BoxAnnotation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static class CartesianAnnotationPlacementStrategy extends CartesianAnnotationPlacementStrategyBase<BoxAnnotation> {

        public CartesianAnnotationPlacementStrategy(BoxAnnotation annotation, boolean isVertical) {
            super(annotation, isVertical);
        }

        @Override
        public void placeAnnotation(AnnotationCoordinates coords, CanvasLayout.LayoutParams layoutParams) {
            // Corners are swapped per axis so that left and top hold the smaller values. For
            // example, pt1 (50,80) and pt2 (10,20) give left 10, top 20, right 50 and bottom 80.
            float leftCoord = coords.pt1.x, rightCoord = coords.pt2.x, topCoord = coords.pt1.y, bottomCoord = coords.pt2.y;
            if (rightCoord < leftCoord) {
                float c = rightCoord;
                rightCoord = leftCoord;
                leftCoord = c;
            }
            if (bottomCoord < topCoord) {
                float c = bottomCoord;
                bottomCoord = topCoord;
                topCoord = c;
            }

            // The +1 counts both edge pixels, so a span from 10 to 50 gives a width of 41. The int
            // casts below truncate toward zero.
            float w = rightCoord - leftCoord + 1;
            float h = bottomCoord - topCoord + 1;

            layoutParams.setTop((int) topCoord);
            layoutParams.setLeft((int) leftCoord);
            layoutParams.setWidth((int) w);
            layoutParams.setHeight((int) h);
        }

    }

    public void setContentId(int resId) {
        // Inflated with no parent and not attached, so the view is added only by setContentView.
        setContentView(LayoutInflater.from(getContext()).inflate(resId, null, false));
    }

    public void setContentView(View view) {
        // Removing all children first keeps the box holding exactly one content view.
        removeAllViews();
        addView(view);
    }

    @Override
    public final IAnnotationPlacementStrategy createPlacementStrategy() {
        return new CartesianAnnotationPlacementStrategy(this, true);
    }

}
