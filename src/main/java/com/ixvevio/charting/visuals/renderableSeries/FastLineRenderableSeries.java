/*
 * Connects the points with line segments, then draws point markers. updatePaletteProvider copies
 * the digital-line flag into LineRenderPassData, and sets closeGaps when NaN values are to be
 * drawn as closed lines. drawSeries reads both from the pass data rather than from the properties.
 * Hit testing combines point-marker and line hit providers, and series info comes from
 * LerpXySeriesInfoProvider.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.visuals.renderableSeries.data.ISeriesRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.data.LineRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.CompositeHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.LerpXySeriesInfoProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.LineHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.NearestXyPointProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.PointMarkerHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.paletteProviders.IPaletteProvider;
import com.ixvevio.charting.visuals.renderableSeries.paletteProviders.IStrokePaletteProvider;
import com.ixvevio.charting.visuals.rendering.RenderPassState;
import com.ixvevio.core.framework.NotifiableSmartPropertyBoolean;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IDrawingContext;
import com.ixvevio.drawing.common.IPen2D;
import com.ixvevio.drawing.common.IRenderContext2D;
import com.ixvevio.drawing.common.PenStyle;

public class FastLineRenderableSeries extends XyRenderableSeriesBase {
    /**
     * This is copied into the pass data on each updatePaletteProvider call and handed to
     * iterateLines as the digital flag.
     */
    public final NotifiableSmartPropertyBoolean digitalLine = new NotifiableSmartPropertyBoolean(propertyChangeListener);

    public FastLineRenderableSeries() {
        super(new LineRenderPassData(), new CompositeHitProvider(new PointMarkerHitProvider(), new LineHitProvider()), new NearestXyPointProvider());
        setSeriesInfoProvider(new LerpXySeriesInfoProvider());
    }

    @Override
    public void applyThemeProvider(IThemeProvider themeProvider) {
        // The theme's line series style is set weakly on the stroke.
        strokeStyle.setWeakValue(themeProvider.getDefaultLineSeriesStyle());
    }

    @Override
    public final void drawSeries(IRenderContext2D renderContext, IAssetManager2D assetManager, ISeriesRenderPassData renderPassData) {
        float seriesOpacity = getOpacity();
        if (seriesOpacity == 0f) {
            return;
        }

        PenStyle penStyle = getStrokeStyle();

        // fast exit if is stroke is empty
        if (penStyle == null || !penStyle.isVisible()) {
            // This return also skips the point markers, so a series with no visible stroke draws
            // nothing.
            return;
        }

        final LineRenderPassData rpd = (LineRenderPassData) renderPassData;

        final IDrawingContext drawingContext = DrawingContextFactory.getLinesContext();
        final IPen2D pen = assetManager.createPen(penStyle, seriesOpacity);

        final ISeriesDrawingManager drawingManager = getServices().getService(ISeriesDrawingManager.class);

        drawingManager.beginDraw(renderContext, rpd);

        // Both flags are read from the pass data snapshot, so drawing follows the values taken at
        // the latest updatePaletteProvider call.
        boolean digital = rpd.isDigitalLine;
        boolean closeGaps = rpd.closeGaps;
        final IPaletteProvider paletteProvider = getPaletteProvider();
        // A palette provider that implements IStrokePaletteProvider gets per-point colours, with
        // the pen wrapped in a DefaultPenColorProvider. Otherwise a single pen draws every
        // segment.
        if (paletteProvider instanceof IStrokePaletteProvider) {
            DefaultPenColorProvider defaultPenColorProvider = new DefaultPenColorProvider(assetManager, pen);
            drawingManager.iterateLines(drawingContext, defaultPenColorProvider, rpd.xCoords, rpd.yCoords, (IStrokePaletteProvider) paletteProvider, digital, closeGaps);
        } else {
            drawingManager.iterateLines(drawingContext, pen, rpd.xCoords, rpd.yCoords, digital, closeGaps);
        }

        drawingManager.endDraw();

        // Markers are drawn after endDraw, using the same pixel coordinates as the lines.
        drawPointMarkers(renderContext, assetManager, rpd.xCoords, rpd.yCoords);

    }

    @Override
    public final void updatePaletteProvider(IAssetManager2D assetManager, RenderPassState currentRenderPassState) {
        super.updatePaletteProvider(assetManager, currentRenderPassState);

        final LineRenderPassData rpd = (LineRenderPassData) getCurrentRenderPassData();
        rpd.isDigitalLine = isDigitalLine();
        // closeGaps is true only when the NaN draw mode is ClosedLines, and false for any other
        // mode.
        rpd.closeGaps = getDrawNaNAs() == LineDrawMode.ClosedLines;
    }

    public final boolean isDigitalLine() {
        return digitalLine.getValue();
    }

    public final void setIsDigitalLine(boolean isDigitalLine) {
        this.digitalLine.setStrongValue(isDigitalLine);
    }
}
