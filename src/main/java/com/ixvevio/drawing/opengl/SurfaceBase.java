/*
 * Wraps one EGL window surface created through a shared EglCore. eglSurface is EGL_NO_SURFACE
 * before createSurface and again after releaseSurface. Making the surface current, swapping its
 * buffers and releasing the context all delegate to the core.
 */
package com.ixvevio.drawing.opengl;

import android.opengl.EGL14;
import android.opengl.EGLSurface;

abstract class SurfaceBase {

    private final EglCore eglCore;

    public EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;

    public SurfaceBase(final EglCore eglCore) {
        this.eglCore = eglCore;
    }

    public final void makeCurrent() {
        eglCore.makeCurrent(eglSurface);
    }

    public final void createSurface(Object surface) {
        // Only one surface per instance; releaseSurface must run first, as
        // TextureSurface.recreateSurface does.
        if (eglSurface != EGL14.EGL_NO_SURFACE) {
            throw new IllegalStateException("surface already created");
        }

        // Create a window surface, and attach it to the Surface we received.
        eglSurface = eglCore.createWindowSurface(surface);
        if (eglSurface == EGL14.EGL_NO_SURFACE) {
            throw new RuntimeException("eglCreateWindowSurface");
        }
    }

    public final void releaseSurface() {
        eglCore.destroySurface(eglSurface);
        // Resetting the handle allows createSurface to run again.
        eglSurface = EGL14.EGL_NO_SURFACE;
    }

    public final int querySurface() {
        // Swaps buffers for this surface and returns the core's result.
        return eglCore.swapBuffers(eglSurface);
    }

    public final void releaseCurrent() {
        eglCore.makeNothingCurrent();
    }
}
