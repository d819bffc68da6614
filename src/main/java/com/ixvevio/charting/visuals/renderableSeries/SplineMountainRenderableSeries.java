/*
 * Draws a mountain series whose top edge is a cubic bezier spline and whose area is filled down to
 * a zero line. The render pass data is built with a control-point provider and holds, beside each
 * point's xCoords/yCoords, the xa/ya and xb/yb coordinate sets that drawSeries passes to the
 * drawing manager for both the fill and the stroke. updatePaletteProvider stores the zero line's
 * pixel position in that pass data, and drawSeries reads it back as the fill baseline, so the
 * value drawn is whatever the last update wrote. Hit testing combines area, point-marker and
 * spline-line providers, and series info comes from a spline-aware provider.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.charting.utility.DefaultBezierControlPointsProvider;
import com.ixvevio.charting.utility.IBezierControlPointsProvider;
import com.ixvevio.charting.visuals.renderableSeries.data.ISeriesRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.data.SplineMountainRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.CompositeHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.NearestXyPointProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.PointMarkerHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.SplineLineHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.SplineMountainHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.SplineXySeriesInfoProvider;
import com.ixvevio.charting.visuals.renderableSeries.paletteProviders.IFillPaletteProvider;
import com.ixvevio.charting.visuals.renderableSeries.paletteProviders.IPaletteProvider;
import com.ixvevio.charting.visuals.renderableSeries.paletteProviders.IStrokePaletteProvider;
import com.ixvevio.charting.visuals.rendering.RenderPassState;
import com.ixvevio.drawing.common.BrushStyle;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IBrush2D;
import com.ixvevio.drawing.common.IDrawingContext;
import com.ixvevio.drawing.common.IPen2D;
import com.ixvevio.drawing.common.IRenderContext2D;
import com.ixvevio.drawing.common.PenStyle;

/**
 * Represents a {@link com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries} type which renders
 * a cubic bezier spline mountain plot on a {@link com.ixvevio.charting.visuals.IxveVioSurface}
 */
public class SplineMountainRenderableSeries extends BaseMountainRenderableSeries
{
    public SplineMountainRenderableSeries()
    {
        // Falls back to DefaultBezierControlPointsProvider, so a series made this way always has a
        // control-point provider.
        this(new DefaultBezierControlPointsProvider());
    }

    /**
     * The provider goes only into the render pass data, the same object that later carries the
     * xa/ya and xb/yb coordinate sets read by drawSeries.
     */
    public SplineMountainRenderableSeries(IBezierControlPointsProvider bezierControlPointsProvider)
    {
        // Hit tests go through one composite made of three providers: the mountain area, the point
        // markers and the spline line.
        super(new SplineMountainRenderPassData(bezierControlPointsProvider),
                new CompositeHitProvider(new SplineMountainHitProvider(), new PointMarkerHitProvider(), new SplineLineHitProvider()),
                new NearestXyPointProvider());

        // Replaces the base series info provider so tooltip and cursor info use the spline
        // variant.
        setSeriesInfoProvider(new SplineXySeriesInfoProvider());
    }



	/**
	 * Runs the base palette update first, then refreshes the cached zero-line pixel on the current
	 * pass data.
	 */
	@Override
    public final void updatePaletteProvider(IAssetManager2D assetManager, RenderPassState renderPassState) {
        super.updatePaletteProvider(assetManager, renderPassState);

        SplineMountainRenderPassData currentRenderPassData = (SplineMountainRenderPassData) getCurrentRenderPassData();
        // Converts the zero-line Y data value with the pass data's own Y coordinate calculator, so
        // the baseline follows the axis range that the pass was built with.
        currentRenderPassData.zeroLineCoord = currentRenderPassData.getYCoordinateCalculator().getCoordinate(getZeroLineY());
    }
    
