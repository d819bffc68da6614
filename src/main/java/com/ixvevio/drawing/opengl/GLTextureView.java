/*
 * Shows GL-drawn content inside a TextureView that reports support for transparency. Each
 * constructor builds the same chain: a RenderSurfaceDrawable tied to this view, a MyGLRenderer
 * given that drawable, and a GLSurfaceTextureHandler given the renderer. init then registers the
 * handler for surface callbacks. The drawable forwards each draw to the IRenderSurfaceRenderer
 * installed by setRenderer, but only while the licensed flag set in init is true.
 * invalidateElement marks the handler dirty so that its next frame callback requests a render.
 */
package com.ixvevio.drawing.opengl;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.TextureView;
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

/**
 * Provides an implementation of TextureView for IxveVio
 */
public class GLTextureView extends TextureView implements IRenderSurface
{
    private final MyGLRenderer glRenderer;
    private final GLSurfaceTextureHandler textureHandler;
    private IRenderSurfaceRenderer renderer;
    private final IDrawable drawable;
    /**
     * Written only by GLTextureViewLicenseProvider.validate during init. It is false by default,
     * which suppresses all drawing through RenderSurfaceDrawable.
     */
    private boolean licensed;

    /**
     * Must run after the three final fields are assigned, since it registers textureHandler and
     * validates this instance.
     */
    private void init()
    {
        // Not opaque, so content beneath shows through transparent pixels, matching
        // supportsTransparency.
        setOpaque(false);
        setSurfaceTextureListener(textureHandler);
        new GLTextureViewLicenseProvider().validate(this);
    }

    public GLTextureView(Context context)
    {
        super(context);
        drawable = new RenderSurfaceDrawable(this);
        glRenderer = new MyGLRenderer(drawable);
        textureHandler = new GLSurfaceTextureHandler(glRenderer);
        init();
    }

