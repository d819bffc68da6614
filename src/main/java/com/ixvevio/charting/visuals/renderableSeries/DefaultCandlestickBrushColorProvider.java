/*
 * Supplies candlestick brushes: the up and down brushes given at construction are returned
 * unchanged, while any other requested color becomes a new solid brush created through the asset
 * manager.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IBrush2D;
import com.ixvevio.drawing.common.IPathColor;
import com.ixvevio.drawing.common.SolidBrushStyle;

final class DefaultCandlestickBrushColorProvider extends PathColorProviderBase<IBrush2D>
    implements ICandlestickDynamicPathColorProvider
{
    private final IAssetManager2D assetManager;
    private final IBrush2D        penUp;
    private final IBrush2D        penDown;

    public DefaultCandlestickBrushColorProvider( IAssetManager2D assetManager, IBrush2D penUp, IBrush2D penDown, IBrush2D colorExample )
    {
        super(colorExample);
        this.assetManager = assetManager;
        this.penUp = penUp;
        this.penDown = penDown;
    }

    /**
     * Builds a new brush on every call and never reuses penUp or penDown, even when the requested
     * color matches one of them.
     */
    @Override
    public final IPathColor createColor(int color)
    {
        return assetManager.createBrush( new SolidBrushStyle( color ) );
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
