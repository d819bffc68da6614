/*
 * An EGL window surface bound to a SurfaceTexture at construction. recreateSurface releases the
 * current surface before creating one for the new target, because createSurface refuses a second
 * surface.
 */
package com.ixvevio.drawing.opengl;

import android.graphics.SurfaceTexture;

final class TextureSurface extends SurfaceBase {

    public TextureSurface(EglCore eglCore, SurfaceTexture surface) {
        super(eglCore);
        createSurface(surface);
    }

    public void recreateSurface(final Object newSurface) {
        releaseSurface();
        createSurface(newSurface);
    }

    public void release() {
        releaseSurface();
    }
}
