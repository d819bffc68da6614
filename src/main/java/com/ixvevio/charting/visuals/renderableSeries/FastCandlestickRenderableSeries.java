/*
 * Draws OHLC data as candlesticks, choosing on each draw between drawCandlesticks2 when a data
 * point is wider than one pixel and the inherited drawCandlesticks otherwise. Up and down candles
 * get separate pens and brushes, built from the stroke styles and from the two fill-style
 * properties declared here. applyThemeProvider fills those properties from the theme provider as
 * weak values, while the public setters store strong values. When a palette provider is set,
 * colour providers wrap the pens and brushes, and the palette provider is passed as the stroke and
 * fill provider.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import android.graphics.Color;

import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.visuals.renderableSeries.data.ISeriesRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.data.OhlcRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.CandlestickHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.NearestOhlcPointProvider;
import com.ixvevio.charting.visuals.renderableSeries.paletteProviders.IFillPaletteProvider;
import com.ixvevio.charting.visuals.renderableSeries.paletteProviders.IPaletteProvider;
import com.ixvevio.charting.visuals.renderableSeries.paletteProviders.IStrokePaletteProvider;
import com.ixvevio.core.framework.NotifiableSmartProperty;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.drawing.common.BrushStyle;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IBrush2D;
import com.ixvevio.drawing.common.IDrawingContext;
import com.ixvevio.drawing.common.IPen2D;
import com.ixvevio.drawing.common.IRenderContext2D;
import com.ixvevio.drawing.common.PenStyle;
import com.ixvevio.drawing.common.SolidBrushStyle;
import com.ixvevio.drawing.common.TextureMappingMode;

public class FastCandlestickRenderableSeries extends OhlcRenderableSeriesBase {

    /**
     * By default up candles get a transparent fill and down candles a solid opaque blue; changing
     * either style invalidates the element.
     */
    public final NotifiableSmartProperty fillUpBrushStyleProperty = new NotifiableSmartProperty<BrushStyle>(invalidateElementCallback, new SolidBrushStyle(Color.TRANSPARENT));
    public final NotifiableSmartProperty fillDownBrushStyleProperty = new NotifiableSmartProperty<BrushStyle>(invalidateElementCallback, new SolidBrushStyle(0xFF4682B4));

    public FastCandlestickRenderableSeries() {
        super(new OhlcRenderPassData(), new CandlestickHitProvider(), new NearestOhlcPointProvider());
    }

    /**
     * This is the wide-candle path; drawSeries calls it between beginDraw and endDraw, so an early
     * return here still leaves the drawing bracket closed.
     */
    private void drawCandlesticks2(final IAssetManager2D assetManager, final ISeriesDrawingManager drawingManager, final OhlcRenderPassData currentRenderPassData) {
        final float opacity = getOpacity();
        if (opacity == 0)
            return;

        final PenStyle strokeUpStyle = getStrokeUpStyle();
        final PenStyle strokeDownStyle = getStrokeDownStyle();
        final BrushStyle fillUpBrushStyle = getFillUpBrushStyle();
        final BrushStyle fillDownBrushStyle = getFillDownBrushStyle();

        // Returns unless all four styles exist and at least one is visible; for example, invisible
        // strokes with a visible down fill still draw.
        if (strokeUpStyle == null || strokeDownStyle == null || fillUpBrushStyle == null || fillDownBrushStyle == null
                || !(strokeUpStyle.isVisible() || strokeDownStyle.isVisible() || fillUpBrushStyle.isVisible() || fillDownBrushStyle.isVisible()))
            return;

        // Every pen and brush is created with the series opacity, so opacity is not applied again
        // later.
        final IPen2D penUp = assetManager.createPen(strokeUpStyle, opacity);
        final IPen2D penDown = assetManager.createPen(strokeDownStyle, opacity);

        // Per-primitive texture mapping is requested for both candle-body brushes.
        final IBrush2D fillUp = assetManager.createBrush(fillUpBrushStyle, TextureMappingMode.PerPrimitive, opacity);
        final IBrush2D fillDown = assetManager.createBrush(fillDownBrushStyle, TextureMappingMode.PerPrimitive, opacity);

        final IDrawingContext linesContext = DrawingContextFactory.getLinesContext();
        final IDrawingContext fillRectsContext = DrawingContextFactory.getFillRectsContext();

        // With any palette provider set, Guard.as is used to obtain it as a stroke provider and as
        // a fill provider.
        final IPaletteProvider paletteProvider = getPaletteProvider();
        if (paletteProvider != null) {
            final IStrokePaletteProvider strokePaletteProvider = Guard.as(paletteProvider, IStrokePaletteProvider.class);
            final IFillPaletteProvider fillPaletteProvider = Guard.as(paletteProvider, IFillPaletteProvider.class);

            // The colour providers wrap the up and down brushes and pens, so the palette providers
            // can be consulted during drawing; dataPointWidthPx is passed last.
            drawingManager.iterateCandlestisks(
                    fillRectsContext,
                    new DefaultCandlestickBrushColorProvider(assetManager, fillUp, fillDown, fillDown),
                    linesContext,
                    new DefaultCandlestickPenColorProvider(assetManager, penUp, penDown, penDown),
                    currentRenderPassData.xCoords,
                    currentRenderPassData.openCoords,
                    currentRenderPassData.highCoords,
                    currentRenderPassData.lowCoords,
                    currentRenderPassData.closeCoords,
                    currentRenderPassData.openValues,
                    currentRenderPassData.closeValues,
                    fillPaletteProvider,
                    strokePaletteProvider,
                    currentRenderPassData.dataPointWidthPx);
        } else {
            // Without a palette provider, the pens and brushes go directly to the drawing manager
            // with the same coordinate and value arrays.
            drawingManager.iterateCandlestisks(
                    fillRectsContext,
                    fillUp,
                    fillDown,
                    linesContext,
                    penUp,
                    penDown,
                    currentRenderPassData.xCoords,
                    currentRenderPassData.openCoords,
                    currentRenderPassData.highCoords,
                    currentRenderPassData.lowCoords,
                    currentRenderPassData.closeCoords,
                    currentRenderPassData.openValues,
                    currentRenderPassData.closeValues,
                    currentRenderPassData.dataPointWidthPx
            );
        }
    }

    @Override
    public void applyThemeProvider(final IThemeProvider themeProvider) {
        super.applyThemeProvider(themeProvider);
        // The base theme is applied first, then the candle fill defaults are set with
        // setWeakValue, unlike the setters below, which use setStrongValue.
        fillDownBrushStyleProperty.setWeakValue(themeProvider.getDefaultCandleFillDownStyle());
        fillUpBrushStyleProperty.setWeakValue(themeProvider.getDefaultCandleFillUpStyle());
    }

    public final BrushStyle getFillDownBrushStyle() {
        return (BrushStyle) fillDownBrushStyleProperty.getValue();
    }

    public final BrushStyle getFillUpBrushStyle() {
        return (BrushStyle) fillUpBrushStyleProperty.getValue();
    }

    @Override
    public final void drawSeries(final IRenderContext2D renderContext, final IAssetManager2D assetManager, ISeriesRenderPassData passData) {
        // The cast relies on the pass data being an OhlcRenderPassData, as supplied by the
        // constructor.
        final OhlcRenderPassData ohlcRenderPassData = (OhlcRenderPassData) passData;

        final ISeriesDrawingManager drawingManager = getServices().getService(ISeriesDrawingManager.class);
        // beginDraw runs before either branch and endDraw after it, even when drawCandlesticks2
        // returns early.
        drawingManager.beginDraw(renderContext, ohlcRenderPassData);

        // For example, a dataPointWidthPx of 3 uses drawCandlesticks2, while 1 or 0.8 uses
        // drawCandlesticks.
        if (ohlcRenderPassData.dataPointWidthPx > 1) {
            drawCandlesticks2(assetManager, drawingManager, ohlcRenderPassData);
        } else {
            drawCandlesticks(assetManager, drawingManager, ohlcRenderPassData);
        }

        drawingManager.endDraw();
    }

    public final void setFillDownBrushStyle(final BrushStyle value) {
        fillDownBrushStyleProperty.setStrongValue(value);
    }

    public final void setFillUpBrushStyle(final BrushStyle value) {
        fillUpBrushStyleProperty.setStrongValue(value);
    }
}
