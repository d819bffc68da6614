/*
 * Draws an XY series as point markers only, at the x and y coordinates held in its render pass
 * data. Resampling defaults to None, and the series color comes from the marker's fill.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.charting.visuals.pointmarkers.IPointMarker;
import com.ixvevio.charting.visuals.renderableSeries.data.ISeriesRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.data.XyRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.NearestXyPointProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.PointMarkerHitProvider;
import com.ixvevio.data.numerics.ResamplingMode;
import com.ixvevio.drawing.common.BrushStyle;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IRenderContext2D;

public class XyScatterRenderableSeries extends XyRenderableSeriesBase {

    public XyScatterRenderableSeries() {
        super(new XyRenderPassData(), new PointMarkerHitProvider(), new NearestXyPointProvider());

        // The weak value makes None the default resampling mode for scatter points.
        resamplingMode.setWeakValue(ResamplingMode.None);
    }

    @Override
    public int getSeriesColor() {

        // With no marker, or a marker without a fill, the color falls back to opaque white,
        // 0xFFFFFFFF in ARGB.
        final IPointMarker pointMarker = getPointMarker();
        final BrushStyle fillStyle = pointMarker != null ? pointMarker.getFillStyle() : null;

        return fillStyle != null ? fillStyle.getColor() : 0xFFFFFFFF;
    }

    @Override
    public final void drawSeries(IRenderContext2D renderContext, IAssetManager2D assetManager, ISeriesRenderPassData renderPassData) {
        final float opacity = getOpacity();
        // A fully transparent series is skipped before any marker is drawn.
        if (opacity == 0f) {
            return;
        }

        final XyRenderPassData xyRenderPassData = (XyRenderPassData) renderPassData;

        drawPointMarkers(renderContext, assetManager, xyRenderPassData.xCoords, xyRenderPassData.yCoords);
    }

}
