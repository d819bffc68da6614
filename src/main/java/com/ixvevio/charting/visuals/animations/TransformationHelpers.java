/*
 * Static helpers that copy, fill and shift FloatValues in place for the animation classes, writing
 * straight into the array from getItemsArray.
 */
package com.ixvevio.charting.visuals.animations;

import com.ixvevio.core.model.FloatValues;

import java.util.Arrays;

public class TransformationHelpers
{
    public static void copyData(final FloatValues src, final FloatValues dst)
    {
        // dst is cleared first, so it ends up holding exactly src's items instead of appending
        // them to its old contents.
        dst.clear();
        dst.add(src.getItemsArray(), 0, src.size());
    }

    public static void fill(final FloatValues values, final float fillValue)
    {
        final int count = values.size();
        Arrays.fill(values.getItemsArray(), 0, count, fillValue);
    }

    public static void offsetData(final FloatValues values, final float offset)
    {
        final int size = values.size();
        final float[] array = values.getItemsArray();
        for (int i = 0; i < size; i++)
        {
            array[i] += offset;
        }
    }

    public static void offsetDataBy(final FloatValues values, final FloatValues from, final float multiplier)
    {
        final float[] array = values.getItemsArray();
        // The loop runs over from's count, so the array of values must be at least that long.
        // Example: 5 plus a from value of 2 times multiplier 3 gives 11.
        for (int i = 0, n = from.size(); i < n; i++)
        {
            array[i] += from.get(i) * multiplier;
        }
    }

    public static void offsetRelativeToZeroLine(final FloatValues values, final float zeroLine)
    {
        final float[] array = values.getItemsArray();
        for (int i = 0, n = values.size(); i < n; i++)
        {
            // Adding zeroLine minus the value sets each item to zeroLine: 7 with zeroLine 2
            // becomes 7 + (2 - 7) = 2.
            final float offset = zeroLine - values.get(i);
            array[i] += offset;
        }
    }
}
