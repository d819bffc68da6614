/*
 * Produces texture colors by drawing a filled circle of the requested color into a new square
 * canvas texture. createColor sets the shared paint's color and passes this object to the render
 * context as the drawing callback, and execute clears the texture to transparent and draws the
 * oval across its full size.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;

import com.ixvevio.core.common.Action1;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.ICanvasTexture2D;
import com.ixvevio.drawing.common.IPathColor;
import com.ixvevio.drawing.common.IRenderContext2D;

final class DefaultTexturePathColorProvider extends PathColorProviderBase<TexturePathColor>
    implements Action1<Canvas>
{
    private final IRenderContext2D renderContext;
    private final IAssetManager2D  assetManager;
    private final int              textureSize;

    /**
     * Reused across calls rather than allocated per texture, so execute draws with whatever color
     * the latest createColor stored in paint.
     */
    private final RectF  bounds = new RectF();
    private final Paint paint  = new Paint();

    public DefaultTexturePathColorProvider( TexturePathColor colorExample,
                                            IRenderContext2D renderContext,
                                            IAssetManager2D assetManager,
                                            int textureSize )
    {
        super(colorExample);
        this.renderContext = renderContext;
        this.assetManager = assetManager;
        this.textureSize = textureSize;
    }

    @Override
    public void execute( Canvas canvas )
    {
        // CLEAR mode wipes every pixel, which leaves the area outside the oval fully transparent.
        canvas.drawColor( Color.TRANSPARENT, PorterDuff.Mode.CLEAR );
        final int width = canvas.getWidth();
        final int height = canvas.getHeight();
        bounds.set( 0, 0, width, height );
        canvas.drawOval( bounds, paint );
    }

    @Override
    public final IPathColor createColor(int color)
    {
        // Each call allocates a fresh textureSize by textureSize texture; a size of 16, for
        // example, gives a 16x16 texture.
        final ICanvasTexture2D canvas = assetManager.createCanvasTexture( textureSize, textureSize );
        paint.setColor( color );
        renderContext.drawCanvasTexture( canvas, this );
        return new TexturePathColor( canvas );
    }
}
