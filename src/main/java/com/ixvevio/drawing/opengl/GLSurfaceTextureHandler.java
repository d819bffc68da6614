/*
 * Bridges TextureView surface callbacks and Choreographer frames to a GLThread. When the surface
 * appears, it starts a thread and begins frame callbacks. On each frame it asks the thread to
 * render at the current size, which only happens while frameDirty is set. When the surface is
 * destroyed, it stops the callbacks and quits the thread. The lock guards the thread reference.
 */
package com.ixvevio.drawing.opengl;

import android.graphics.SurfaceTexture;
import android.view.Choreographer;
import android.view.TextureView;

final class GLSurfaceTextureHandler implements TextureView.SurfaceTextureListener, Choreographer.FrameCallback {

    private final Object lock = new Object();

    public final MyGLRenderer renderer;

    private GLThread thread;

    private int width;
    private int height;

    public GLSurfaceTextureHandler(MyGLRenderer renderer) {
        this.renderer = renderer;
    }

    private void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        // Any size change marks the frame dirty, so the next frame callback renders again at the
        // new size.
        frameDirty = true;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        synchronized (lock) {
            final GLThread thread = this.thread;
            if (thread != null) {
                thread.requestRender(width, height);
            }
        }
        // Posting again from inside the callback keeps a render request on every frame until the
        // surface is destroyed.
        Choreographer.getInstance().postFrameCallback(this);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        setSize(width, height);
        synchronized (lock) {
            thread = new GLThread(this, surface);
            thread.start();
        }
        Choreographer.getInstance().postFrameCallback(this);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Choreographer.getInstance().removeFrameCallback(this);
        synchronized (lock) {
            thread.quit();
            thread = null;
        }
        // Returning false tells TextureView not to release the SurfaceTexture itself.
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        setSize(width, height);
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    public volatile boolean frameDirty;
}
