/*
 * Renders one layer of a stacked mountain chart. The area is filled as a band between this series'
 * yCoords and the prevSeriesYCoords from its render pass data, then the top edge is stroked and
 * point markers are drawn. A digital-line flag, held in a notifying property, is copied into the
 * pass data by updatePaletteProvider together with a closeGaps value that is always false, and
 * drawSeries reads both back from the pass data. So a flag change shows up in drawing only after
 * the next palette update. Visibility changes invalidate the pass data through
 * dispatchCoreChanged.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.charting.model.dataSeries.IDataSeries;
import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.visuals.renderableSeries.data.ISeriesRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.data.StackedMountainRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.NearestXyPointProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.StackedMountainHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.paletteProviders.IPaletteProvider;
import com.ixvevio.charting.visuals.renderableSeries.paletteProviders.IStrokePaletteProvider;
import com.ixvevio.charting.visuals.rendering.RenderPassState;
import com.ixvevio.core.common.Size;
import com.ixvevio.core.framework.NotifiableSmartPropertyBoolean;
import com.ixvevio.drawing.common.BrushStyle;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IBrush2D;
import com.ixvevio.drawing.common.IDrawingContext;
import com.ixvevio.drawing.common.IPen2D;
import com.ixvevio.drawing.common.IRenderContext2D;
import com.ixvevio.drawing.common.PenStyle;

import java.util.List;

/**
 * Represents a {@link com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries} type which renders
 * a stacked mountain plot on a {@link com.ixvevio.charting.visuals.IxveVioSurface}
 */
public class StackedMountainRenderableSeries extends BaseMountainRenderableSeries implements IStackedRenderableSeries
{
    /**
     * Changes are reported to propertyChangeListener; the value reaches the pass data only when
     * updatePaletteProvider next runs.
     */
    public final NotifiableSmartPropertyBoolean digitalLineProperty = new NotifiableSmartPropertyBoolean(propertyChangeListener);

	public StackedMountainRenderableSeries()
	{
		super(new StackedMountainRenderPassData(), new StackedMountainHitProvider(), new NearestXyPointProvider());

		// Registered once at construction, so every later visibility change invalidates the render
		// pass data.
		addIsVisibleChangeListener(new SeriesVisibilityListener(this, 1));
	}
	
	private void onCoreChanged(IRenderableSeriesCore renderableSeriesCore)
	{
		invalidateRenderPassData();
	}

