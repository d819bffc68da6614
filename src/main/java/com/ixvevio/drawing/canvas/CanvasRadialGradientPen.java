/*
 * Implements a stroking pen coloured by a radial gradient. Before each draw it positions the
 * gradient over the full canvas and then switches the paint to stroke mode.
 */
package com.ixvevio.drawing.canvas;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.ixvevio.drawing.common.BrushStyle;
import com.ixvevio.drawing.common.PenStyle;
import com.ixvevio.drawing.common.RadialGradientPenStyle;

final class CanvasRadialGradientPen extends CanvasPenBase<RadialGradientPenStyle>
{
    public CanvasRadialGradientPen(PenStyle style, float opacity)
    {
        super(style, opacity);
    }

    @Override
    public final void preparePaint(final Canvas canvas)
    {
        final BrushStyle fillStyle = ((RadialGradientPenStyle) style).gradientStyle;
        final int width = canvas.getWidth();
        final int height = canvas.getHeight();
        // The gradient is laid over the whole canvas instead of the shape, so shapes drawn at
        // different places show different parts of it.
        fillStyle.initPaint(paint, 0, 0, width, height);
        // Setting stroke mode last ensures the outline is drawn whatever paint style the gradient
        // setup left behind.
        paint.setStyle(Paint.Style.STROKE);
    }
}
