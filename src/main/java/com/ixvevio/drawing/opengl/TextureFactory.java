/*
 * Allocates an ARGB_8888 bitmap of a fixed size with a Canvas over it. fillWithBrush paints the
 * whole area with a BrushStyle and returns the factory, so calls chain before getBitmap.
 */
package com.ixvevio.drawing.opengl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.ixvevio.drawing.common.BrushStyle;

class TextureFactory {

    private final Canvas canvas;
    private final Bitmap bitmap;
    private final int width;
    private final int height;
    private final Paint paint = new Paint();

    public TextureFactory(final int width, final int height) {
        this.width = width;
        this.height = height;
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
    }

    public TextureFactory fillWithBrush(BrushStyle brush) {
        // initPaint receives the full bitmap bounds before the covering rectangle is drawn with
        // that paint.
        brush.initPaint(paint, 0, 0, width, height);
        canvas.drawRect(0, 0, width, height, paint);
        return this;
    }

    public Bitmap getBitmap() {
        // Returns the same bitmap every time, and later fills draw over it.
        return bitmap;
    }
}
