/*
 * Gives series code one place to obtain drawing contexts. The line, line strip, triangle strip and
 * rectangle contexts are single shared instances read from the drawing library's factory of the
 * same name, while point marker and texture contexts are built anew on each call from their
 * parameters.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.charting.visuals.pointmarkers.IPointMarker;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IDrawingContext;

final class DrawingContextFactory
{
    /**
     * These are static, so every call to a getter returns the same context object.
     */
    private static final IDrawingContext linesStripContext = com.ixvevio.drawing.common.DrawingContextFactory.LINES_STRIP_DRAWING_CONTEXT;
    private static final IDrawingContext linesContext = com.ixvevio.drawing.common.DrawingContextFactory.LINES_DRAWING_CONTEXT;
    private static final IDrawingContext trianglesStripContext = com.ixvevio.drawing.common.DrawingContextFactory.TRIANGLES_STRIP_DRAWING_CONTEXT;
    private static final IDrawingContext fillRectsContext = com.ixvevio.drawing.common.DrawingContextFactory.FILL_RECTS_DRAWING_CONTEXT;
    private static final IDrawingContext drawRectsContext = com.ixvevio.drawing.common.DrawingContextFactory.DRAW_RECTS_DRAWING_CONTEXT;

    /**
     * Returns a new context on each call, bound to the given asset manager, marker and thickness.
     */
    public static IDrawingContext createPointMarkerContext( IAssetManager2D assetManager, IPointMarker pointMarker, float thickness )
    {
        return new PointMarkerDrawingContext( assetManager, pointMarker, thickness );
    }

    public static IDrawingContext getFillRectsContext()
    {
        return fillRectsContext;
    }

    public static IDrawingContext getLinesContext()
    {
        return linesContext;
    }

    public static IDrawingContext getLinesStripContext()
    {
        return linesStripContext;
    }

    public static IDrawingContext getTrianglesStripContext()
    {
        return trianglesStripContext;
    }

    public static IDrawingContext createTextureContext( float textureSize )
    {
        return new TextureDrawingContext( textureSize );
    }

    public static IDrawingContext getDrawRectsContext()
    {
        return drawRectsContext;
    }
}
