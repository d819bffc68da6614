/*
 * Draws an OHLC series, choosing between two drawing routines by the pixel width of one data
 * point. drawSeries brackets the chosen routine with beginDraw and endDraw on the drawing manager.
 * drawCandles strokes each bar with an up pen or a down pen, or routes colors through a stroke
 * palette provider when one is set.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.charting.visuals.renderableSeries.data.ISeriesRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.data.OhlcRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.CandlestickHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.NearestOhlcPointProvider;
import com.ixvevio.charting.visuals.renderableSeries.paletteProviders.IPaletteProvider;
import com.ixvevio.charting.visuals.renderableSeries.paletteProviders.IStrokePaletteProvider;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IDrawingContext;
import com.ixvevio.drawing.common.IPen2D;
import com.ixvevio.drawing.common.IRenderContext2D;
import com.ixvevio.drawing.common.PenStyle;

public class FastOhlcRenderableSeries extends OhlcRenderableSeriesBase {
    public FastOhlcRenderableSeries() {
        // The OhlcRenderPassData created here is the object drawSeries later casts, so the cast
        // depends on this constructor.
        super(new OhlcRenderPassData(),
              new CandlestickHitProvider(),
              new NearestOhlcPointProvider()
        );
    }

    @Override
    public final void drawSeries(final IRenderContext2D renderContext, final IAssetManager2D assetManager, final ISeriesRenderPassData seriesRenderPassDataP) {
        final OhlcRenderPassData seriesRenderPassData = (OhlcRenderPassData) seriesRenderPassDataP;

        final ISeriesDrawingManager drawingManager = getServices().getService(ISeriesDrawingManager.class);

        // A routine that returns early still leaves endDraw to run, because the return happens
        // inside the helper and not here.
        drawingManager.beginDraw(renderContext, seriesRenderPassData);

        // Points wider than one pixel, for example 4 px, go to drawCandles. Widths of 1 px or
        // less, such as 0.8, go to drawCandlesticks.
        if (seriesRenderPassData.dataPointWidthPx > 1) {
            drawCandles(assetManager, drawingManager, seriesRenderPassData);
        } else {
            drawCandlesticks(assetManager, drawingManager, seriesRenderPassData);
        }

        drawingManager.endDraw();
    }

    private void drawCandles(final IAssetManager2D assetManager, final ISeriesDrawingManager drawingManager, final OhlcRenderPassData seriesRenderPassData) {
        final float seriesOpacity = getOpacity();

        // Zero opacity skips creating the pens and skips all drawing; endDraw is still reached in
        // drawSeries.
        if (seriesOpacity == 0)
            return;

        final PenStyle strokeUpPenStyle = getStrokeUpStyle();
        final PenStyle strokeDownPenStyle = getStrokeDownStyle();

        // Returns if either pen style is null, or if both are invisible. When only one is visible,
        // both pens are still created and used.
        if ((strokeUpPenStyle == null || strokeDownPenStyle == null)
                ||
                (!strokeUpPenStyle.isVisible() && !strokeDownPenStyle.isVisible()))
            return;

        final IPen2D penUp = assetManager.createPen(strokeUpPenStyle, seriesOpacity);
        final IPen2D penDown = assetManager.createPen(strokeDownPenStyle, seriesOpacity);
        // A plain lines context, not a strip, is used, so each bar's segments are separate.
        final IDrawingContext linesDrawingContext = DrawingContextFactory.getLinesContext();

        final IPaletteProvider paletteProvider = getPaletteProvider();

        // A stroke palette provider takes this path, with penUp and penDown as the default
        // colors for the color provider.
        if (paletteProvider instanceof IStrokePaletteProvider) {
            final IStrokePaletteProvider strokePaletteProvider = Guard.as(paletteProvider, IStrokePaletteProvider.class);

            final DefaultCandlestickPenColorProvider strokeColorProvider =
                    new DefaultCandlestickPenColorProvider(assetManager, penUp, penDown, penDown);

            // Open and close values in data units are passed along with the pixel coordinates and
            // the bar width in pixels.
            drawingManager.iterateOhlc(linesDrawingContext, strokeColorProvider,
                    seriesRenderPassData.xCoords,
                    seriesRenderPassData.openCoords, seriesRenderPassData.highCoords, seriesRenderPassData.lowCoords, seriesRenderPassData.closeCoords,
                    seriesRenderPassData.openValues, seriesRenderPassData.closeValues, strokePaletteProvider,
                    seriesRenderPassData.dataPointWidthPx);
        } else {
            // With no stroke palette provider, every bar uses penUp or penDown directly.
            drawingManager.iterateOhlc(linesDrawingContext, penUp, penDown,
                    seriesRenderPassData.xCoords,
                    seriesRenderPassData.openCoords, seriesRenderPassData.highCoords, seriesRenderPassData.lowCoords, seriesRenderPassData.closeCoords,
                    seriesRenderPassData.openValues, seriesRenderPassData.closeValues, seriesRenderPassData.dataPointWidthPx);
        }
    }
}
