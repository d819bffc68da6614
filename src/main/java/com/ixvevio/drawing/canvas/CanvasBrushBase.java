/*
 * Shared base for Canvas brushes that stores the brush style, opacity and mapping mode, and
 * reconfigures the inherited Paint right before every draw. When configuring, it passes
 * style.initPaint a rectangle in whole pixels: either the bounds of the primitive being drawn or
 * the full canvas, depending on the mapping mode. Subclasses provide the draw methods and are
 * expected to call initPaintForRect or initPaintForPath before they draw. Equality and hashing
 * depend on the style, opacity and mapping mode.
 */
package com.ixvevio.drawing.canvas;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.ixvevio.drawing.common.BrushStyle;
import com.ixvevio.drawing.common.IBrush2D;
import com.ixvevio.drawing.common.TextureMappingMode;

abstract class CanvasBrushBase<T extends BrushStyle> extends CanvasPathColorBase implements IBrush2D
{
    public final BrushStyle style;
    public final float opacity;
    public final TextureMappingMode mappingMode;

    /**
     * A scratch rectangle used by initPaintForPath, reused on every path draw so that no new RectF
     * has to be allocated each time.
     */
    private final RectF bounds = new RectF();
    private final boolean transparent;

    public CanvasBrushBase(BrushStyle style, TextureMappingMode mappingMode, float opacity)
    {
        this.style = style;
        this.opacity = opacity;
        this.mappingMode = mappingMode;
        // Only an opacity of exactly 0f on a visible style produces true; an opacity such as
        // 0.001f still counts as non-transparent.
        this.transparent = this.opacity == 0f && style.isVisible();
    }

    @Override
    public boolean equals(Object o)
    {
        if(this == o) return true;
        if(o == null || getClass() != o.getClass()) return false;

        CanvasBrushBase that = (CanvasBrushBase) o;

        // Float.compare treats 0.0f and -0.0f as different values and treats two NaN values as
        // equal.
        return Float.compare(that.opacity, opacity) == 0 && style.equals(that.style) && mappingMode == that.mappingMode;

    }

    @Override
    public int hashCode()
    {
        int result = style.hashCode();
        // Since != considers -0.0f equal to +0.0f, both contribute 0 here. The contract still
        // holds because objects that are not equal are allowed to share a hash.
        result = 31 * result + (opacity != +0.0f ? Float.floatToIntBits(opacity) : 0);
        result = 31 * result + mappingMode.hashCode();
        return result;
    }

    @Override
    public final boolean isTransparent() { return transparent; }

    public final void initPaintForPath(Canvas canvas, Path path)
    {
        // In PerPrimitive mode the paint is fitted to the path's own bounds, with each value
        // truncated to an int: a left of 10.7 and a width of 20.9 become 10 and 20. Any other mode
        // fits it to the whole canvas, starting at 0,0.
        if (mappingMode == TextureMappingMode.PerPrimitive)
        {
            path.computeBounds(bounds, true);
            final int left = (int) bounds.left;
            final int top = (int) bounds.top;
            final int width = (int) bounds.width();
            final int height = (int) bounds.height();
            style.initPaint(paint, opacity, left, top, width, height);
        }
        else
        {
            final int width = canvas.getWidth();
            final int height = canvas.getHeight();
            style.initPaint(paint, opacity, 0, 0, width, height);
        }
    }

    /**
     * The parameter hides the scratch bounds field, so the rectangle supplied by the caller is
     * used directly and is never copied.
     */
    public final void initPaintForRect(Canvas canvas, RectF bounds)
    {
        if (mappingMode == TextureMappingMode.PerPrimitive)
        {
            final int left = (int) bounds.left;
            final int top = (int) bounds.top;
            final int width = (int) bounds.width();
            final int height = (int) bounds.height();
            style.initPaint(paint, opacity, left, top, width, height);
        }
        else
        {
            final int width = canvas.getWidth();
            final int height = canvas.getHeight();
            style.initPaint(paint, opacity, 0, 0, width, height);
        }
    }

    /**
     * Implementations should call initPaintForRect or initPaintForPath first, because the shared
     * paint still holds whatever the previous draw configured.
     */
    public abstract void drawEllipse(Canvas canvas, RectF bounds);

    public abstract void drawRectangle(Canvas canvas, RectF bounds);

    public abstract void drawPath(Canvas canvas, Path path);

    @Override
    public void dispose()
    {
    }
}