    /**
     * Is used internally to perform drawing of the SplineMountainRenderableSeries
     *
     * @param renderContext The RenderContext
     * @param assetManager The asset manager used to create pens and brushes
     * @param renderPassData The RenderPassData to draw
     */
	@Override
    public final void drawSeries(IRenderContext2D renderContext, IAssetManager2D assetManager, ISeriesRenderPassData renderPassData) {
    	// A fully transparent series returns here, before beginDraw, so neither the fill, the line
    	// nor the point markers are drawn.
    	final float opacity = getOpacity();
    	if(opacity == 0f) return;
    	
    	final PenStyle strokeStyle = getStrokeStyle();
    	final BrushStyle areaStyle = getAreaStyle();
        
    	// Returns only when both the stroke and the area are null or hidden; if either one is
    	// visible, both the fill pass and the line pass still run with the styles as they are.
    	if ((strokeStyle == null || !strokeStyle.isVisible()) && (areaStyle == null || !areaStyle.isVisible())) return;

    	final SplineMountainRenderPassData splineMountainRenderPassData = (SplineMountainRenderPassData)renderPassData;
    	final ISeriesDrawingManager drawingManager = getServices().getService(ISeriesDrawingManager.class);

    	// beginDraw and endDraw bracket both iteration passes; point markers are drawn only after
    	// endDraw.
    	drawingManager.beginDraw(renderContext, splineMountainRenderPassData);

        final IDrawingContext areaDrawingContext = DrawingContextFactory.e();
		final IBrush2D brush = assetManager.createBrush(areaStyle, getAreaBrushMappingMode(), opacity);

        final IPaletteProvider paletteProvider = getPaletteProvider();
		// Read from the pass data rather than recomputed, so it reflects the most recent
		// updatePaletteProvider call.
		final float zeroLineCoord = splineMountainRenderPassData.zeroLineCoord;
		
		// When the palette provider can colour fills, per-point brush colours are produced by a
		// DefaultBrushColorProvider wrapped around the base brush; otherwise that single brush
		// fills the whole area.
		if (paletteProvider instanceof IFillPaletteProvider)
		{
			final IFillPaletteProvider fillPaletteProvider = ((IFillPaletteProvider)paletteProvider);

			drawingManager.iterateCubicMountainArea(areaDrawingContext,
                    new DefaultBrushColorProvider(assetManager, brush),
					splineMountainRenderPassData.xCoords, splineMountainRenderPassData.yCoords,
					splineMountainRenderPassData.xaCoords, splineMountainRenderPassData.yaCoords,
					splineMountainRenderPassData.xbCoords, splineMountainRenderPassData.ybCoords,
					fillPaletteProvider,
					zeroLineCoord);
		}
		else 
		{
			drawingManager.iterateCubicMountainArea(areaDrawingContext,
					brush,
					splineMountainRenderPassData.xCoords, splineMountainRenderPassData.yCoords,
					splineMountainRenderPassData.xaCoords, splineMountainRenderPassData.yaCoords,
					splineMountainRenderPassData.xbCoords, splineMountainRenderPassData.ybCoords,
					zeroLineCoord);
		}
    	

		// The stroke pass is issued after the area pass and uses the same point and control
		// coordinates, so the line follows the filled edge.
		final IDrawingContext linesDrawingContext = DrawingContextFactory.d();
		final IPen2D pen = assetManager.createPen(strokeStyle, opacity);

		// The same palette provider is tested separately for stroke colouring, so it may colour
		// the fill, the line, both or neither.
		if (paletteProvider instanceof IStrokePaletteProvider)
		{
			final IStrokePaletteProvider strokePaletteProvider = ((IStrokePaletteProvider)paletteProvider);
			
			drawingManager.iterateCubicLines(linesDrawingContext,
                    new DefaultPenColorProvider(assetManager, pen),
					splineMountainRenderPassData.xCoords, splineMountainRenderPassData.yCoords,
					splineMountainRenderPassData.xaCoords, splineMountainRenderPassData.yaCoords,
					splineMountainRenderPassData.xbCoords, splineMountainRenderPassData.ybCoords,
					strokePaletteProvider);
		}
		else 
		{
			drawingManager.iterateCubicLines(linesDrawingContext,
					pen,
					splineMountainRenderPassData.xCoords, splineMountainRenderPassData.yCoords,
					splineMountainRenderPassData.xaCoords, splineMountainRenderPassData.yaCoords,
					splineMountainRenderPassData.xbCoords, splineMountainRenderPassData.ybCoords);
		}

    	drawingManager.endDraw();
    	
    	// Markers are placed only at the data points; control coordinates are not used for them.
    	drawPointMarkers(renderContext, assetManager, splineMountainRenderPassData.xCoords, splineMountainRenderPassData.yCoords);
    }
}
