/*
 * Hit-tests spline mountain series. In 2D mode the curve height at the touch x comes from the
 * Bezier curve of the segment nearest the touch, and a hit means the touch y lies between that
 * height and the zero line coordinate. Vertical mode checks data bounds only. The line helper and
 * interpolator are reused fields that every call overwrites.
 */
package com.ixvevio.charting.visuals.renderableSeries.hitTest;

import android.graphics.PointF;

import com.ixvevio.charting.utility.BezierCurveInterpolator;
import com.ixvevio.charting.visuals.renderableSeries.data.SplineMountainRenderPassData;
import com.ixvevio.core.model.FloatValues;

public class SplineMountainHitProvider extends HitProviderBase<SplineMountainRenderPassData> {
    private final HitTestHelpers.LineHitTestHelper lineHelper;
    private final BezierCurveInterpolator interpolator;

    public SplineMountainHitProvider() {
        super(SplineMountainRenderPassData.class);
        lineHelper = new HitTestHelpers.LineHitTestHelper();
        interpolator = new BezierCurveInterpolator();
    }

    @Override
    public void update2D(HitTestInfo hitTestInfo) {
        final float zeroLineCoord = renderPassData.zeroLineCoord;

        final PointF point = hitTestInfo.hitTestPoint;
        final float xHitTest = point.x;
        final float yHitTest = point.y;
        final SplineMountainRenderPassData d = renderPassData;
        final FloatValues x = d.xCoords;
        final FloatValues y = d.yCoords;

        final int index = hitTestInfo.pointSeriesIndex;

        // If no segment is found, hitTestInfo is left unchanged, including isWithinDataBounds.
        final boolean isHitLineSegment = lineHelper.hitTestLineSegment(x, y, index, xHitTest, yHitTest, false);

        if (isHitLineSegment) {
            interpolator.start.set(lineHelper.segmentStart);
            interpolator.end.set(lineHelper.segmentEnd);

            final int i = lineHelper.segmentIndex;
            // Control points are read at the helper's segmentIndex, the segment it found, not at
            // pointSeriesIndex.
            interpolator.controlPoint1.set(renderPassData.xaCoords.get(i), renderPassData.yaCoords.get(i));
            interpolator.controlPoint2.set(renderPassData.xbCoords.get(i), renderPassData.ybCoords.get(i));

            final float yInterpolated = interpolator.getY(xHitTest);

            // Works on either side of the zero line. With the zero line at 200 and the curve at
            // 40, touches from 40 to 200 hit. With the curve at 250, touches from 200 to 250 hit.
            if (yInterpolated < zeroLineCoord) {
                hitTestInfo.isHit = yHitTest >= yInterpolated && yHitTest <= zeroLineCoord;
            } else {
                hitTestInfo.isHit = yHitTest >= zeroLineCoord && yHitTest <= yInterpolated;
            }

            hitTestInfo.isWithinDataBounds = HitTestHelpers.isPointWithinDataBounds(hitTestInfo.hitTestPoint, renderableSeries, renderPassData);
        }
    }

    @Override
    public void updateVertical(HitTestInfo hitTestInfo) {
        // Both flags get the same data-bounds result.
        hitTestInfo.isHit = hitTestInfo.isWithinDataBounds = HitTestHelpers.isPointWithinDataBounds(hitTestInfo.hitTestPoint, renderableSeries, renderPassData);
    }
}
