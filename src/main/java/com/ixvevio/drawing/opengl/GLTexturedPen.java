/*
 * Pen whose color and transparency come from a GLTextureBrush it owns. dispose disposes that brush
 * too, and equality and hashing add the brush to the base pen's fields.
 */
package com.ixvevio.drawing.opengl;

import com.ixvevio.drawing.common.PenStyle;

/**
 * Pen that uses Texture for rendering
 */
final class GLTexturedPen extends GLPenBase
{
    public final GLTextureBrush brush;

    public GLTexturedPen(PenStyle from, GLTextureBrush brush)
    {
        super(from);
        this.brush = brush;
    }

    @Override
    public void dispose()
    {
        super.dispose();
        brush.dispose();
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        // Checks the exact class first; super.equals then compares thickness, antialiasing and
        // dashes before the brush is compared.
        if (o == null || GLTexturedPen.class != o.getClass())
        {
            return false;
        }
        if (!super.equals(o))
        {
            return false;
        }

        GLTexturedPen that = (GLTexturedPen) o;

        return brush.equals(that.brush);
    }

    @Override
    public int getColorCode()
    {
        return brush.getColorCode();
    }

    @Override
    public int hashCode()
    {
        int result = super.hashCode();
        result = 31 * result + brush.hashCode();
        return result;
    }

    @Override
    public boolean isTransparent()
    {
        return brush.isTransparent();
    }
}
