/*
 * Draws the surface's background Drawable as a full-size sprite, keeping the rendered texture in
 * the asset manager under its own resource id. Each draw hashes the current background, width and
 * height, and rebuilds the texture only when no texture of that size is stored or the hash changed
 * since the last rebuild.
 */
package com.ixvevio.charting.visuals.rendering;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.ixvevio.charting.visuals.IIxveVioSurface;
import com.ixvevio.core.framework.DisposableBase;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IRenderContext2D;
import com.ixvevio.drawing.common.ITexture2D;
import com.ixvevio.drawing.common.ResourceId;
import com.ixvevio.drawing.utility.AssetManagerUtil;

final class BackgroundManager extends DisposableBase {

    private final IIxveVioSurface surface;
    private final ResourceId backgroundResourceId;

    private int lastBackgroundHash;

    public BackgroundManager(final IIxveVioSurface surface) {
        backgroundResourceId = new ResourceId();

        this.surface = surface;

        // Seeds the hash with no background and size -1 by -1, giving (0*31 + -1)*31 + -1 = -32.
        lastBackgroundHash = computeHash(null, -1, -1);
    }

    /**
     * For a background hashing to 7 at 100 by 50 this gives (7*31 + 100)*31 + 50 = 9877, so a new
     * Drawable or a resize changes the result.
     */
    private static int computeHash(final Drawable background, final int width, final int height) {
        final int backgroundHash = background != null ? background.hashCode() : 0;
        return ((backgroundHash * 31) + width) * 31 + height;
    }

    // ------------------------------------------------------------------------
    //   Public Methods
    // ------------------------------------------------------------------------

    public final void draw(final IRenderContext2D renderContext, final IAssetManager2D assetManager) {
        final Drawable background = surface.getBackground();
        final int width = surface.getWidth();
        final int height = surface.getHeight();
        final int hash = computeHash(background, width, height);

        ITexture2D texture = AssetManagerUtil.tryGetTextureWithSize(assetManager, backgroundResourceId, width, height, ITexture2D.class);

        // A missing texture covers the first draw and size changes; the hash check covers a
        // swapped Drawable at the same size.
        if (texture == null || lastBackgroundHash != hash) {
            texture = createBackgroundTexture(assetManager, background, width, height);
            assetManager.storeResource(backgroundResourceId, texture);
            lastBackgroundHash = hash;
        }

        renderContext.drawSprite(texture, 0f, 0f);
    }

    private static ITexture2D createBackgroundTexture(final IAssetManager2D assetManager,
                                                      final Drawable background,
                                                      final int width,
                                                      final int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            // A Drawable without a constant state is not drawn, so the texture is a blank bitmap
            // of the surface size.
            final Drawable.ConstantState state = background != null ? background.getConstantState() : null;
            if (state != null) {
                // Draws a mutated copy from the constant state so setBounds does not change the
                // bounds of the surface's own background Drawable.
                Drawable drawable = state.newDrawable().mutate();
                drawable.setBounds(0, 0, width, height);
                drawable.draw(canvas);
            }
            return assetManager.createTexture(bitmap);
        } finally {
            // Recycled in finally, whether or not createTexture succeeds.
            bitmap.recycle();
        }
    }

    @Override
    public void dispose() {
    }
}
