/*
 * Renders one layer of a stacked column chart, where each column is drawn between this series'
 * yCoords and the prevSeriesYCoords kept in its render pass data. The
 * IStackedColumnRenderableSeries methods expose that pass data and the data series, and they let a
 * caller write a column pixel width and shift the column centres. Both changes are written into
 * the current pass data that drawSeries reads later, so they must be made before drawing to take
 * effect. drawSeries draws outlined quads when columns are wider than one pixel and plain lines
 * otherwise, and any visibility change invalidates the pass data through dispatchCoreChanged.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.charting.model.dataSeries.IDataSeries;
import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.visuals.renderableSeries.data.ISeriesRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.data.StackedColumnRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.data.StackedSeriesRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.NearestStackedColumnPointProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.StackedColumnHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.paletteProviders.IFillPaletteProvider;
import com.ixvevio.charting.visuals.renderableSeries.paletteProviders.IPaletteProvider;
import com.ixvevio.charting.visuals.renderableSeries.paletteProviders.IStrokePaletteProvider;
import com.ixvevio.core.common.Size;
import com.ixvevio.core.model.FloatValues;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.data.numerics.ResamplingMode;
import com.ixvevio.data.numerics.pointresamplers.IPointResamplerFactory;
import com.ixvevio.drawing.common.BrushStyle;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IBrush2D;
import com.ixvevio.drawing.common.IDrawingContext;
import com.ixvevio.drawing.common.IPen2D;
import com.ixvevio.drawing.common.IRenderContext2D;
import com.ixvevio.drawing.common.PenStyle;

import java.util.List;

public class StackedColumnRenderableSeries extends BaseColumnRenderableSeries implements IStackedColumnRenderableSeries
{
	public StackedColumnRenderableSeries()
	{
		// The column hit provider and the stacked nearest-point provider are fixed at
		// construction; there is no constructor that takes other providers.
		super(new StackedColumnRenderPassData(), new StackedColumnHitProvider(), new NearestStackedColumnPointProvider());

        // Registered once at construction, so every later visibility change of this series reaches
        // dispatchCoreChanged and the render pass data is rebuilt.
        addIsVisibleChangeListener(new SeriesVisibilityListener(this, 0));
	}

    /**
     * drawSeries compares this width with 1 to choose quads or lines, and drawStackedColumnBodies
     * subtracts the stroke thickness from it to get the body width.
     */
    @Override
    public void updateColumnPixelWidth(float columnPixelWidth) {
        ((StackedColumnRenderPassData)getCurrentRenderPassData()).columnPixelWidth = columnPixelWidth;
    }

    /**
     * Always adds the series itself, with no visibility or duplicate check, so calling it twice
     * lists the series twice.
     */
    @Override
    public void tryAddSeriesToLegendDataSource(List<IRenderableSeries> legendDataSource){
        legendDataSource.add(this);
    }

	/**
	 * Is called by the visibility listener to forward a change of the series core
	 */
	public static void dispatchCoreChanged(StackedColumnRenderableSeries series, IRenderableSeriesCore renderableSeriesCore)
	{
		series.onCoreChanged(renderableSeriesCore);
	}

	/**
	 * Whatever the new core is, the only effect is to mark the render pass data invalid so that
	 * the next pass rebuilds it.
	 */
	private void onCoreChanged(IRenderableSeriesCore renderableSeriesCore)
	{
		invalidateRenderPassData();
	}
	
	/**
     * Is used internally to shift the center of each column/bar according to its series position and series count
	 * @param seriesCounts series count corresponding to each index in renderPassData
	 * @param seriesPositions series position corresponding to each index in renderPassData
     * @param columnWidth column width
     * @param gap length of gap between columns in pixels
     */
    @Override
    public final void shiftColumnCenters(int[] seriesCounts, int[] seriesPositions, float columnWidth, float gap)
    {
        // Works in place on the backing array of the current pass data's xCoords; seriesCounts and
        // seriesPositions must have at least xCoords.size() entries, indexed the same way as the
        // points.
        final FloatValues xCoords = ((StackedColumnRenderPassData)getCurrentRenderPassData()).xCoords;
        
        final int count = xCoords.size();
        final float[] xCoordsArray = xCoords.getItemsArray();
        
        // NOTE: set new column x center
        float xCoord;
        // Each point can have its own count and position, so columns at different X values may be
        // split among different numbers of series.
        for (int i = 0; i < count; i++)
        {
        	xCoord = xCoordsArray[i];
        	xCoordsArray[i] = shiftCenter(xCoord, seriesPositions[i], seriesCounts[i], columnWidth, gap);
        }
    }
    
    @Override
    public ISeriesRenderPassData getFirstRenderPassData()
    {
    	return getCurrentRenderPassData();
    }
    
    @Override
    public IDataSeries getFirstDataSeries()
    {
    	return getDataSeries();
    }
    
    /**
     * A caller coordinating stacked series can use this to decide whether the pass data can be
     * stacked on as it stands.
     */
    @Override
    public final boolean hasValidRenderPassData()
    {
        return getCurrentRenderPassData().isValid();
    }

	
	/**
	 * Uses the same check as the base update path, so the stacked data is rebuilt under exactly
	 * the conditions that trigger a normal update.
	 */
	@Override
	public boolean isUpdateOfStackedRenderPassDataRequired(ICoordinateCalculator xCoordCalculator, ICoordinateCalculator yCoordCalculator, Size canvasSize)
	{
		return isRenderPassDataUpdateRequired(xCoordCalculator, yCoordCalculator, canvasSize);
	}
	
	@Override
	public final void resamplePoints(ISeriesRenderPassData renderPassData, IDataSeries dataSeries, ResamplingMode resamplingMode, IPointResamplerFactory pointResamplerFactory)
	{
		// After the base resampling, the stroke thickness is cached in the pass data; this expects
		// getStrokeStyle to return a non-null style, because its thickness is read directly.
		super.resamplePoints(renderPassData, dataSeries, resamplingMode, pointResamplerFactory);
		
		// The pass data passed in must be a StackedSeriesRenderPassData or the cast throws.
		StackedSeriesRenderPassData sstackedSeriesRenderPassData = (StackedSeriesRenderPassData)renderPassData;
		PenStyle strokeStyle = getStrokeStyle();
		sstackedSeriesRenderPassData.strokeThickness = strokeStyle.thickness;
	}
    
    @Override
    public final void drawSeries(IRenderContext2D renderContext, IAssetManager2D assetManager, ISeriesRenderPassData renderPassData)
    {
	    ISeriesDrawingManager drawingManager = getServices().getService(ISeriesDrawingManager.class);
	    final StackedColumnRenderPassData stackedSeriesRenderPassData = (StackedColumnRenderPassData)renderPassData;
	    
	    // endDraw still runs when a helper returns early because of zero opacity or hidden styles,
	    // so every beginDraw gets its matching endDraw.
	    drawingManager.beginDraw(renderContext, renderPassData);
	    
	    // NOTE: render quads if quad width > 1 pixels otherwise render lines
	    if(stackedSeriesRenderPassData.columnPixelWidth > 1)
	    {
	    	drawStackedColumnBodies(assetManager, drawingManager, stackedSeriesRenderPassData);
    	}
	    else
	    {
	    	drawStackedColumnLines(assetManager, drawingManager, stackedSeriesRenderPassData);
	    }
    	drawingManager.endDraw();
    }
	
	/**
     *  Draws the body of the stacked column
     */
    private void drawStackedColumnBodies(IAssetManager2D assetManager, ISeriesDrawingManager drawingManager, StackedColumnRenderPassData stackedSeriesRenderPassData)
    {
    	// At zero opacity no pen or brush is created and nothing is iterated.
    	final float opacity = getOpacity();
    	if(opacity == 0f) return;
    	
		final PenStyle strokeStyle = getStrokeStyle();
		final BrushStyle fillBrushStyle = getFillBrushStyle();
    	
    	// Both styles must be non-null for any body to be drawn, but if only one is hidden, both
    	// the pen and the brush are still created and passed on.
    	if (strokeStyle == null || fillBrushStyle == null || (!strokeStyle.isVisible() && !fillBrushStyle.isVisible())) return;

    	final float wpix = stackedSeriesRenderPassData.columnPixelWidth;
    	final float strokeThickness = strokeStyle.thickness;
    	
    	// The body is narrowed by the stroke thickness, so the outline fits inside the column
    	// width: a 10-pixel column with a 2-pixel stroke gets an 8-pixel body.
    	float bodyWidth = wpix - strokeThickness;
    	
    	final IPen2D pen = 	assetManager.createPen(strokeStyle, opacity);
    	final IBrush2D brush = assetManager.createBrush(fillBrushStyle, getFillBrushMappingMode(), opacity);
        
		final IDrawingContext linesDrawingContext = DrawingContextFactory.a();
		final IDrawingContext quadDrawingContext = DrawingContextFactory.b();
		
    	final IPaletteProvider paletteProvider = getPaletteProvider();
    	
		// Any non-null palette provider takes this branch; Guard.as is applied separately for the
		// stroke and fill interfaces, so a provider that implements only one of them still lands
		// here.
		if (paletteProvider != null) 
		{
    		final IStrokePaletteProvider strokePaletteProvider = Guard.as(paletteProvider, IStrokePaletteProvider.class);
    		final IFillPaletteProvider fillPaletteProvider = Guard.as(paletteProvider, IFillPaletteProvider.class);

    		// Each column is handed to the drawing manager with its top in yCoords and its base in
    		// prevSeriesYCoords, at the narrowed body width.
    		drawingManager.iterateStackedColumns(
    				quadDrawingContext,
    				new DefaultBrushColorProvider(assetManager, brush),
					linesDrawingContext,
					new DefaultPenColorProvider(assetManager, pen),
					stackedSeriesRenderPassData.xCoords,
					stackedSeriesRenderPassData.yCoords,
					stackedSeriesRenderPassData.prevSeriesYCoords,
					strokePaletteProvider,
					fillPaletteProvider,
					bodyWidth);
    	}
    	else 
    	{
    		drawingManager.iterateStackedColumns(
    				quadDrawingContext,
    				brush,
					linesDrawingContext,
					pen,
					stackedSeriesRenderPassData.xCoords,
					stackedSeriesRenderPassData.yCoords,
					stackedSeriesRenderPassData.prevSeriesYCoords,
					bodyWidth);
    	}
    }

    /**
     * Draws the stacked columns as lines when the column width is not more than 1 pixel.
     * Each line is stacked on top of the previous series.
     */
	private void drawStackedColumnLines(IAssetManager2D assetManager,
			ISeriesDrawingManager drawingManager,
			StackedColumnRenderPassData stackedColumnRenderPassData)
	{
		// This path uses only the stroke; the fill brush style is not read here.
		final float opacity = getOpacity();
				
		if(opacity == 0f) return;
		
		final PenStyle strokeStyle = getStrokeStyle();
		// With a null or hidden stroke, a column one pixel wide or narrower draws nothing, even if
		// the fill is visible.
		if (strokeStyle == null || !strokeStyle.isVisible()) return;
		
		final IPen2D pen = assetManager.createPen(strokeStyle, opacity);
		
		final IDrawingContext linesDrawingContext = DrawingContextFactory.c();

		final IPaletteProvider paletteProvider = getPaletteProvider();
		
		// A palette provider that is not a stroke provider still takes this branch, since only
		// null is tested here.
		if (paletteProvider != null)
		{
			final IStrokePaletteProvider strokePaletteProvider = Guard.as(paletteProvider, IStrokePaletteProvider.class);
			drawingManager.iterateStackedColumnsAsLines(
					linesDrawingContext,
					new DefaultPenColorProvider(assetManager, pen), 
					stackedColumnRenderPassData.xCoords, 
					stackedColumnRenderPassData.yCoords, 
					stackedColumnRenderPassData.prevSeriesYCoords, 
					strokePaletteProvider);
		}
		else 
		{
			drawingManager.iterateStackedColumnsAsLines(
					linesDrawingContext,
					pen, 
					stackedColumnRenderPassData.xCoords, 
					stackedColumnRenderPassData.yCoords, 
					stackedColumnRenderPassData.prevSeriesYCoords);
		}
	}
	    
    /**
     * Places column seriesPosition of seriesCount side by side around xCoord with totalGap between
     * neighbours; for xCoord 100, width 10, gap 2 and 3 series, the centres come out at 88, 100
     * and 112 for positions 0, 1 and 2.
     */
    static private float shiftCenter(double xCoord,
    		int seriesPosition,
			int seriesCount,
			float columnWidth,
			float totalGap)
    {
		// The leading 0.5*columnWidth turns the group's left edge into the centre of the column at
		// that position.
		return (float)(0.5*columnWidth + (xCoord - seriesCount*columnWidth/2 - (seriesCount-1)*totalGap/2 + (seriesPosition*(columnWidth+totalGap))));
	}
}