    public GLTextureView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        drawable = new RenderSurfaceDrawable(this);
        glRenderer = new MyGLRenderer(drawable);
        textureHandler = new GLSurfaceTextureHandler(glRenderer);
        init();
    }

    public GLTextureView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        drawable = new RenderSurfaceDrawable(this);
        glRenderer = new MyGLRenderer(drawable);
        textureHandler = new GLSurfaceTextureHandler(glRenderer);
        init();
    }

    @TargetApi(21)
    public GLTextureView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        drawable = new RenderSurfaceDrawable(this);
        glRenderer = new MyGLRenderer(drawable);
        textureHandler = new GLSurfaceTextureHandler(glRenderer);
        init();
    }

    /**
     * @see View#onSizeChanged(int, int, int, int)
     * @see TextureView#onSizeChanged(int, int, int, int)
     */
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        // Copies the field to a local, so the null check and the call use the same reference.
        IRenderSurfaceRenderer renderer = this.renderer;
        if (renderer != null)
        {
            renderer.onSurfaceSizeChanged(w, h, oldw, oldh);
        }
    }

    /**
     * @see IRenderSurface#getView()
     */
    @Override
    public final View getView()
    {
        return this;
    }

    /**
     * @see IRenderSurface#exportToBitmap(Bitmap)
     */
    @Override
    public void exportToBitmap(Bitmap targetBitmap)
    {
        // Exports by handing ExportHelper the drawable used for on-screen frames; its onDraw
        // forwards to the current renderer only while the view is licensed.
        ExportHelper.drawOntoBitmap(targetBitmap, drawable);
    }

    /**
     * @see IRenderSurface#getBoundsRelativeTo(Rect, IHitTestable)
     */
    @Override
    public final boolean getBoundsRelativeTo(Rect outBounds, IHitTestable ancestor)
    {
        // Both overloads delegate to ViewUtil with this view as the element.
        return ViewUtil.getBoundsRelativeTo(this, ancestor, outBounds);
    }

    /**
     * @see IRenderSurface#getBoundsRelativeTo(RectF, IHitTestable)
     */
    @Override
    public final boolean getBoundsRelativeTo(final RectF outBounds, final IHitTestable ancestor)
    {
        return ViewUtil.getBoundsRelativeTo(this, ancestor, outBounds);
    }

    /**
     * @see IRenderSurface#invalidateElement()
     */
    @Override
    public void invalidateElement()
    {
        // Only sets a flag. The redraw happens on the next Choreographer frame, so several calls
        // within one frame lead to one render.
        textureHandler.frameDirty = true;
    }

    /**
     * @see IRenderSurface#isPointWithinBounds(float, float)
     */
    @Override
    public final boolean isPointWithinBounds(final float x, final float y)
    {
        return ViewUtil.isPointWithinBounds(this, x, y);
    }

    /**
     * @see IRenderSurface#isPointWithinBounds(float, float, IHitTestable)
     */
    @Override
    public final boolean isPointWithinBounds(final float x, final float y, final IHitTestable ancestor)
    {
        return ViewUtil.isPointWithinBounds(this, x, y, ancestor);
    }

    /**
     * @see IRenderSurface#setRenderer(IRenderSurfaceRenderer)
     */
    @Override
    public void setRenderer(final IRenderSurfaceRenderer renderer)
    {
        // Setting the same renderer again does nothing. Otherwise the old renderer is told it is
        // detached before the new one is stored and told it is attached, so at most one renderer
        // is attached at a time. Passing null only detaches.
        if (this.renderer != renderer)
        {
            IRenderSurfaceRenderer oldRenderer = this.renderer;
            if (oldRenderer != null)
            {
                oldRenderer.onSurfaceDetached(this);
            }
            this.renderer = renderer;
            if (renderer != null)
            {
                renderer.onSurfaceAttached(this);
            }
        }
    }

    /**
     * @see IRenderSurface#supportsTransparency()
     */
    @Override
    public final boolean supportsTransparency()
    {
        return true;
    }

    /**
     * @see IRenderSurface#translatePoint(PointF, IHitTestable)
     */
    @Override
    public final boolean translatePoint(final PointF point, final IHitTestable from)
    {
        return ViewUtil.translatePoint(this, point, from);
    }

    /**
     * The constructor is private, so only GLTextureView creates these, one per view.
     */
    public final static class RenderSurfaceDrawable implements IDrawable
    {
        private final GLTextureView owner;

        private RenderSurfaceDrawable(final GLTextureView owner)
        {
            this.owner = owner;
        }

        /**
         * @see IDrawable#onDraw(IRenderContext2D, IAssetManager2D)
         */
        @Override
        public final void onDraw(final IRenderContext2D renderContext, final IAssetManager2D assetManager)
        {
            // Skips the draw when no renderer is set or the view is not licensed. Exceptions from
            // the renderer are logged instead of reaching the caller.
            IRenderSurfaceRenderer renderer = owner.renderer;
            if (renderer != null && owner.licensed)
            {
                try
                {
                    renderer.onDraw(renderContext, assetManager);
                }
                catch (Exception e)
                {
                    IxveVioDebugLogger.instance().handleException(e);
                }
            }
        }
    }

    /**
     * Sets the licensed flag of a GLTextureView from two checks that must both pass: the native
     * check, and Credentials.isLicenseValid on the stored license info. Other element types are
     * ignored.
     */
    public static final class GLTextureViewLicenseProvider extends Credentials implements ILicenseProvider
    {
        private GLTextureViewLicenseProvider()
        {
        }

        @Override
        public void validate(Object element)
        {
            if (element instanceof GLTextureView)
            {
                GLTextureView GLTextureView = (GLTextureView) element;
                //noinspection ConstantConditions
                boolean validLicense = NativeCredentials.checkLicenseValid() && Credentials.isLicenseValid(Credentials.licenseInfo);
                GLTextureView.licensed = validLicense;
            }
        }
    }
}
