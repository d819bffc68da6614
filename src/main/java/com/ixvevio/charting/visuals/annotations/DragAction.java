/*
 * Moves its annotation by each drag delta, zeroing whichever component the annotation's drag
 * direction does not allow; drag start and end do nothing.
 */
package com.ixvevio.charting.visuals.annotations;

import com.ixvevio.charting.Direction2D;

class DragAction implements IAnnotationAdornerAction
{

    private final AnnotationBase annotation;

    public DragAction(AnnotationBase annotation) {
        this.annotation = annotation;
    }

    @Override
    public void onAdornerDragStarted(float dragX, float dragY) {

    }

    @Override
    public void onAdornerDragDelta(float dragX, float dragY) {
        // XDirection keeps only horizontal movement and YDirection only vertical movement; any
        // other direction value passes both components through.
        Direction2D direction = annotation.getDragDirections();
        if (direction == Direction2D.XDirection)
            dragY = 0;
        else if (direction == Direction2D.YDirection)
            dragX = 0;

        annotation.moveAnnotation(dragX, dragY);
    }

    @Override
    public void onAdornedDragEnded() {

    }

}
