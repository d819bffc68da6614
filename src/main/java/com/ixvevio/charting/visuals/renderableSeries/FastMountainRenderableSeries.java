/*
 * Draws a mountain series as a filled area under a line, with optional point markers on top.
 * updatePaletteProvider runs first in a render pass and writes the zero-line pixel coordinate, the
 * digital-line flag and the gap-closing flag into the shared MountainRenderPassData. drawSeries
 * later reads those fields back. Between one beginDraw and endDraw on the drawing manager,
 * drawSeries fills the area through a triangle-strip context and then strokes the line through a
 * line-strip context. Either pass is colored per point when the palette provider has the matching
 * fill or stroke interface.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.visuals.renderableSeries.data.ISeriesRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.data.MountainRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.CompositeHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.LerpXySeriesInfoProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.LineHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.MountainHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.NearestXyPointProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.PointMarkerHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.paletteProviders.IFillPaletteProvider;
import com.ixvevio.charting.visuals.renderableSeries.paletteProviders.IPaletteProvider;
import com.ixvevio.charting.visuals.renderableSeries.paletteProviders.IStrokePaletteProvider;
import com.ixvevio.charting.visuals.rendering.RenderPassState;
import com.ixvevio.core.framework.NotifiableSmartPropertyBoolean;
import com.ixvevio.drawing.common.BrushStyle;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IBrush2D;
import com.ixvevio.drawing.common.IDrawingContext;
import com.ixvevio.drawing.common.IPen2D;
import com.ixvevio.drawing.common.IRenderContext2D;
import com.ixvevio.drawing.common.PenStyle;

public class FastMountainRenderableSeries extends BaseMountainRenderableSeries {
	/**
	 * Changes are reported to propertyListener. Only updatePaletteProvider copies this value into
	 * the render pass data, so drawSeries sees a change only after that copy.
	 */
	public final NotifiableSmartPropertyBoolean digitalLineProperty = new NotifiableSmartPropertyBoolean(propertyListener);

	public FastMountainRenderableSeries() {
		// Hit tests are delegated to a composite of area, point-marker and line providers. The
		// render pass data made here is the one drawSeries and updatePaletteProvider cast to
		// MountainRenderPassData.
		super(new MountainRenderPassData(),
			  new CompositeHitProvider(
					  new MountainHitProvider(),
					  new PointMarkerHitProvider(),
					  new LineHitProvider()),
			  new NearestXyPointProvider());

		setSeriesInfoProvider(new LerpXySeriesInfoProvider());
	}

	public final boolean isDigitalLine() {
		return digitalLineProperty.getValue();
	}

	public final void setIsDigitalLine(boolean value) {
		digitalLineProperty.setStrongValue(value);
	}

	@Override
	public final void drawSeries(final IRenderContext2D renderContext, final IAssetManager2D assetManager, final ISeriesRenderPassData seriesRenderPassDataP) {
		final float seriesOpacity = getOpacity();

		// At zero opacity the method returns before anything is drawn, point markers included.
		if (seriesOpacity == 0)
			return;

		final PenStyle strokePenStyle = getStrokeStyle();
		final BrushStyle areaBrushStyle = getAreaStyle();

		// Returns only when both the stroke and the area are null or invisible. If either one is
		// visible, both the area pass and the line pass run.
		if ((strokePenStyle == null || !strokePenStyle.isVisible())
				&&
			(areaBrushStyle == null || !areaBrushStyle.isVisible())
			)
			return;

		final MountainRenderPassData seriesRenderPassData = (MountainRenderPassData) seriesRenderPassDataP;

		final ISeriesDrawingManager drawingManager = getServices().getService(ISeriesDrawingManager.class);

		drawingManager.beginDraw(renderContext, seriesRenderPassData);

		//
		// Draw Area
		//
		final IDrawingContext areaDrawingContext = DrawingContextFactory.getTrianglesStripContext();

		final IBrush2D areaBrush = assetManager.createBrush(areaBrushStyle, getAreaBrushMappingMode(), seriesOpacity);

		// These flags and zeroLineCoord are only read here. updatePaletteProvider writes them
		// earlier in the same pass, so they hold whatever that call last stored.
		final boolean isDigitalLine = seriesRenderPassData.isDigitalLine;
		final boolean closeGaps = seriesRenderPassData.closeGaps;

		final IPaletteProvider paletteProvider = getPaletteProvider();
		final float zeroLineCoord = seriesRenderPassData.zeroLineCoord;

		// The fill and stroke checks are independent. A provider that implements both interfaces
		// colors the area and the line, and one that implements neither draws with the single
		// brush and pen.
		if(paletteProvider instanceof IFillPaletteProvider) {
			// areaBrush is handed to the color provider as its default, so points the fill palette
			// leaves uncolored still get the style's brush.
			final DefaultBrushColorProvider areaColorProvider = new DefaultBrushColorProvider(assetManager, areaBrush);

			final IFillPaletteProvider fillPaletteProvider = (IFillPaletteProvider) paletteProvider;

			drawingManager.iterateMountainArea(
					areaDrawingContext,
					areaColorProvider,
					seriesRenderPassData.xCoords,
					seriesRenderPassData.yCoords,
					fillPaletteProvider,
					isDigitalLine,
					closeGaps,
					zeroLineCoord);
		} else {
			drawingManager.iterateMountainArea(
					areaDrawingContext,
					areaBrush,
					seriesRenderPassData.xCoords,
					seriesRenderPassData.yCoords,
					isDigitalLine,
					closeGaps,
					zeroLineCoord);
		}

		//
		// Draw Lines
		//
		final IDrawingContext linesDrawingContext = DrawingContextFactory.getLinesStripContext();

		// The pen is created after the area pass, with the same opacity as the brush, and is used
		// for the whole line.
		final IPen2D pen = assetManager.createPen(strokePenStyle, seriesOpacity);

		if(paletteProvider instanceof IStrokePaletteProvider) {
			final DefaultPenColorProvider strokeColorProvider = new DefaultPenColorProvider(assetManager, pen);

			final IStrokePaletteProvider strokePaletteProvider = (IStrokePaletteProvider) paletteProvider;

			drawingManager.iterateLines(linesDrawingContext, strokeColorProvider, seriesRenderPassData.xCoords,
										seriesRenderPassData.yCoords, strokePaletteProvider, isDigitalLine, closeGaps);
		} else {
			drawingManager.iterateLines(linesDrawingContext, pen, seriesRenderPassData.xCoords,
										seriesRenderPassData.yCoords, isDigitalLine, closeGaps);
		}

		// endDraw closes the bracket opened by beginDraw. Point markers are drawn after it, on the
		// same pixel coordinates.
		drawingManager.endDraw();

		drawPointMarkers(renderContext, assetManager, seriesRenderPassData.xCoords, seriesRenderPassData.yCoords);
	}

	@Override
	public final void updatePaletteProvider(final IAssetManager2D assetManager, final RenderPassState renderPassState) {
		// The base update runs first, then the mountain-specific fields are refreshed on the
		// current render pass data.
		super.updatePaletteProvider(assetManager, renderPassState);

		final MountainRenderPassData seriesRenderPassData = (MountainRenderPassData) getCurrentRenderPassData();

		final ICoordinateCalculator yCoordinateCalculator = seriesRenderPassData.getYCoordinateCalculator();
		// Converts the zero-line data value to a pixel y. drawSeries passes this value to
		// iterateMountainArea as the area's baseline.
		seriesRenderPassData.zeroLineCoord = yCoordinateCalculator.getCoordinate(getZeroLineY());

		seriesRenderPassData.isDigitalLine = isDigitalLine();
		// closeGaps is true only for LineDrawMode.ClosedLines; every other draw mode gives false.
		seriesRenderPassData.closeGaps = this.getDrawNaNAs() == LineDrawMode.ClosedLines;
	}
}
