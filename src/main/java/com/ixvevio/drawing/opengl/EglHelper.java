/*
 * Pairs an OpenGL ES 2.0 EglCore with at most one TextureSurface. setSurfaceTexture creates the
 * surface on its first call; on later calls it releases and recreates the surface, and it swaps
 * buffers each time. release frees only the core, so releaseSurface is a separate step.
 */
package com.ixvevio.drawing.opengl;

import android.graphics.SurfaceTexture;

final class EglHelper
{

    private final EglCore core;
    private TextureSurface surface;

    public EglHelper()
    {
        core = new EglCore(new DefaultConfigChooser(), new DefaultContextFactory(),
                new DefaultWindowSurfaceFactory(), GLESVersion.OpenGLES20);
    }

    public void setSurfaceTexture(SurfaceTexture surfaceTexture)
    {
        if (surface == null)
        {
            surface = new TextureSurface(core, surfaceTexture);
        }
        else
        {
            surface.releaseCurrent();
            surface.recreateSurface(surfaceTexture);
        }
        surface.swapBuffers();
    }

    /**
     * Discards all resources held by this class, notably the EGL context.
     */
    public void release()
    {
        core.release();
    }

    public void initialize()
    {
        core.initialize();
    }

    public int getTextureId()
    {
        // Throws NullPointerException before the first setSurfaceTexture or after releaseSurface.
        return surface.querySurface();
    }

    public void releaseSurface()
    {
        if (surface != null)
        {
            surface.release();
            surface = null;
        }
    }
}
