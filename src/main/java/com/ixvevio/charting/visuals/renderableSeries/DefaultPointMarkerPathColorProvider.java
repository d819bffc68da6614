/*
 * Produces point marker colors whose fill and outline share the requested color, with outline
 * thickness and antialiasing taken from an example marker color.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.drawing.common.IPathColor;
import com.ixvevio.drawing.common.SolidBrushStyle;
import com.ixvevio.drawing.common.SolidPenStyle;

final class DefaultPointMarkerPathColorProvider extends PathColorProviderBase<PointMarkerPathColor>
{
    private final float   thickness;
    private final boolean antialiased;

    public DefaultPointMarkerPathColorProvider( PointMarkerPathColor  colorExample )
    {
        super(colorExample);
        antialiased = colorExample.penStyle.antiAliasing;
        thickness = colorExample.penStyle.thickness;
    }

    @Override
    public final IPathColor createColor(int color)
    {
        // A new pen and brush pair is built on each call; only the color differs between results.
        final SolidPenStyle pen = new SolidPenStyle( color, antialiased, thickness, null );
        final SolidBrushStyle brush = new SolidBrushStyle( color );
        return new PointMarkerPathColor( brush, pen );
    }
}
