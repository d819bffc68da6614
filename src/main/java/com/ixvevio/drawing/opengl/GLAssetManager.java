/*
 * Produces the OpenGL-backed brushes, pens, fonts and textures. Solid brushes and pens hold only a
 * color. Gradient and texture styles become a GLTexture, either drawn into a 256 by 256 bitmap by
 * TextureFactory or built from the style's texture. Brush textures and font atlases are cached in
 * SparseArrays keyed by hashCode, so requests with equal hashes share one object. Pen textures are
 * built anew on every call.
 */
package com.ixvevio.drawing.opengl;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.SparseArray;

import com.ixvevio.core.framework.DisposableBase;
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

final class GLAssetManager extends AssetManagerBase
{

    /**
     * Maps Typeface.hashCode to a FontAtlas.
     */
    private final SparseArray fontAtlasCache;
    /**
     * Maps BrushStyle.hashCode to a GLTexture; only gradient and texture brush styles are stored.
     */
    private final SparseArray textureCache;

    public GLAssetManager()
    {
        fontAtlasCache = new SparseArray();
        textureCache = new SparseArray();
    }

    @Override
    public void dispose()
    {
        super.dispose();

        // Cached atlases and brush textures are disposed along with the manager.
        DisposableBase.tryDispose(fontAtlasCache);
        DisposableBase.tryDispose(textureCache);
    }

    @Override
    public final IBrush2D createNewBrush(BrushStyle brushStyle, TextureMappingMode mapMode, float opacity)
    {
        if (brushStyle instanceof SolidBrushStyle)
        {
            SolidBrushStyle solidBrushStyle = (SolidBrushStyle)brushStyle;

            // Solid brushes need no texture and are not cached; each call returns a new GLBrush.
            return new GLBrush(solidBrushStyle, opacity);
        }
        else
        {
            GLTexture brushTexture = getBrushTexture(brushStyle);
            return new GLTextureBrush(brushTexture, mapMode, opacity);
        }
    }

    @Override
    public final IPen2D createNewPen(PenStyle penStyle, float thickness)
    {
        if (penStyle instanceof SolidPenStyle)
        {
            return new GLPen((SolidPenStyle)penStyle, thickness);
        }
        else
        {
            GLTexture brushTexture;
            if (penStyle instanceof LinearGradientPenStyle)
            {
                LinearGradientPenStyle linearGradientPenStyle = (LinearGradientPenStyle)penStyle;
                // Each gradient pen gets a fresh 256 by 256 texture; unlike brush textures, pen
                // textures are never cached.
                TextureFactory textureFactory = new TextureFactory(256, 256);

                Bitmap b = textureFactory.fillWithBrush(linearGradientPenStyle.gradientStyle).getBitmap();
                brushTexture = new GLTexture(b);
                // The bitmap is recycled once the GLTexture has been built from it.
                b.recycle();
            }
            else if (penStyle instanceof RadialGradientPenStyle)
            {
                RadialGradientPenStyle radialGradientPenStyle = (RadialGradientPenStyle)penStyle;
                TextureFactory textureFactory = new TextureFactory(256, 256);

                Bitmap b = textureFactory.fillWithBrush(radialGradientPenStyle.gradientStyle).getBitmap();
                brushTexture = new GLTexture(b);
                b.recycle();
            }
            else if (penStyle instanceof TexturePenStyle)
            {
                TexturePenStyle texturePenStyle = (TexturePenStyle)penStyle;
                brushTexture = new GLTexture(texturePenStyle.textureBrushStyle.texture);
            }
            else
            {
                throw new IllegalArgumentException("Unsupported brush style");
            }
            // The pen's texture is wrapped in a brush mapped per screen, which is passed with the
            // style to GLTexturedPen.
            GLTextureBrush brush = new GLTextureBrush(brushTexture, TextureMappingMode.PerScreen, thickness);
            return new GLTexturedPen(penStyle, brush);
        }
    }

    @Override
    public final IFont createNewFont(FontStyle fontStyle)
    {
        FontAtlas fontAtlas = getFontAtlas(fontStyle.typeface);

        // Fonts of the same typeface share one atlas and differ only in text size.
        return new GLFont(fontAtlas, fontStyle.textSize);
    }

    private FontAtlas getFontAtlas(Typeface typeface)
    {
        // Typefaces with equal hashCode share an atlas. The atlas is built on first use with the
        // default printable character set at 1024 pixels.
        int key = typeface.hashCode();

        FontAtlas fontAtlas = (FontAtlas)fontAtlasCache.get(key);
        if (fontAtlas == null)
        {
            fontAtlas = new FontAtlas(typeface);
            fontAtlasCache.append(key, fontAtlas);
        }
        return fontAtlas;
    }

    private GLTexture getBrushTexture(BrushStyle brushStyle)
    {
        GLTexture brushTexture;

        int hashCode = brushStyle.hashCode();
        // On a cache miss the texture is built and stored, so later brushes of a style with an
        // equal hash reuse the same GLTexture.
        brushTexture = (GLTexture)textureCache.get(hashCode);

        if (brushTexture == null)
        {
            if (brushStyle instanceof LinearGradientBrushStyle || brushStyle instanceof RadialGradientBrushStyle)
            {
                // Gradients are drawn into a 256 by 256 bitmap, which is uploaded and then
                // recycled.
                TextureFactory textureFactory = new TextureFactory(256, 256);

                Bitmap b = textureFactory.fillWithBrush(brushStyle).getBitmap();

                brushTexture = new GLTexture(b);

                b.recycle();
            }
            else if (brushStyle instanceof TextureBrushStyle)
            {
                TextureBrushStyle textureBrushStyle = (TextureBrushStyle)brushStyle;
                brushTexture = new GLTexture(textureBrushStyle.texture);
            }
            else
            {
                throw new IllegalArgumentException("Unsupported brush style");
            }
            textureCache.append(hashCode, brushTexture);
        }
        return brushTexture;
    }

	@Override
	public ICanvasTexture2D createCanvasTexture(int width, int height)
	{
		return new GLTextureOES(width, height);
	}

	@Override
	public IPixelTexture2D createTexture(Bitmap source, RectF sourceRect)
	{
		return new GLTexture(source, sourceRect);
	}

	@Override
	public IPixelTexture2D createTexture(int width, int height)
	{
		// Point filtering is used when no filtering mode is given.
		return createTexture(width, height, TextureFiltering.Point);
	}

	@Override
	public IPixelTexture2D createTexture(int width, int height, TextureFiltering filtering)
	{
	    return new GLTexture(width, height, filtering);
	}
}
