/*
 * Hit-tests an XY series by its point markers. In 2D mode a touch hits when it falls inside a
 * marker-sized box centered on the data point at pointSeriesIndex. In vertical mode it hits when
 * it lies within the series' data bounds. When there is no point marker, neither method changes
 * hitTestInfo.
 */
package com.ixvevio.charting.visuals.renderableSeries.hitTest;

import android.graphics.PointF;

import com.ixvevio.charting.visuals.pointmarkers.IPointMarker;
import com.ixvevio.charting.visuals.renderableSeries.data.XyRenderPassData;
import com.ixvevio.drawing.utility.PointUtil;

public class PointMarkerHitProvider extends HitProviderBase<XyRenderPassData> {
    public PointMarkerHitProvider() {
        super(XyRenderPassData.class);
    }

    @Override
    public void update2D(HitTestInfo hitTestInfo) {
        final IPointMarker pointMarker = renderableSeries.getPointMarker();
        if (pointMarker != null) {
            // pointSeriesIndex indexes both xCoords and yCoords, so it must be in range for the
            // render pass data.
            final int index = hitTestInfo.pointSeriesIndex;

            final float xCenter = renderPassData.xCoords.get(index);
            final float yCenter = renderPassData.yCoords.get(index);

            final int pointWidth = pointMarker.getWidth();
            final int pointHeight = pointMarker.getHeight();

            // The integer division halves the size before it becomes a float, so an odd width of 7
            // gives a half-width of 3, not 3.5.
            final float xSize = pointWidth / 2;
            final float ySize = pointHeight / 2;

            hitTestInfo.isWithinDataBounds = HitTestHelpers.isPointWithinDataBounds(hitTestInfo.hitTestPoint, renderableSeries, renderPassData);

            final PointF hitTestPoint = hitTestInfo.hitTestPoint;
            // The box spans the center plus or minus the half-size on each axis. For example,
            // center (100, 50) with a 10x10 marker gives x 95..105 and y 45..55.
            hitTestInfo.isHit = PointUtil.isInBounds(hitTestPoint.x, hitTestPoint.y, xCenter - xSize, yCenter - ySize, xCenter + xSize,
                    yCenter + ySize);
        }
    }

    @Override
    public void updateVertical(HitTestInfo hitTestInfo) {
        if (renderableSeries.getPointMarker() != null) {
            hitTestInfo.isWithinDataBounds = HitTestHelpers.isPointWithinDataBounds(hitTestInfo.hitTestPoint, renderableSeries, renderPassData);
            hitTestInfo.isHit = hitTestInfo.isWithinDataBounds;
        }
    }
}
