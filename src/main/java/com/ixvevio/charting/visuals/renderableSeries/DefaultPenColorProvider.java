/*
 * Turns requested colors into solid pens that keep an example pen's line style, so recolored parts
 * of a line keep its width and antialiasing.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IPathColor;
import com.ixvevio.drawing.common.IPen2D;
import com.ixvevio.drawing.common.SolidPenStyle;

final class DefaultPenColorProvider extends PathColorProviderBase<IPen2D>
{
    private final IAssetManager2D assetManager;
    private final float           thickness;
    private final boolean         antialiased;

    public DefaultPenColorProvider( IAssetManager2D assetManager, IPen2D colorExample )
    {
        super(colorExample);
        this.assetManager = assetManager;
        // Thickness and antialiasing are captured once at construction, and createColor varies
        // only the color.
        antialiased = colorExample.getAntialised();
        thickness = colorExample.getThickness();
    }

    @Override
    public final IPathColor createColor(int color)
    {
        return assetManager.createPen( new SolidPenStyle( color, antialiased, thickness, null ) );
    }
}
