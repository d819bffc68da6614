/*
 * Draws the title turned 90 degrees clockwise. Moving the origin to the right edge first keeps the
 * rotated content on the canvas, and restore in finally undoes the transform even if drawing
 * throws.
 */
package com.ixvevio.charting.visuals.axes;

import android.graphics.Canvas;

class VerticalAxisTitleRendererComponent extends VerticalTitleRendererComponentBase
{
    @Override
    public final void drawLayout(Canvas canvas)
    {
        final float maxCanvasWidth = canvas.getWidth();

        try
        {
            canvas.save();

            canvas.translate(maxCanvasWidth, 0);
            canvas.rotate(90.0f);

            super.drawLayout(canvas);
        }
        finally
        {
            canvas.restore();
        }
    }
}
