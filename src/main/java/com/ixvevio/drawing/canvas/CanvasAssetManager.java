/*
 * Builds the Canvas-backed drawing assets (brushes, pens, fonts and textures) behind the
 * AssetManagerBase interface. Brush and pen requests are routed by testing the runtime subclass of
 * the style and constructing the matching Canvas class, which receives the style plus the opacity,
 * and for brushes the texture mapping mode. Texture requests go straight to CanvasTexture
 * constructors. A style of an unrecognised type is not given a default; it raises an exception
 * instead.
 */
package com.ixvevio.drawing.canvas;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.ixvevio.core.utility.IxveVioDebugLogger;
import com.ixvevio.drawing.common.AssetManagerBase;
import com.ixvevio.drawing.common.BrushStyle;
import com.ixvevio.drawing.common.FontStyle;
import com.ixvevio.drawing.common.IBrush2D;
import com.ixvevio.drawing.common.ICanvasTexture2D;
import com.ixvevio.drawing.common.IFont;
import com.ixvevio.drawing.common.IPen2D;
import com.ixvevio.drawing.common.IPixelTexture2D;
import com.ixvevio.drawing.common.LinearGradientBrushStyle;
import com.ixvevio.drawing.common.LinearGradientPenStyle;
import com.ixvevio.drawing.common.PenStyle;
import com.ixvevio.drawing.common.RadialGradientBrushStyle;
import com.ixvevio.drawing.common.RadialGradientPenStyle;
import com.ixvevio.drawing.common.SolidBrushStyle;
import com.ixvevio.drawing.common.SolidPenStyle;
import com.ixvevio.drawing.common.TextureBrushStyle;
import com.ixvevio.drawing.common.TextureFiltering;
import com.ixvevio.drawing.common.TextureMappingMode;
import com.ixvevio.drawing.common.TexturePenStyle;
import com.ixvevio.drawing.utility.ColorUtil;

final class CanvasAssetManager extends AssetManagerBase
{
    @Override
    public final IBrush2D createBrush(BrushStyle style, TextureMappingMode mappingMode, float opacity)
    {
        // A null style matches none of the instanceof tests below and therefore falls through to
        // the exception.
        if(style instanceof SolidBrushStyle)
        {
            final SolidBrushStyle solidStyle = (SolidBrushStyle) style;
            final CanvasSolidBrush solidBrush = new CanvasSolidBrush(solidStyle, mappingMode, opacity);
            // The solid brush's final colour, the style colour combined with the opacity, is
            // written into its paint once here. The gradient brushes in this package do something
            // different and rebuild their paint on every draw call.
            final int color = ColorUtil.argb(solidStyle.color, opacity);
            solidBrush.paint.setColor(color);
            return solidBrush;
        }
        else if(style instanceof LinearGradientBrushStyle)
        {
            final LinearGradientBrushStyle linearStyle = (LinearGradientBrushStyle) style;
            return new CanvasLinearGradientBrush(linearStyle, mappingMode, opacity);
        }
        else if(style instanceof RadialGradientBrushStyle)
        {
            final RadialGradientBrushStyle radialStyle = (RadialGradientBrushStyle) style;
            return new CanvasRadialGradientBrush(radialStyle, mappingMode, opacity);
        }
        // Each earlier branch returns, so this plain if acts as just one more alternative in the
        // chain.
        if(style instanceof TextureBrushStyle)
        {
            final TextureBrushStyle textureStyle = (TextureBrushStyle) style;
            return new CanvasTextureBrush(textureStyle, mappingMode, opacity);
        }
        // Unsupported brush styles raise IllegalArgumentException, while unsupported pen styles
        // raise UnsupportedOperationException. A caller that handles both cases must catch each
        // type separately.
        throw new IllegalArgumentException("Unsupported brush style");
    }

    @Override
    public final IFont createFont(FontStyle fontStyle)
    {
        return new CanvasFont(fontStyle);
    }

    @Override
    public ICanvasTexture2D createCanvasTexture(int width, int height)
    {
        // Yields the same CanvasTexture type as createTexture(width, height). The only difference
        // is the interface the caller receives.
        return new CanvasTexture(width, height);
    }

    @Override
    public IPixelTexture2D createTexture(Bitmap bitmap, RectF rect)
    {
        return new CanvasTexture(bitmap, rect);
    }

    @Override
    public final IPen2D createPen(PenStyle style, float opacity)
    {
        // Pens receive the opacity at construction, and CanvasPenBase applies it to the paint only
        // once, inside its constructor.
        if(style instanceof SolidPenStyle)
        {
            return new CanvasSolidPen((SolidPenStyle) style, opacity);
        }
        else if(style instanceof LinearGradientPenStyle)
        {
            return new CanvasLinearGradientPen((LinearGradientPenStyle) style, opacity);
        }
        else if(style instanceof RadialGradientPenStyle)
        {
            return new CanvasRadialGradientPen((RadialGradientPenStyle) style, opacity);
        }
        else if(style instanceof TexturePenStyle)
        {
            return new CanvasTexturePen((TexturePenStyle) style, opacity);
        }
        throw new UnsupportedOperationException("Unsupported pen style");
    }

    @Override
    public IPixelTexture2D createTexture(int width, int height)
    {
        return new CanvasTexture(width, height);
    }

    @Override
    public IPixelTexture2D createTexture(int width, int height, TextureFiltering filtering)
    {
        // Only Point filtering is honoured. For any other mode a message is written to the debug
        // log, and the texture is then built exactly as createTexture(width, height) builds it,
        // with the requested filtering ignored.
        if(filtering != TextureFiltering.Point)
        {
            IxveVioDebugLogger.instance().writeLine("CanvasAssetManager", "unsupported filtering type: " + filtering.toString());
        }
        return createTexture(width, height);
    }
}
