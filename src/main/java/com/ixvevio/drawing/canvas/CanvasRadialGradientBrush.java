/*
 * Implements a radial-gradient brush. Before drawing an ellipse, rectangle or path it re-fits the
 * gradient in the shared paint to the target area (the shape's bounds or the whole canvas, as the
 * mapping mode decides) and then fills the shape through Canvas.
 */
package com.ixvevio.drawing.canvas;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

import com.ixvevio.drawing.common.BrushStyle;
import com.ixvevio.drawing.common.RadialGradientBrushStyle;
import com.ixvevio.drawing.common.TextureMappingMode;

class CanvasRadialGradientBrush extends CanvasBrushBase<RadialGradientBrushStyle>
{
    public CanvasRadialGradientBrush(BrushStyle style, TextureMappingMode mappingMode, float opacity)
    {
        super(style, mappingMode, opacity);
    }

    @Override
    public void drawEllipse(Canvas canvas, RectF bounds)
    {
        // The paint is re-initialised for every shape, since the gradient's geometry depends on
        // the bounds of the shape currently being drawn.
        initPaintForRect(canvas, bounds);
        canvas.drawOval(bounds, paint);
    }

    @Override
    public void drawRectangle(Canvas canvas, RectF bounds)
    {
        initPaintForRect(canvas, bounds);
        canvas.drawRect(bounds, paint);
    }

    @Override
    public int getColorCode()
    {
        // Uses the first colour of the gradient as the brush's single representative colour, which
        // requires the colors array to be non-empty.
        return ((RadialGradientBrushStyle) style).colors[0];
    }

    @Override
    public void drawPath(Canvas canvas, Path path)
    {
        // The path's bounds are recalculated on each draw in PerPrimitive mode, and otherwise the
        // whole canvas is used.
        initPaintForPath(canvas, path);
        canvas.drawPath(path, paint);
    }

}
