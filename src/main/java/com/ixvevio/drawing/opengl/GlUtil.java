/*
 * Reads the thread's pending EGL error and throws a RuntimeException with the message and the hex
 * code when it is not EGL_SUCCESS.
 */
package com.ixvevio.drawing.opengl;

import android.opengl.EGL14;

class GlUtil
{
    /**
     * Checks for EGL errors.
     */
    public static void checkEglError(String msg)
    {
        int error;
        if ((error = EGL14.eglGetError()) != EGL14.EGL_SUCCESS)
        {
            throw new RuntimeException(msg + ": EGL error: 0x" + Integer.toHexString(error));
        }
    }
}
