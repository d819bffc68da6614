/*
 * Supplies candlestick pens: the given up and down pens are returned unchanged, and any other
 * color becomes a new solid pen that copies the example pen's thickness and antialiasing.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IPathColor;
import com.ixvevio.drawing.common.IPen2D;
import com.ixvevio.drawing.common.SolidPenStyle;

final class DefaultCandlestickPenColorProvider extends PathColorProviderBase<IPen2D>
    implements ICandlestickDynamicPathColorProvider
{
    private final IAssetManager2D assetManager;
    private final float           thickness;
    private final boolean         antialiased;
    private final IPen2D          penUp;
    private final IPen2D          penDown;

    public DefaultCandlestickPenColorProvider( IAssetManager2D assetManager, IPen2D penUp, IPen2D penDown, IPen2D colorExample )
    {
        super(colorExample);
        this.assetManager = assetManager;
        this.penUp = penUp;
        this.penDown = penDown;
        // Both settings are read once here, so every pen from createColor matches the example pen
        // as it was at construction; later changes to that pen are not picked up.
        antialiased = colorExample.getAntialised();
        thickness = colorExample.getThickness();
    }

    @Override
    public final IPathColor createColor(int color)
    {
        return assetManager.createPen( new SolidPenStyle( color, antialiased, thickness, null ) );
    }

    @Override
    public IPathColor getDownPathColor()
    {
        return penDown;
    }

    @Override
    public IPathColor getUpPathColor()
    {
        return penUp;
    }
}
