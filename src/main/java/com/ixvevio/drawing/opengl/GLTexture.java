/*
 * Owns one GL texture name, made in one of two ways. Either it is filled from a Bitmap with
 * nearest filtering, or it is allocated empty at a given size with the requested filtering; both
 * clamp to edge. GL calls here need a GL context current on the calling thread. retain and release
 * only adjust a counter. dispose deletes the texture only when the counter is zero or less and it
 * has not been deleted yet, so dispose must be called again after the last release.
 */
package com.ixvevio.drawing.opengl;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.ixvevio.core.framework.DisposableBase;
import com.ixvevio.drawing.common.IPixelTexture2D;
import com.ixvevio.drawing.common.TextureFiltering;
import com.ixvevio.drawing.utility.BitmapUtil;

import java.util.concurrent.atomic.AtomicInteger;

import static android.opengl.GLES20.*;

final class GLTexture extends DisposableBase implements IPixelTexture2D
{
    private volatile boolean disposed = false;
    private TextureFiltering filtering;
    private AtomicInteger refCount = new AtomicInteger(0);

    private final int height;
    private final int width;
    public final int textureId;

    public GLTexture(Bitmap bitmap)
    {
        final int[] textureIds = new int[1];
        glGenTextures(1, textureIds, 0);

        int id = textureIds[0];

        // glGenTextures leaves 0 when no name was created; construction fails here instead of
        // binding 0.
        if (id == 0)
        {
            throw new RuntimeException("Error loading texture.");
        }

        textureId = id;
        width = bitmap.getWidth();
        height = bitmap.getHeight();

        glBindTexture(GL_TEXTURE_2D, textureId);
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_NEAREST);
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_NEAREST);
        glTexParameterf(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE);
        glTexParameterf(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE);

        // Uploads level 0 from the bitmap. filtering stays null on this path, so
        // getTextureFiltering returns null.
        GLUtils.texImage2D(GL_TEXTURE_2D, 0, GL_RGBA, bitmap, 0);
    }

    public GLTexture(Bitmap bitmap, RectF sourceBounds)
    {
        // Builds a new bitmap from the source bounds through BitmapUtil and uploads that.
        this(BitmapUtil.createFrom(bitmap, sourceBounds));
    }

    public GLTexture(int width, int height, TextureFiltering textureFiltering)
    {
        final int[] textureIds = new int[1];
        glGenTextures(1, textureIds, 0);

        int id = textureIds[0];
        if (id == 0)
        {
            throw new RuntimeException("Error loading texture.");
        }

        textureId = id;

        this.width = width;
        this.height = height;
        this.filtering = textureFiltering;

        glBindTexture(GL_TEXTURE_2D, textureId);
        int textureFilter = textureFiltering.glTextureFiltering;
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, textureFilter);
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, textureFilter);
        glTexParameterf(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE);
        glTexParameterf(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE);

        // Null data allocates width x height RGBA byte storage without filling it.
        GLES20.glTexImage2D(
                GLES20.GL_TEXTURE_2D,
                0,
                GLES20.GL_RGBA,
                width,
                height,
                0,
                GLES20.GL_RGBA,
                GLES20.GL_UNSIGNED_BYTE,
                null
        );
    }

    public void release()
    {
        refCount.decrementAndGet();
    }

    public void retain()
    {
        refCount.incrementAndGet();
    }

    @Override
    public void dispose()
    {

        // For example, two retains and one release leave the count at 1, so dispose returns
        // without deleting.
        if (disposed || refCount.get() > 0)
        {
            return;
        }
        try
        {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
        }
        finally
        {
            // Set in finally, so a delete that throws still marks the texture as gone and later
            // dispose calls return early.
            disposed = true;
        }
    }

    @Override
    public int getHeight()
    {
        return height;
    }

    @Override
    public TextureFiltering getTextureFiltering()
    {
        return filtering;
    }

    @Override
    public int getWidth()
    {
        return width;
    }
}
