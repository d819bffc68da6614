/*
 * Keeps a base64-encoded image and builds a GLTexture from it on the first getTexture call. The
 * texture is cached in an atomic reference until dispose releases it.
 */
package com.ixvevio.drawing.opengl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.ixvevio.core.framework.DisposableBase;

import java.util.concurrent.atomic.AtomicReference;

final class LazyGLTexture extends DisposableBase {

    private final AtomicReference<GLTexture> textureRef = new AtomicReference<>(null);

    private final String base64Data;

    public LazyGLTexture(String base64Data) {
        this.base64Data = base64Data;
    }

    @Override
    public final void dispose() {
        // getAndSet clears the cache while taking the texture, so a repeated dispose finds null
        // and disposes nothing twice.
        final GLTexture glTexture = textureRef.getAndSet(null);
        if (glTexture != null) {
            glTexture.dispose();
        }
    }

    public final GLTexture getTexture() {
        final GLTexture glTexture = textureRef.get();
        if (glTexture == null) {
            final byte[] decodedData = Base64.decode(base64Data, Base64.DEFAULT);
            final Bitmap bitmap = BitmapFactory.decodeByteArray(decodedData, 0, decodedData.length);
            final GLTexture newTexture = new GLTexture(bitmap);
            textureRef.set(newTexture);
            // The bitmap is recycled once the GLTexture is built; later getTexture calls return
            // the cached texture and never decode again.
            bitmap.recycle();
            return newTexture;
        } else {
            return glTexture;
        }
    }
}
