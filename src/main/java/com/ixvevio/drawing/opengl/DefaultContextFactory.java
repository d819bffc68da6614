/*
 * Creates and destroys EGL contexts for EglCore through the EGL14 API. Each context is built from
 * the client-version attributes that GLESVersion supplies and shares its objects with no other
 * context.
 */
package com.ixvevio.drawing.opengl;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;

/**
 * @hide
 */
class DefaultContextFactory implements EGLContextFactory
{

    public DefaultContextFactory()
    {
    }

    @Override
    public EGLContext createContext(EGLDisplay eglDisplay, EGLConfig eglConfig, GLESVersion glesVersion)
    {
        // Passing EGL_NO_CONTEXT as the share context means textures and buffers made in this
        // context are visible to no other context.
        EGLContext eglContext = EGL14.eglCreateContext(eglDisplay, eglConfig, EGL14.EGL_NO_CONTEXT,
                glesVersion.getAttribList(), 0);
        GlUtil.checkEglError("eglCreateContext");
        return eglContext;
    }

    @Override
    public void destroyContext(EGLDisplay eglDisplay, EGLContext eglContext)
    {
        EGL14.eglDestroyContext(eglDisplay, eglContext);
    }

}
