/*
 * Draws each point as a line from a zero line to the point, then draws point markers.
 * updatePaletteProvider converts getZeroLineY from data units to a pixel coordinate stored in
 * ImpulseRenderPassData, and drawSeries reads it from there. Hit testing combines an impulse hit
 * provider with a point-marker one.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.visuals.renderableSeries.data.ISeriesRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.data.ImpulseRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.CompositeHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.ImpulseHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.NearestHorizontalPointProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.PointMarkerHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.paletteProviders.IPaletteProvider;
import com.ixvevio.charting.visuals.renderableSeries.paletteProviders.IStrokePaletteProvider;
import com.ixvevio.charting.visuals.rendering.RenderPassState;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IDrawingContext;
import com.ixvevio.drawing.common.IPen2D;
import com.ixvevio.drawing.common.IRenderContext2D;
import com.ixvevio.drawing.common.PenStyle;

public class FastImpulseRenderableSeries extends XyRenderableSeriesBase {
    public FastImpulseRenderableSeries() {
        super(new ImpulseRenderPassData(), new CompositeHitProvider(new ImpulseHitProvider(), new PointMarkerHitProvider()), new NearestHorizontalPointProvider());
    }

    @Override
    public void applyThemeProvider(IThemeProvider themeProvider) {
        super.applyThemeProvider(themeProvider);

        // The theme's column line style is applied weakly to the stroke, after the base class has
        // handled its theme values.
        strokeStyle.setWeakValue(themeProvider.getDefaultColumnLineStyle());
    }

    @Override
    public final void drawSeries(IRenderContext2D renderContext, IAssetManager2D assetManager, ISeriesRenderPassData renderPassData) {
        float seriesOpacity = getOpacity();
        if (seriesOpacity == 0f) {
            return;
        }
        // Zero opacity skips both the lines and the markers. A missing or invisible stroke skips
        // only the lines.
        ImpulseRenderPassData rpd = (ImpulseRenderPassData) renderPassData;

        PenStyle penStyleColumn = getStrokeStyle();

        // fast exit if is stroke is empty
        if (penStyleColumn == null || !penStyleColumn.isVisible()) {
            // Point markers are still drawn when there is no visible stroke to draw the lines.
            drawPointMarkers(renderContext, assetManager, rpd.xCoords, rpd.yCoords);
            return;
        }

        final IPen2D penColumn = assetManager.createPen(penStyleColumn, seriesOpacity);

        final ISeriesDrawingManager drawingManager = getServices().getService(ISeriesDrawingManager.class);

        drawingManager.beginDraw(renderContext, rpd);

        IDrawingContext drawingContext = DrawingContextFactory.getColumnLinesContext();
        final IPaletteProvider paletteProvider = getPaletteProvider();
        // A palette provider that implements IStrokePaletteProvider gets per-point pen colours
        // through a DefaultPenColorProvider wrapping the base pen. Any other provider, or none,
        // draws every line with the one pen.
        if (paletteProvider instanceof IStrokePaletteProvider) {
            final DefaultPenColorProvider defaultPenColorProvider = new DefaultPenColorProvider(assetManager, penColumn);
            drawingManager.iterateColumnsAsLines(drawingContext, defaultPenColorProvider, rpd.xCoords, rpd.yCoords, (IStrokePaletteProvider) paletteProvider, rpd.zeroLineCoord);
        } else {
            drawingManager.iterateColumnsAsLines(drawingContext, penColumn, rpd.xCoords, rpd.yCoords, rpd.zeroLineCoord);
        }
        drawingManager.endDraw();

        // Markers are drawn after endDraw, so they follow the lines in drawing order.
        drawPointMarkers(renderContext, assetManager, rpd.xCoords, rpd.yCoords);
    }

    @Override
    public final void updatePaletteProvider(IAssetManager2D assetManager, RenderPassState currentRenderPassState) {
        super.updatePaletteProvider(assetManager, currentRenderPassState);

        ImpulseRenderPassData rpd = (ImpulseRenderPassData) getCurrentRenderPassData();
        // The zero line's Y value is turned into a pixel coordinate with the pass's Y calculator.
        // Every line runs from this coordinate to its point's yCoord.
        rpd.zeroLineCoord = rpd.getYCoordinateCalculator().getCoordinate(getZeroLineY());
    }
}
