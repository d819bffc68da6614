/*
 * Base for GL pens. It takes thickness, antialiasing and the dash pattern from a PenStyle. When
 * the pen is dashed, it bakes the pattern into a 256x1 texture that shaders sample along the line.
 * equals and hashCode compare only thickness, antialiasing and the contents of the dash array, so
 * pens built from equal styles match.
 */
package com.ixvevio.drawing.opengl;

import android.graphics.Bitmap;

import com.ixvevio.core.framework.DisposableBase;
import com.ixvevio.drawing.common.IPen2D;
import com.ixvevio.drawing.common.PenStyle;

import java.util.Arrays;

abstract class GLPenBase extends DisposableBase implements IPen2D
{
    public final GLTexture dashTexture;
    private final boolean antiAliased;
    private final float thickness;
    private final boolean dashed;
    public final float dashPeriod;
    private final float[] dashArray;

    public GLPenBase(PenStyle from)
    {
        thickness = from.thickness;
        antiAliased = from.antiAliasing;

        dashArray = from.strokeDashArray;

        // A dash pattern needs at least two entries; a null, empty or single-entry array gives a
        // solid pen with period 0 and no texture.
        if (dashArray != null && dashArray.length >= 2)
        {
            dashed = true;
            dashPeriod = sum(dashArray);

            dashTexture = new GLTexture(createDashBitmap(dashArray, dashPeriod));
        }
        else
        {
            dashTexture = null;
            dashPeriod = 0;
            dashed = false;
        }
    }

    private static float sum(float[] array)
    {
        float sum = 0;
        for (float v : array)
        {
            sum += v;
        }
        return sum;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }

        GLPenBase that = (GLPenBase) o;

        return Float.compare(that.thickness, thickness) == 0
                && antiAliased == that.antiAliased
                && Arrays.equals(dashArray, that.dashArray);

    }

    @Override
    public final boolean getAntialised()
    {
        return antiAliased;
    }

    @Override
    public final float getThickness()
    {
        return thickness;
    }

    @Override
    public final boolean hasDashes()
    {
        return dashed;
    }

    @Override
    public int hashCode()
    {
        // +0.0f and -0.0f both hash to 0 here, because != treats them as equal. Float.compare in
        // equals still tells them apart, so pens that are equal still hash the same.
        int result = thickness != +0.0f ? Float.floatToIntBits(thickness) : 0;
        result = 31 * result + (antiAliased ? 1 : 0);
        result = 31 * result + Arrays.hashCode(dashArray);
        return result;
    }

    private static Bitmap createDashBitmap(float[] dashArray, float dashTotalLength)
    {
        final int W = 256;
        final int H = 1;

        int[] values = new int[dashArray.length];
        float length = 0;
        // values holds each dash boundary as a pixel column: cumulative length divided by the
        // total period, times 256, truncated. For {4, 2} with period 6, the boundaries are 170 and
        // 256.
        for (int i = 0, dashArrayLength = dashArray.length; i < dashArrayLength; i++)
        {
            length += dashArray[i];
            values[i] = (int) ((length / dashTotalLength) * W);
        }

        // textureArray
        int[] argb = new int[W * H];
        boolean isWhite = true; // begin with white
        // Columns alternate between opaque white and fully transparent, switching at each
        // boundary. For {4, 2}, columns 0 to 169 are white and 170 to 255 are transparent.
        for (int x = 0, y = 0, i = 0; x < W; x++)
        {
            if (x == values[i])
            {
                isWhite = !isWhite; // toggle color
                i++;
            }

            if (isWhite)
            {
                argb[x + y * W] = 0xFFFFFFFF;
            }
            else
            {
                argb[x + y * W] = 0x00000000;
            }
        }

        return Bitmap.createBitmap(argb, W, H, Bitmap.Config.ARGB_8888);
    }

    @Override
    public void dispose()
    {
    }
}
