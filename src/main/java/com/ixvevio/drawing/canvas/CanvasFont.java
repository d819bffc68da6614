/*
 * Provides a text font as a Paint that is set up once from a FontStyle and afterwards read for
 * size, typeface and text measurement. Two fonts are equal when their text size and typeface are
 * equal.
 */
package com.ixvevio.drawing.canvas;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.ixvevio.drawing.common.FontStyle;
import com.ixvevio.drawing.common.IFont;

class CanvasFont implements IFont
{
    public final Paint paint;

    public CanvasFont(final FontStyle style)
    {
        this.paint = new Paint();
        style.initPaint(paint);
    }

    @Override
    public void close() { dispose(); }

    @Override
    public boolean equals(Object o)
    {
        if(this == o) return true;
        if(o == null || getClass() != o.getClass()) return false;

        CanvasFont that = (CanvasFont) o;

        // Only text size and typeface take part in equality; any other Paint setting that the
        // style may apply is ignored.
        return Float.compare(that.paint.getTextSize(), paint.getTextSize()) == 0 && paint.getTypeface().equals(that.paint.getTypeface());

    }

    @Override
    public final float getTextSize() { return paint.getTextSize(); }
    @Override
    public final Typeface getTypeFace() { return paint.getTypeface(); }

    @Override
    public int hashCode()
    {
        int result = paint.getTypeface().hashCode();
        result = 31 * result + (paint.getTextSize() != +0.0f ? Float.floatToIntBits(paint.getTextSize()) : 0);
        return result;
    }

    @Override
    public void dispose() { }

    @Override
    public void measureText(String label, Rect rect)
    {
        // The width is truncated, so 37.8 px becomes 37. The height is simply the text size, not a
        // measurement of the actual glyphs, and the rectangle always starts at 0,0.
        final int width = (int)paint.measureText(label);
        final int height = (int)paint.getTextSize();
        rect.set(0, 0, width, height);
    }
}
