/*
 * Common base for palette providers; the constructor passes null up to the series-provider base.
 */
package com.ixvevio.charting.visuals.renderableSeries.paletteProviders;

import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.RenderableSeriesProviderBase;
import com.ixvevio.drawing.utility.ColorUtil;

public abstract class PaletteProviderBase<T extends IRenderableSeries> extends RenderableSeriesProviderBase<T> implements IPaletteProvider {

    /**
     * Alpha is 0, so this white is fully transparent.
     */
    public static final int DEFAULT_COLOR = ColorUtil.argb(0, 255, 255, 255);

    protected PaletteProviderBase() {
        super(null);
    }
}
