/*
 * Runs GL work on its own looper thread bound to one SurfaceTexture. run sets up the looper and
 * handler, creates the EGL context on the surface and calls onSurfaceCreated. It then handles
 * render and quit messages until a quit stops the loop, and finally calls onSurfaceDestroyed and
 * releases EGL. Requests sent before the loop starts wait in the queue until setup is done;
 * requests made before the handler exists are skipped.
 */
package com.ixvevio.drawing.opengl;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.os.Handler;
import android.os.Looper;

import com.ixvevio.core.utility.IxveVioDebugLogger;

final class GLThread extends Thread
{
    private final EglHelper eglHelper = new EglHelper();
    private final SurfaceTexture surfaceTexture;
    private final GLSurfaceTextureHandler textureHandler;

    private GLThreadHandler handler;

    private int surfaceWidth = 0;
    private int surfaceHeight = 0;

    public GLThread(GLSurfaceTextureHandler textureHandler, SurfaceTexture surfaceTexture)
    {
        super("GLThread");
        this.textureHandler = textureHandler;
        this.surfaceTexture = surfaceTexture;
    }

    public final void quit()
    {
        final Handler handler = this.handler;
        if (handler != null)
        {
            // message 1 quits the looper
            handler.sendMessage(handler.obtainMessage(1));
        }
    }

    public final void drawFrame(int width, int height)
    {
        // drop pending render requests, this one draws the latest state
        handler.removeMessages(0);

        IGLRenderer renderer = textureHandler.renderer;

        // The stored size starts at 0, so any nonzero first size reports onSurfaceChanged. For
        // example, two frames at 1080x1920 call it once.
        if (surfaceWidth != width || surfaceHeight != height)
        {
            renderer.onSurfaceChanged(width, height);
            surfaceWidth = width;
            surfaceHeight = height;
        }

        renderer.onDrawFrame();

        int error;
        // A failed swap is only logged, and the loop keeps running.
        if ((error = eglHelper.swapBuffers()) != EGL14.EGL_SUCCESS)
        {
            IxveVioDebugLogger.instance().logError("GLThread", "eglSwapBuffers" + error);
        }
    }


    public final void requestRender(int width, int height)
    {
        if (textureHandler.frameDirty)
        {
            final Handler handler = this.handler;
            if (handler != null)
            {
                // message 0 renders a frame of the given size
                handler.sendMessage(handler.obtainMessage(0, width, height));
                // Cleared only after a message is sent, so a request made before run creates the
                // handler stays dirty and is retried on the next frame.
                textureHandler.frameDirty = false;
            }
        }
    }

    @Override
    public void run()
    {
        Looper.prepare();
        handler = new GLThreadHandler(Looper.myLooper(), this);

        eglHelper.initialize();
        eglHelper.setSurfaceTexture(surfaceTexture);

        textureHandler.renderer.onSurfaceCreated();

        Looper.loop();


        textureHandler.renderer.onSurfaceDestroyed();

        eglHelper.releaseSurface();
        eglHelper.release();
    }
}
