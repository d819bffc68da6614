/*
 * Creates and destroys EGL window surfaces for EglCore. A native window object is wrapped in a
 * surface on the given display and config, with an empty attribute list, and a null result becomes
 * an exception.
 */
package com.ixvevio.drawing.opengl;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;

class DefaultWindowSurfaceFactory implements EGLWindowSurfaceFactory
{

    public DefaultWindowSurfaceFactory()
    {
    }

    @Override
    public EGLSurface createWindowSurface(EGLDisplay eglDisplay, EGLConfig eglConfig, Object nativeWindow)
    {
        // The attribute list holds only the EGL_NONE terminator, so the surface takes EGL's
        // default attributes.
        EGLSurface eglSurface = EGL14.eglCreateWindowSurface(eglDisplay, eglConfig, nativeWindow,
                new int[] { EGL14.EGL_NONE }, 0);
        GlUtil.checkEglError("eglCreateWindowSurface");
        // A null surface is turned into a RuntimeException here, so callers never receive null
        // from this factory.
        if (eglSurface == null)
        {
            throw new RuntimeException("surface was null");
        }
        return eglSurface;
    }

    @Override
    public void destroySurface(EGLDisplay eglDisplay, EGLSurface eglSurface)
    {
        EGL14.eglDestroySurface(eglDisplay, eglSurface);
    }

}
