/*
 * Draws the title turned 90 degrees counter-clockwise. Moving the origin to the bottom edge first
 * keeps it on the canvas, and restore in finally undoes the transform.
 */
package com.ixvevio.charting.visuals.axes;

import android.graphics.Canvas;

class VerticalFlippedAxisTitleRendererComponent extends VerticalTitleRendererComponentBase
{
    @Override
    public final void drawLayout(Canvas canvas)
    {
        final float height = canvas.getHeight();

        try
        {
            canvas.save();

            canvas.translate(0, height);
            canvas.rotate(-90.0f);

            super.drawLayout(canvas);
        }
        finally
        {
            canvas.restore();
        }
    }
}
