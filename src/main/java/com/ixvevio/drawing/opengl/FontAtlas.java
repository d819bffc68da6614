/*
 * Builds a square texture atlas of one typeface's glyphs and records where each character sits.
 * The constructor picks a text size whose line height fits one cell of the square split into one
 * cell per character. It draws every character white on black, left to right, wrapping into new
 * rows, and stores each glyph's rectangle normalized to the texture size. The bitmap becomes a
 * GLTexture that the atlas retains until dispose. measure and getScaleFor convert between atlas
 * pixels and a requested text size.
 */
package com.ixvevio.drawing.opengl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.ixvevio.core.framework.DisposableBase;
import com.ixvevio.core.framework.IDisposable;

import java.util.Arrays;

final class FontAtlas extends DisposableBase implements IDisposable
{

    public final int textureSize[] = new int[2];

    public final GLTexture texture;

    public final Typeface typeface;
    /**
     * Four floats per character of text, in the same order: x, y, width and height, each divided
     * by the texture size.
     */
    public final float glyphRects[];

    public final String text;
    private final float fontSize;
    private final float lineHeight;

    private final static String printableChars;

    static
    {
        // Collects the characters from 0x20 up to but not including 0x7E, 94 in all, as the
        // default character set.
        StringBuilder sb = new StringBuilder(94);

        for (int i = 0x20; i < 0x7E; i++)
        {
            sb.append((char)i);
        }

        printableChars = sb.toString();
    }

    public FontAtlas(Typeface typeface)
    {
        this(typeface, printableChars, 1024);
    }

    public FontAtlas(Typeface typeface, String text, int size)
    {
        this.typeface = typeface;
        this.text = text;
        int len = text.length();
        this.textureSize[0] = size;
        this.textureSize[1] = size;
        this.glyphRects = new float[len * 4];

        // Integer division comes before the square root. For size 1024 and 94 characters, 1048576
        // / 94 = 11155, so each cell is about 105.6 pixels high.
        float textHeight = (float)Math.sqrt(size * size / len);

        Paint paint = new Paint();
        Paint.FontMetrics metrics = new Paint.FontMetrics();

        paint.setTypeface(typeface);
        paint.setAntiAlias(true);

        float fontSize = fitTextSize(paint, metrics, textHeight, textHeight);
        this.fontSize = fontSize;

        float weight = -metrics.top;
        lineHeight = metrics.bottom + weight;

        Bitmap globalBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas globalCanvas = new Canvas(globalBitmap);
        globalCanvas.drawColor(Color.BLACK);
        paint.setColor(Color.WHITE);

        float width[] = new float[1];

        float dx = 0f;
        float dy = -metrics.top;

        float ch = lineHeight / size;
        for (int i = 0, idx = 0; i < len; i++)
        {
            char c[] = new char[] { text.charAt(i) };
            paint.getTextWidths(c, 0, 1, width);

            // A new row starts when the glyph would reach the right edge; every row is lineHeight
            // tall.
            if (dx + width[0] >= size)
            {
                dx = 0;
                dy += lineHeight;
            }
            globalCanvas.drawText(c, 0, 1, dx, dy + weight, paint);
            glyphRects[idx++] = dx / size;
            glyphRects[idx++] = dy / size;
            glyphRects[idx++] = width[0] / size;
            // Every glyph gets the same height, the full top-to-bottom line height.
            glyphRects[idx++] = ch;
            dx += width[0];
        }

        texture = new GLTexture(globalBitmap);
        // Retained here and released in dispose; each GLFont built on the atlas retains the
        // texture again.
        texture.retain();
        globalBitmap.recycle();
    }

    /**
     * Lowers the size one unit at a time, starting from textSize, until the top-to-bottom line
     * height is no more than requiredHeight. metrics is left holding the values for the returned
     * size, which the constructor reads next.
     */
    public static float fitTextSize(Paint paint, Paint.FontMetrics metrics, float requiredHeight, float textSize)
    {
        paint.setTextSize(textSize);
        paint.getFontMetrics(metrics);

        float height = -metrics.top + metrics.bottom;
        if (height > requiredHeight)
        {
            return fitTextSize(paint, metrics, requiredHeight, textSize - 1);
        }
        else
        {
            return textSize;
        }
    }

    public void measure(String text, float scaledSize, Rect out)
    {
        int len = text.length();
        float w = 0;
        for (int i = 0; i < len; i++)
        {
            char c = text.charAt(i);
            int glyphIdx = this.text.indexOf(c);
            w += glyphRects[4 * glyphIdx + 2];
        }
        // Normalized widths are summed, scaled back to atlas pixels and divided by the scale. With
        // fontSize 100 and a 20-unit font, scaledSize is 5, so 500 atlas pixels measure 100.
        out.set(0, 0, (int)(w * textureSize[0] / scaledSize), (int)(lineHeight / scaledSize));
    }

    @Override
    public void dispose()
    {
        texture.release();
        texture.dispose();
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        FontAtlas fontAtlas = (FontAtlas)o;

        // Equality and hashCode both use text, typeface and texture size, the inputs that decide
        // the atlas's content.
        if (!text.equals(fontAtlas.text))
            return false;
        if (!typeface.equals(fontAtlas.typeface))
            return false;
        return Arrays.equals(textureSize, fontAtlas.textureSize);

    }

    @Override
    public int hashCode()
    {
        int result = text.hashCode();
        result = 31 * result + typeface.hashCode();
        result = 31 * result + Arrays.hashCode(textureSize);
        return result;
    }

    public float getScaleFor(float size)
    {
        // For example, an atlas fontSize of 100 and a requested size of 20 give 5; measure divides
        // atlas sizes by this value.
        return this.fontSize / size;
    }

}
