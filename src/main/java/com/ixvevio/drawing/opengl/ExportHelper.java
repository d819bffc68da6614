/*
 * Renders an IDrawable offscreen and composites the result onto an Android Bitmap. drawOntoBitmap
 * builds a throwaway EglCore with a pbuffer the size of the bitmap and makes it current. It then
 * runs a fresh MyGLRenderer through create, resize, draw and destroy. The pixels are read back
 * with glReadPixels and blended over the bitmap's existing pixels before EGL is torn down.
 */
package com.ixvevio.drawing.opengl;

import android.graphics.Bitmap;
import android.opengl.EGLSurface;
import android.opengl.GLES20;

import com.ixvevio.drawing.common.IDrawable;

import java.nio.Buffer;
import java.nio.IntBuffer;

final class ExportHelper
{

    private static void renderDrawable(IDrawable target, int width, int height)
    {
        // The renderer's GL resources are created and destroyed inside the pbuffer's context,
        // which must already be current.
        MyGLRenderer renderer = new MyGLRenderer(target);
        renderer.onSurfaceCreated();
        renderer.onSurfaceChanged(width, height);
        renderer.onDrawFrame();
        renderer.onSurfaceDestroyed();
    }

    public static void drawOntoBitmap(Bitmap bitmap, IDrawable target)
    {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        EglCore core = new EglCore(new PBufferConfigChooser(), new DefaultContextFactory(),
                new DefaultWindowSurfaceFactory(), GLESVersion.OpenGLES20);

        core.initialize();

        EGLSurface surface = core.createPbufferSurface(width, height);
        core.makeCurrent(surface);

        renderDrawable(target, width, height);
        core.swapBuffers(surface);

        // Pixels are read while the pbuffer is still current, because glReadPixels reads from the
        // current context's read surface.
        blendPixelsInto(bitmap, 0, 0, width, height);

        // Teardown runs unbind, then destroy surface, then release, so neither the surface nor the
        // context is bound when EGL destroys it.
        core.makeNothingCurrent();
        core.destroySurface(surface);
        core.release();
    }

    private static void blendPixelsInto(Bitmap bitmap, int x, int y, int width, int height)
    {
        // r0 holds the bitmap's current pixels and becomes the output; r1 receives the GL pixels.
        // Each has width*height ints, one per pixel.
        int[] r0 = new int[width * height];
        int[] r1 = new int[width * height];
        final IntBuffer pixels = IntBuffer.wrap(r1);
        ((Buffer) pixels).position(0);
        GLES20.glReadPixels(x, y, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);

        bitmap.getPixels(r0, 0, width, 0, 0, width, height);
        int h = height;
        int w = width;
        // GL rows run bottom-up, so row i is blended into bitmap row h - i - 1
        for (int i = 0; i < h; i++)
        {
            for (int j = 0; j < w; j++)
            {
                int trg = r0[j + width * (h - i - 1)];
                int src = r1[j + i * w];

                // A GL pixel with alpha 0 leaves the bitmap pixel unchanged.
                final int a = (src >> 24) & 0xFF;
                if (a > 0)
                {
                    // Source-over blending with the source taken as premultiplied: out = src + dst
                    // * (255 - a) / 255 for each channel, alpha included.
                    final int as = 255 - a;
                    // read pixels are RGBA bytes, bitmap pixels are ARGB ints
                    final int sr = src & 0xFF;
                    final int sg = (src >> 8) & 0xFF;
                    final int sb = (src >> 16) & 0xFF;
                    final int ss = (src >> 24) & 0xFF;
                    final int db = (trg >> 0) & 0xFF;
                    final int dg = (trg >> 8) & 0xFF;
                    final int dr = (trg >> 16) & 0xFF;
                    final int ds = (trg >> 24) & 0xFF;
                    // d * as * 0x8081 >> 23 approximates d * as / 255
                    int argb = (sb + (db * as * 0x8081 >> 23))
                            | (sg + (dg * as * 0x8081 >> 23)) << 8
                            | (sr + (dr * as * 0x8081 >> 23)) << 16
                            | (ss + (ds * as * 0x8081 >> 23)) << 24;

                    r0[j + width * (h - i - 1)] = argb;
                }
            }
        }
        // The whole array is written back, including pixels the loop left untouched.
        bitmap.setPixels(r0, 0, width, 0, 0, width, height);
    }

}
