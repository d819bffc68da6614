/*
 * Supplies solid brushes on demand: the example brush goes to the provider base, and each
 * requested color is turned into a new brush by the asset manager.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IBrush2D;
import com.ixvevio.drawing.common.IPathColor;
import com.ixvevio.drawing.common.SolidBrushStyle;

final class DefaultBrushColorProvider extends PathColorProviderBase<IBrush2D>
{
    private final IAssetManager2D assetManager;

    public DefaultBrushColorProvider( IAssetManager2D assetManager, IBrush2D colorExample )
    {
        super(colorExample);
        this.assetManager = assetManager;
    }

    /**
     * Each call builds a fresh brush and nothing is cached here, so asking twice for the same
     * color yields two separate brush objects.
     */
    @Override
    public final IPathColor createColor(int color)
    {
        return assetManager.createBrush( new SolidBrushStyle( color ) );
    }
}
