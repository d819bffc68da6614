/*
 * Draws XY data as columns, either as filled rectangles or as single lines depending on the column
 * width in pixels. updatePaletteProvider computes that width and the zero-line pixel coordinate
 * into ColumnRenderPassData. drawSeries reads those values to choose drawColumns when the width
 * exceeds one pixel, and drawColumnsAsLines otherwise. Both paths hand the palette provider to the
 * drawing manager where it implements the relevant interface, and otherwise draw with plain pens
 * and brushes. The second constructor accepts any XyRenderPassData, but drawSeries and
 * updatePaletteProvider cast it to ColumnRenderPassData.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.visuals.renderableSeries.data.ColumnRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.data.ISeriesRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.data.XyRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.ColumnHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.HitProviderBase;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.NearestColumnPointProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.NearestXPointProviderBase;
import com.ixvevio.charting.visuals.renderableSeries.paletteProviders.IFillPaletteProvider;
import com.ixvevio.charting.visuals.renderableSeries.paletteProviders.IPaletteProvider;
import com.ixvevio.charting.visuals.renderableSeries.paletteProviders.IStrokePaletteProvider;
import com.ixvevio.charting.visuals.rendering.RenderPassState;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.drawing.common.BrushStyle;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IBrush2D;
import com.ixvevio.drawing.common.IDrawingContext;
import com.ixvevio.drawing.common.IPen2D;
import com.ixvevio.drawing.common.IRenderContext2D;
import com.ixvevio.drawing.common.PenStyle;

public class FastColumnRenderableSeries extends BaseColumnRenderableSeries {

    public FastColumnRenderableSeries() {
        super(new ColumnRenderPassData(), new ColumnHitProvider(), new NearestColumnPointProvider());
    }

    public FastColumnRenderableSeries(XyRenderPassData renderPassData, HitProviderBase hitProvider, NearestXPointProviderBase nearestPointProvider) {
        super(renderPassData, hitProvider, nearestPointProvider);
    }

    /**
     * Multiplies the spacing that DrawingHelper.calculateMinPointSpacing computes from the x
     * coordinates and viewport dimension by getDataPointWidth(); for example, 20 and 0.4 give 8
     * px.
     */
    private float computeColumnPixelWidth(final ColumnRenderPassData passData) {

        ICoordinateCalculator xCalc = passData.getXCoordinateCalculator();
        double ratio = DrawingHelper.calculateMinPointSpacing(passData.xCoords, xCalc.getViewportDimension());
        double dataPointWidth = getDataPointWidth();

        return (float) (ratio * dataPointWidth);
    }

    /**
     * Narrow-column path: only the stroke is drawn, so the fill style plays no part and an
     * invisible stroke draws nothing.
     */
    private void drawColumnsAsLines(final IAssetManager2D assetManager, final ISeriesDrawingManager drawingManager, final ColumnRenderPassData renderPassData) {
        final float opacity = getOpacity();
        if (opacity == 0)
            return;

        final PenStyle strokeStyle = getStrokeStyle();
        if (strokeStyle == null || !strokeStyle.isVisible())
            return;

        final IPen2D strokePen = assetManager.createPen(strokeStyle, opacity);
        final IDrawingContext linesContext = DrawingContextFactory.getLinesContext();
        final IPaletteProvider paletteProvider = getPaletteProvider();

        // Only a stroke palette provider affects lines; any other kind of palette provider is
        // ignored on this path.
        if (paletteProvider instanceof IStrokePaletteProvider) {
            drawingManager.iterateColumnsAsLines(linesContext, new DefaultPenColorProvider(assetManager, strokePen), renderPassData.xCoords, renderPassData.yCoords,
                    (IStrokePaletteProvider) paletteProvider, renderPassData.zeroLineCoord);
        } else {
            drawingManager.iterateColumnsAsLines(linesContext, strokePen, renderPassData.xCoords, renderPassData.yCoords, renderPassData.zeroLineCoord);
        }
    }

    @Override
    public void drawSeries(final IRenderContext2D renderContext, final IAssetManager2D assetManager, ISeriesRenderPassData passData) {
        final ISeriesDrawingManager drawingManager = getServices().getService(ISeriesDrawingManager.class);

        // The cast relies on the pass data being a ColumnRenderPassData; the second constructor
        // does not enforce this.
        final ColumnRenderPassData columnRenderPassData = (ColumnRenderPassData) passData;

        // beginDraw and endDraw bracket whichever draw path is chosen, even if that path returns
        // early.
        drawingManager.beginDraw(renderContext, passData);

        // For example, a columnPixelWidth of 8 draws rectangles, while exactly 1 or less draws
        // lines.
        if (columnRenderPassData.columnPixelWidth > 1) {
            drawColumns(assetManager, drawingManager, columnRenderPassData);
        } else {
            drawColumnsAsLines(assetManager, drawingManager, columnRenderPassData);
        }

        drawingManager.endDraw();
    }

    private void drawColumns(final IAssetManager2D assetManager, final ISeriesDrawingManager drawingManager, ColumnRenderPassData currentRenderPassData) {
        final float opacity = getOpacity();
        if (opacity == 0) {
            return;
        }

        final PenStyle strokeStyle = getStrokeStyle();
        final BrushStyle fillBrushStyle = getFillBrushStyle();

        // Returns unless both styles exist and at least one is visible; for example, a hidden
        // stroke with a visible fill still draws.
        if (strokeStyle == null || fillBrushStyle == null || !(strokeStyle.isVisible() || fillBrushStyle.isVisible()))
            return;

        final IPen2D strokePen = assetManager.createPen(strokeStyle, opacity);
        // The pen and brush are created with the series opacity, and the brush uses the series'
        // own fill mapping mode.
        final IBrush2D fillBrush = assetManager.createBrush(fillBrushStyle, getFillBrushMappingMode(), opacity);

        // Separate contexts are used for column outlines and for column fills.
        final IDrawingContext columnContext = DrawingContextFactory.getDrawRectsContext();
        final IDrawingContext fillRectsContext = DrawingContextFactory.getFillRectsContext();

        final IPaletteProvider paletteProvider = getPaletteProvider();
        // With any palette provider set, Guard.as is used to obtain it as both a stroke and a fill
        // provider, and the colour providers wrap the plain pen and brush.
        if (paletteProvider != null) {
            final IStrokePaletteProvider strokePaletteProvider = Guard.as(paletteProvider, IStrokePaletteProvider.class);

            final IFillPaletteProvider fillPaletteProvider = Guard.as(paletteProvider, IFillPaletteProvider.class);

            drawingManager.iterateColumns(fillRectsContext,
                    new DefaultBrushColorProvider(assetManager, fillBrush),
                    columnContext,
                    new DefaultPenColorProvider(assetManager, strokePen),
                    currentRenderPassData.xCoords,
                    currentRenderPassData.yCoords,
                    strokePaletteProvider,
                    fillPaletteProvider,
                    currentRenderPassData.zeroLineCoord,
                    currentRenderPassData.columnPixelWidth);
        } else {
            drawingManager.iterateColumns(fillRectsContext,
                    fillBrush,
                    columnContext,
                    strokePen,
                    currentRenderPassData.xCoords,
                    currentRenderPassData.yCoords,
                    currentRenderPassData.zeroLineCoord,
                    currentRenderPassData.columnPixelWidth);
        }
    }

    /**
     * drawSeries depends on this method having stored columnPixelWidth and zeroLineCoord on the
     * current pass data beforehand.
     */
    @Override
    public void updatePaletteProvider(final IAssetManager2D assetManager, final RenderPassState renderPassState) {
        super.updatePaletteProvider(assetManager, renderPassState);

        final ColumnRenderPassData currentRenderPassData = (ColumnRenderPassData) getCurrentRenderPassData();
        currentRenderPassData.columnPixelWidth = computeColumnPixelWidth(currentRenderPassData);
        // Converts the zero-line Y value to a pixel coordinate with the pass data's Y coordinate
        // calculator, so it matches the yCoords used when drawing.
        currentRenderPassData.zeroLineCoord = currentRenderPassData.getYCoordinateCalculator().getCoordinate(getZeroLineY());
    }
}
