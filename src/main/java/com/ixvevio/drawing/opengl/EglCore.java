/*
 * Owns one EGL display, config and context, and hands out surfaces bound to them. initialize must
 * run first: it opens the default display, lets the config chooser pick a config and asks the
 * context factory for a context. The surface methods, makeCurrent, makeNothingCurrent and
 * swapBuffers all use the values it stored. Window surfaces go through the window surface factory,
 * while pbuffers are made here directly. release destroys the context and terminates the display,
 * and finalize calls release when the object is collected without it.
 */
package com.ixvevio.drawing.opengl;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;

import com.ixvevio.core.utility.IxveVioDebugLogger;

class EglCore
{
    private final EGLConfigChooser configChooser;
    private final EGLContextFactory contextFactory;
    private final EGLWindowSurfaceFactory windowSurfaceFactory;
    private final GLESVersion version;

    /**
     * Null until initialize and again after release. A non-null display marks the core as set up,
     * both for the repeat-initialize check and for finalize.
     */
    private EGLDisplay eglDisplay = null;
    private EGLConfig eglConfig = null;
    private EGLContext eglContext = null;

    /**
     * Set only after every initialization step has succeeded and cleared by release; no method in
     * this class reads it.
     */
    private boolean initialized = false;

    public EglCore(EGLConfigChooser configChooser, EGLContextFactory contextFactory,
            EGLWindowSurfaceFactory windowSurfaceFactory, GLESVersion version)
    {
        this.configChooser = configChooser;
        this.contextFactory = contextFactory;
        this.windowSurfaceFactory = windowSurfaceFactory;
        this.version = version;
    }

    public void initialize()
    {
        // Calling initialize twice without a release in between throws, because release is what
        // sets the display back to null.
        if (eglDisplay != null)
        {
            // Already initialized
            throw new RuntimeException("EGL already set up");
        }

        eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);

        if (eglDisplay == EGL14.EGL_NO_DISPLAY)
        {
            throw new RuntimeException("EGL_NO_DISPLAY");
        }

        int[] eglVersion = new int[2];
        // eglInitialize writes the major version into eglVersion[0] and the minor version into
        // eglVersion[1]; the values are not used afterwards.
        if (!EGL14.eglInitialize(eglDisplay, eglVersion, 0, eglVersion, 1))
        {
            throw new RuntimeException("eglInitialize");
        }

        eglConfig = configChooser.chooseConfig(eglDisplay);
        if (eglConfig == null)
        {
            throw new RuntimeException("chooseConfig");
        }

        eglContext = contextFactory.createContext(eglDisplay, eglConfig, version);
        // Compared with EGL_NO_CONTEXT, the value EGL returns on failure, rather than with null.
        if (eglContext == EGL14.EGL_NO_CONTEXT)
        {
            throw new RuntimeException("eglCreateContext");
        }

        initialized = true;
    }

    /**
     * ExportHelper calls this after makeNothingCurrent, so the surface is no longer bound when it
     * is destroyed.
     */
    public void destroySurface(EGLSurface surface)
    {
        windowSurfaceFactory.destroySurface(eglDisplay, surface);
    }

    /**
     * The context is destroyed before the display is terminated, because eglDestroyContext needs
     * the live display. Each field is nulled, so a repeated call skips the EGL calls and
     * initialize may run again.
     */
    public void release()
    {
        if (eglContext != null)
        {
            contextFactory.destroyContext(eglDisplay, eglContext);
            eglContext = null;
        }

        if (eglDisplay != null)
        {
            EGL14.eglTerminate(eglDisplay);
            eglDisplay = null;
        }

        eglConfig = null;
        initialized = false;
    }

    @Override
    public final void finalize() throws Throwable
    {
        try
        {
            // The EGL_NO_DISPLAY test covers a display that eglGetDisplay failed to open, which
            // initialize still leaves stored in the field.
            if (eglDisplay != null && eglDisplay != EGL14.EGL_NO_DISPLAY)
            {
                // Not released explicitly: log it and release now
                IxveVioDebugLogger.instance().writeLine("EglCore",
                        "WARNING: EglCore was not explicitly released -- state may be leaked");
                release();
            }
        }
        finally
        {
            // Runs in finally, so the base cleanup happens even if release throws.
            super.finalize();
        }
    }

    /**
     * Makes no context current.
     */
    public void makeNothingCurrent()
    {
        // Passing EGL_NO_CONTEXT with EGL_NO_SURFACE for both draw and read is how EGL unbinds the
        // current context from the calling thread.
        if (!EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE,
                EGL14.EGL_NO_CONTEXT))
        {
            throw new RuntimeException("eglMakeCurrent failed");
        }
    }

    /**
     * Calls eglSwapBuffers.
     * @param eglSurface The surface to call eglSwapBuffers with.
     * @return EGL_SUCCESS on success, otherwise the EGL error code.
     */
    public int swapBuffers(EGLSurface eglSurface)
    {
        boolean result;

        result = EGL14.eglSwapBuffers(eglDisplay, eglSurface);
        // A failure is returned as a code rather than thrown, so callers that ignore the result,
        // such as ExportHelper, carry on.
        if (!result)
        {
            return EGL14.eglGetError();
        }
        return EGL14.EGL_SUCCESS;
    }

    public EGLSurface createWindowSurface(Object surface)
    {
        return windowSurfaceFactory.createWindowSurface(eglDisplay, eglConfig, surface);
    }

    /**
     * Builds an offscreen surface of the given pixel size with the stored config, so initialize
     * must have run. ExportHelper builds its core with PBufferConfigChooser before calling this.
     */
    public EGLSurface createPbufferSurface(int width, int hegiht)
    {
        // Key/value pairs ended by EGL_NONE; for example, width 640 and height 480 give
        // {EGL_WIDTH, 640, EGL_HEIGHT, 480, EGL_NONE}.
        int[] attrs = { EGL14.EGL_WIDTH, width, EGL14.EGL_HEIGHT, hegiht, EGL14.EGL_NONE };
        EGLSurface surface = EGL14.eglCreatePbufferSurface(eglDisplay, eglConfig, attrs, 0);
        GlUtil.checkEglError("eglCreatePbufferSurface");
        if (surface == null)
        {
            throw new RuntimeException("surface was null");
        }
        return surface;
    }

    /**
     * Makes our EGL context current, using the supplied surface for both "draw" and "read".
     */
    public void makeCurrent(EGLSurface eglSurface)
    {

        // Binding the same surface for draw and read lets glReadPixels read back what was just
        // drawn, which ExportHelper relies on.
        if (!EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext))
        {
            throw new RuntimeException("eglMakeCurrent failed");
        }
    }
}
