/*
 * A GLSurfaceView that sets up an OpenGL ES 2 context with RGBA8888 output, renders only on
 * request, and delegates drawing to whichever IRenderSurfaceRenderer is attached. The GL renderer
 * is handed the inner RenderSurfaceDrawable, which forwards to the attached renderer only when the
 * licence check made at construction set the licensed flag. Window attach and detach drive the GL
 * thread's resume and pause. Size changes and renderer swaps notify the attached renderer, and
 * bitmap export draws through the same drawable.
 */
package com.ixvevio.drawing.opengl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.View;

import com.ixvevio.core.cpp.NativeCredentials;
import com.ixvevio.core.framework.IHitTestable;
import com.ixvevio.core.licensing.Credentials;
import com.ixvevio.core.licensing.ILicenseProvider;
import com.ixvevio.core.utility.IxveVioDebugLogger;
import com.ixvevio.core.utility.ViewUtil;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IDrawable;
import com.ixvevio.drawing.common.IRenderContext2D;
import com.ixvevio.drawing.common.IRenderSurface;
import com.ixvevio.drawing.common.IRenderSurfaceRenderer;

public class RenderSurfaceGL extends GLSurfaceView implements IRenderSurface {

    private final MyGLRenderer glRenderer;
    /**
     * Field initialisers run before the constructor body, so the drawable exists when the GL
     * renderer is built from it.
     */
    private final IDrawable drawable = new RenderSurfaceDrawable(this);
    private IRenderSurfaceRenderer renderer;
    /**
     * The flag stays false until validate sets it during initSurface; while it is false, the
     * drawable draws nothing.
     */
    private boolean licensed;

    public RenderSurfaceGL(Context context) {
        super(context);
        glRenderer = new MyGLRenderer(drawable);
        initSurface();
    }

    public RenderSurfaceGL(Context context, AttributeSet attrs) {
        super(context, attrs);
        glRenderer = new MyGLRenderer(drawable);
        initSurface();
    }

    @Override
    public final View getView() {
        return this;
    }

    @Override
    public final boolean supportsTransparency() {
        return false;
    }

    @Override
    public void invalidateElement() {
        // Needed because the render mode is RENDERMODE_WHEN_DIRTY; without this request the view
        // is not redrawn.
        this.requestRender();
    }

    @Override
    public final boolean isPointWithinBounds(float x, float y) {
        return ViewUtil.isPointWithinBounds(this, x, y);
    }

    @Override
    public final boolean isPointWithinBounds(float x, float y, IHitTestable boundsRelativeTo) {
        return ViewUtil.isPointWithinBounds(this, x, y, boundsRelativeTo);
    }

    @Override
    public final boolean translatePoint(PointF point, IHitTestable boundsRelativeTo) {
        return ViewUtil.translatePoint(this, point, boundsRelativeTo);
    }

    @Override
    public final boolean getBoundsRelativeTo(RectF outBounds, IHitTestable boundsRelativeTo) {
        return ViewUtil.getBoundsRelativeTo(this, boundsRelativeTo, outBounds);
    }

    @Override
    public final boolean getBoundsRelativeTo(Rect outBounds, IHitTestable boundsRelativeTo) {
        return ViewUtil.getBoundsRelativeTo(this, boundsRelativeTo, outBounds);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resuming on attach and pausing on detach tie the GL thread's activity to window
        // attachment.
        this.onResume();
    }

    @Override
    public final void onDetachedFromWindow() {
        this.onPause();
        super.onDetachedFromWindow();
    }

    @Override
    public final void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        final IRenderSurfaceRenderer renderer = this.renderer;
        if (renderer != null) {
            renderer.onSurfaceSizeChanged(w, h, oldw, oldh);
        }
    }

    @Override
    public void setRenderer(final IRenderSurfaceRenderer renderer) {
        final IRenderSurfaceRenderer currentRenderer = this.renderer;
        // Passing the same instance does nothing. Otherwise the old renderer is detached before
        // the new one is attached and stored.
        if (currentRenderer != renderer) {
            if (currentRenderer != null) {
                currentRenderer.onSurfaceDetached(this);
            }

            this.renderer = renderer;

            if (renderer != null) {
                renderer.onSurfaceAttached(this);
            }
        }
    }

    @Override
    public void surfaceDestroyed(final SurfaceHolder holder) {
        // queueEvent runs the renderer's cleanup on the GL thread. It is queued before
        // super.surfaceDestroyed handles the surface loss.
        queueEvent(new Runnable() {
            @Override
            public void run() {
                glRenderer.onSurfaceDestroyed();
            }
        });

        super.surfaceDestroyed(holder);
    }

    @Override
    public void exportToBitmap(Bitmap bitmap) {
        // Export goes through the same drawable, so the null-renderer and licence checks apply to
        // exported bitmaps too.
        ExportHelper.drawOntoBitmap(bitmap, drawable);
    }

    /**
     * Initializes the GL surface
     */
    private void initSurface() {
        // The client version and the config chooser (8-bit red, green, blue and alpha, 16-bit
        // depth, no stencil) must be set before setRenderer.
        this.setEGLContextClientVersion(2);
        this.setEGLConfigChooser(8, 8, 8, 8, 16, 0);

        final SurfaceHolder holder = this.getHolder();
        holder.setFormat(PixelFormat.RGBA_8888);

        setRenderer(glRenderer);
        // setRenderMode is valid only after setRenderer has started the GL thread.
        setRenderMode(RENDERMODE_WHEN_DIRTY);

        new RenderSurfaceGLLicenseProvider().validate(this);
    }

    /**
     * The private constructor means only the outer class creates this provider.
     */
    public static final class RenderSurfaceGLLicenseProvider extends Credentials implements ILicenseProvider {
        private RenderSurfaceGLLicenseProvider() {
        }

        @Override
        public void validate(Object o) {
            if (o instanceof RenderSurfaceGL) {
                // Both the native check and the credential check must pass; the result is written
                // straight into the outer view's private flag.
                boolean isLicensed = NativeCredentials.checkLicenseValid() && checkCredentials(licenseData);
                ((RenderSurfaceGL) o).licensed = isLicensed;
            }
        }
    }

    public static final class RenderSurfaceDrawable implements IDrawable {
        private final RenderSurfaceGL surface;

        private RenderSurfaceDrawable(RenderSurfaceGL surface) {
            this.surface = surface;
        }

        @Override
        public final void onDraw(IRenderContext2D context, IAssetManager2D assetManager) {
            IDrawable renderer = surface.renderer;
            // Drawing is skipped when no renderer is attached or the licence flag is false.
            // Exceptions from the renderer are logged through the debug logger and do not escape
            // the frame.
            if (renderer != null && surface.licensed) {
                try {
                    renderer.onDraw(context, assetManager);
                } catch (Exception ex) {
                    IxveVioDebugLogger.instance().handleException(ex);
                }
            }
        }
    }

}