	/**
	 * Is called by the visibility listener to forward a change of the series core
	 */
	public static void dispatchCoreChanged(StackedMountainRenderableSeries series, IRenderableSeriesCore renderableSeriesCore)
	{
		series.onCoreChanged(renderableSeriesCore);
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
    
    @Override
    public final boolean hasValidRenderPassData()
    {
        return getCurrentRenderPassData().isValid();
    }

	/**
	 * Runs the base update first, then copies the drawing flags into the current pass data, where
	 * drawSeries reads them.
	 */
	@Override
    public final void updatePaletteProvider(IAssetManager2D assetManager, RenderPassState renderPassState)
    {
        super.updatePaletteProvider(assetManager, renderPassState);

        final StackedMountainRenderPassData currentRenderPassData = (StackedMountainRenderPassData)getCurrentRenderPassData();
		final boolean isDigitalLine = isDigitalLine();
        currentRenderPassData.isDigitalLine = isDigitalLine;
		// closeGaps is reset to false on every update, so the area and the line are always drawn
		// with gaps left open.
		currentRenderPassData.closeGaps = false;
    }

    public final boolean isDigitalLine()
    {
    	return digitalLineProperty.getValue();
    }

    public final void setIsDigitalLine(boolean isDigitalLine)
    {
    	// The new value has no effect on drawing until updatePaletteProvider copies it into the
    	// pass data.
    	digitalLineProperty.setStrongValue(isDigitalLine);
    }
	
	@Override
	public boolean isUpdateOfStackedRenderPassDataRequired(ICoordinateCalculator xCoordCalculator, ICoordinateCalculator yCoordCalculator, Size canvasSize)
	{
		return isRenderPassDataUpdateRequired(xCoordCalculator, yCoordCalculator, canvasSize);
	}

	@Override
	public void tryAddSeriesToLegendDataSource(List<IRenderableSeries> legendDataSource)
	{
		legendDataSource.add(this);
	}

    /**
     * Is used internally to perform drawing of the StackedMountainRenderableSeries
     *
     * @param renderContext The RenderContext
     * @param assetManager The asset manager used to create pens and brushes
     * @param renderPassData The RenderPassData to draw
     */
	@Override
    public final void drawSeries(IRenderContext2D renderContext, IAssetManager2D assetManager, ISeriesRenderPassData renderPassData) {
    	final float opacity = getOpacity();
    	if(opacity == 0f) return;
    	
    	final PenStyle strokeStyle = getStrokeStyle();
    	final BrushStyle areaStyle = getAreaStyle();
        
    	// Returns only when both the stroke and the area are null or hidden; otherwise both the
    	// band fill and the line pass run with the styles as they are.
    	if ((strokeStyle == null || !strokeStyle.isVisible()) && (areaStyle == null || !areaStyle.isVisible())) return;

    	final StackedMountainRenderPassData stackedMountainRenderPassData = (StackedMountainRenderPassData)renderPassData;
    	final ISeriesDrawingManager drawingManager = getServices().getService(ISeriesDrawingManager.class);

    	drawingManager.beginDraw(renderContext, stackedMountainRenderPassData);

        final IDrawingContext areaDrawingContext = DrawingContextFactory.e();
		final IBrush2D brush = assetManager.createBrush(areaStyle, getAreaBrushMappingMode(), opacity);

		final boolean isDigitalLine = stackedMountainRenderPassData.isDigitalLine;
		final boolean closeGaps = stackedMountainRenderPassData.closeGaps;

    	// The same brush is passed for both brush arguments, and no palette provider is consulted
    	// for the fill, so the band has one colour; the last argument is always false here.
    	drawingManager.iterateBandArea(
			    areaDrawingContext,
			    brush,
			    brush,
			    stackedMountainRenderPassData.xCoords,
			    stackedMountainRenderPassData.yCoords,
			    stackedMountainRenderPassData.prevSeriesYCoords,
				isDigitalLine,
                closeGaps,
                false);

        final IPaletteProvider paletteProvider = getPaletteProvider();
		
		final IDrawingContext linesDrawingContext = DrawingContextFactory.d();
		final IPen2D pen = assetManager.createPen(strokeStyle, opacity);

		// Only stroke colouring can come from the palette provider; the line follows yCoords
		// alone, not the lower band edge.
		if (paletteProvider instanceof IStrokePaletteProvider)
		{
			final IStrokePaletteProvider strokePaletteProvider = ((IStrokePaletteProvider)paletteProvider);
			
			drawingManager.iterateLines(linesDrawingContext,
                    new DefaultPenColorProvider(assetManager, pen),
					stackedMountainRenderPassData.xCoords, stackedMountainRenderPassData.yCoords,
					strokePaletteProvider,
					isDigitalLine, closeGaps);
		}
		else 
		{
			drawingManager.iterateLines(linesDrawingContext,
					pen,
					stackedMountainRenderPassData.xCoords, stackedMountainRenderPassData.yCoords,
					isDigitalLine, closeGaps);
		}

    	// endDraw closes the area and line passes before the point markers are drawn.
    	drawingManager.endDraw();

		// Markers sit on this series' stacked top edge, not on prevSeriesYCoords.
		drawPointMarkers(renderContext, assetManager, stackedMountainRenderPassData.xCoords, stackedMountainRenderPassData.yCoords);
    }
}
