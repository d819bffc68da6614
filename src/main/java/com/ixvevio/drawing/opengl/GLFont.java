package com.ixvevio.drawing.opengl;

import android.graphics.Rect;
import android.graphics.Typeface;

import com.ixvevio.drawing.common.IFont;

/**
 * A view of a FontAtlas at one text size. scaledTextSize is the atlas font size divided by that
 * text size.
 */
final class GLFont implements IFont
{
    private final float textSize;
    public final float scaledTextSize;
    public final FontAtlas atlas;

    public GLFont(FontAtlas atlas, float textSize)
    {
        this.textSize = textSize;
        this.atlas = atlas;
        // Each font holds the atlas's texture, so it stays while any font built on it is open.
        atlas.texture.retain();
        // For example, an atlas font size of 100 and a text size of 20 give 5. Measured widths are
        // divided by it.
        scaledTextSize = atlas.getScaleFor(textSize);
    }

    @Override
    public void measureText(String text, Rect out)
    {
        atlas.measure(text, scaledTextSize, out);
    }

    @Override
    public float getTextSize()
    {
        return textSize;
    }

    @Override
    public Typeface getTypeFace()
    {
        return atlas.typeface;
    }

    @Override
    public void close()
    {
        dispose();
    }

    /**
     * The atlas may be shared through GLAssetManager's cache, so only this font's hold on its
     * texture is released; the texture is deleted once nothing holds it.
     */
    @Override
    public void dispose()
    {
        atlas.texture.release();
        atlas.texture.dispose();
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        GLFont glFont = (GLFont)o;

        // Equality compares the scale, not textSize, together with the atlas.
        if (Float.compare(glFont.scaledTextSize, scaledTextSize) != 0)
            return false;
        return atlas.equals(glFont.atlas);

    }

    @Override
    public int hashCode()
    {
        // +0.0f hashes as 0, while -0.0f keeps its own bits. This matches Float.compare, which
        // treats the two as different.
        int result = (scaledTextSize != +0.0f ? Float.floatToIntBits(scaledTextSize) : 0);
        result = 31 * result + atlas.hashCode();
        return result;
    }
}
