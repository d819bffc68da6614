/*
 * Caches one IPathColor per integer meta value, creating each on first request through createColor
 * and reusing it afterwards. The constructor's color is stored under
 * PaletteProviderBase.DEFAULT_COLOR, so that key never reaches createColor. dispose disposes every
 * cached color, the constructor's included, and empties the cache.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import android.util.SparseArray;

import com.ixvevio.charting.visuals.renderableSeries.paletteProviders.PaletteProviderBase;
import com.ixvevio.core.framework.DisposableBase;
import com.ixvevio.drawing.common.IPathColor;

abstract class PathColorProviderBase<T extends IPathColor> extends DisposableBase implements IDynamicPathColorProvider
{
    private final SparseArray colors = new SparseArray();

    public PathColorProviderBase(IPathColor lowColor)
    {
        colors.put(PaletteProviderBase.DEFAULT_COLOR, lowColor);
    }

    public abstract IPathColor createColor(int meta);

    @Override
    public final IPathColor createFromColor(int meta)
    {
        IPathColor color = (IPathColor) colors.get(meta);

        // A null result from createColor is stored but still reads as a miss, so createColor runs
        // again on the next request.
        if (color == null)
        {
            color = createColor(meta);
            colors.put(meta, color);
        }

        return color;
    }

    @Override
    public void dispose()
    {
        for (int i = 0; i < colors.size(); i++)
        {
            final IPathColor penImp = (IPathColor) colors.valueAt(i);
            penImp.dispose();
        }

        colors.clear();
    }
}
