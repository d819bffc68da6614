/*
 * Draws a band series: two lines, y and y1, over shared x coordinates, with the area between them
 * filled. drawSeries fills the band with triangle strips, strokes both lines over it, then draws
 * point markers on each line. updatePaletteProvider copies the digital line and gap settings into
 * the render pass data, which drawSeries reads them from.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.charting.visuals.renderableSeries.data.BandRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.data.ISeriesRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.BandHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.CompositeHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.LerpBandSeriesInfoProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.NearestXyyPointProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.PointMarkerHitProvider;
import com.ixvevio.charting.visuals.rendering.RenderPassState;
import com.ixvevio.core.framework.NotifiableSmartPropertyBoolean;
import com.ixvevio.drawing.common.BrushStyle;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IBrush2D;
import com.ixvevio.drawing.common.IDrawingContext;
import com.ixvevio.drawing.common.IPen2D;
import com.ixvevio.drawing.common.IRenderContext2D;
import com.ixvevio.drawing.common.PenStyle;
import com.ixvevio.drawing.common.TextureMappingMode;

public class FastBandRenderableSeries extends BaseBandRenderableSeries
{
    /**
     * Starts false and reports changes to propertyChangeListener; drawSeries sees it only through
     * the isDigitalLine flag copied in updatePaletteProvider.
     */
    public final NotifiableSmartPropertyBoolean digitalLine = new NotifiableSmartPropertyBoolean( propertyChangeListener, false );

    public FastBandRenderableSeries()
    {
        // Hit testing combines the point marker and band providers in that order, and
        // nearest-point lookup uses the x, y, y1 provider.
        super( new BandRenderPassData(),
            new CompositeHitProvider(
                new PointMarkerHitProvider(),
                new BandHitProvider()
            ),
            new NearestXyyPointProvider() );

        setSeriesInfoProvider( new LerpBandSeriesInfoProvider() );
    }

    @Override
    public final void drawSeries( IRenderContext2D renderContext, IAssetManager2D assetManager, ISeriesRenderPassData renderPassData )
    {
        final float opacity = getOpacity();
        // A fully transparent series skips all drawing, including point markers.
        if( opacity == 0f )
            return;

        final PenStyle stroke0 = getStrokeStyle();
        final BrushStyle fill0 = getFillBrushStyle();

        final PenStyle stroke1 = getStrokeY1Style();
        final BrushStyle fill1 = getFillY1BrushStyle();

        // Null styles count as hidden, and drawing goes ahead if any one of the four strokes or
        // fills is visible, for example only the y1 stroke.
        final boolean isVisible =
            ( stroke0 != null && stroke0.isVisible() ) || ( fill0 != null && fill0.isVisible() ) ||
                ( stroke1 != null && stroke1.isVisible() ) || ( fill1 != null && fill1.isVisible() );

        if( !isVisible )
            return;

        final BandRenderPassData fastBandRPD = (BandRenderPassData)renderPassData;

        final IDrawingContext triangleStripContext = DrawingContextFactory.getTrianglesStripContext();
        final IDrawingContext linesStripContext = DrawingContextFactory.getLinesStripContext();

        final ISeriesDrawingManager drawingManager = getServices().getService( ISeriesDrawingManager.class );

        drawingManager.beginDraw( renderContext, fastBandRPD );

        final boolean isDigitalLine = fastBandRPD.isDigitalLine;
        final boolean closeGaps = fastBandRPD.closeGaps;
        // Passed only to the band fill, not to the line strokes.
        final boolean isFlippedCoordinates = fastBandRPD.getYCoordinateCalculator().hasFlippedCoordinates();

        final TextureMappingMode mode = TextureMappingMode.PerScreen;
        final IBrush2D fillBrush0 = assetManager.createBrush( fill0, mode, opacity );
        final IBrush2D fillBrush1 = assetManager.createBrush( fill1, mode, opacity );

        // The fill runs before both strokes, so the lines end up drawn over the band's edges.
        drawingManager.iterateBandArea( triangleStripContext, fillBrush0, fillBrush1, fastBandRPD.xCoords, fastBandRPD.yCoords, fastBandRPD.y1Coords, isDigitalLine, closeGaps, isFlippedCoordinates );

        final IPen2D pen0 = assetManager.createPen( stroke0, opacity );
        final IPen2D pen1 = assetManager.createPen( stroke1, opacity );

        drawingManager.iterateLines( linesStripContext, pen0, fastBandRPD.xCoords, fastBandRPD.yCoords, isDigitalLine, closeGaps );

        drawingManager.iterateLines( linesStripContext, pen1, fastBandRPD.xCoords, fastBandRPD.y1Coords, isDigitalLine, closeGaps );

        // Point markers are drawn after endDraw, outside the drawing manager's begin and end pair,
        // first for y and then for y1.
        drawingManager.endDraw();

        drawPointMarkers(renderContext, assetManager, fastBandRPD.xCoords, fastBandRPD.yCoords);
        drawPointMarkers(renderContext, assetManager, fastBandRPD.xCoords, fastBandRPD.y1Coords);
    }

    @Override
    public final void updatePaletteProvider( IAssetManager2D assetManager, RenderPassState renderPassState )
    {
        super.updatePaletteProvider(assetManager, renderPassState);

        final BandRenderPassData bandRenderPassData = (BandRenderPassData)getCurrentRenderPassData();
        bandRenderPassData.isDigitalLine = isDigitalLine();
        // Only the ClosedLines mode closes gaps; every other mode leaves closeGaps false.
        bandRenderPassData.closeGaps = getDrawNaNAs() == LineDrawMode.ClosedLines;
    }

    public final boolean isDigitalLine()
    {
        return digitalLine.getValue();
    }

    public final void setIsDigitalLine( boolean value )
    {
        digitalLine.setStrongValue( value );
    }
}
