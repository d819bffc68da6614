/*
 * Hit-tests spline line series. In 2D mode LineHitTestHelper finds the nearest straight segment
 * and that segment's Bezier curve is evaluated at the touch x. A hit means the touch lies within
 * hitTestRadius of either of two straight pieces joining the segment ends through the curve point.
 * Vertical mode reduces to a data-bounds check. The interpolator and helper are fields reused by
 * every call.
 */
package com.ixvevio.charting.visuals.renderableSeries.hitTest;

import android.graphics.PointF;

import com.ixvevio.charting.utility.BezierCurveInterpolator;
import com.ixvevio.charting.visuals.renderableSeries.data.SplineLineRenderPassData;
import com.ixvevio.core.model.FloatValues;
import com.ixvevio.drawing.utility.PointUtil;

public class SplineLineHitProvider extends HitProviderBase<SplineLineRenderPassData> {
    private final BezierCurveInterpolator interpolator;
    private final HitTestHelpers.LineHitTestHelper lineHelper;

    public SplineLineHitProvider() {
        super(SplineLineRenderPassData.class);
        this.interpolator = new BezierCurveInterpolator();
        this.lineHelper = new HitTestHelpers.LineHitTestHelper();
    }

    @Override
    public void update2D(HitTestInfo hitTestInfo) {
        PointF point = hitTestInfo.hitTestPoint;
        final float xHitTest = point.x;
        final float yHitTest = point.y;
        final SplineLineRenderPassData d = renderPassData;
        final FloatValues x = d.xCoords;
        final FloatValues y = d.yCoords;

        final int pointSeriesIndex = hitTestInfo.pointSeriesIndex;
        // If no segment is found, hitTestInfo is left unchanged.
        boolean isHitLineSegment = lineHelper.hitTestLineSegment(x, y, pointSeriesIndex, xHitTest, yHitTest, false);

        if (isHitLineSegment) {

            interpolator.start.set(lineHelper.segmentStart);
            interpolator.end.set(lineHelper.segmentEnd);

            // segmentIndex is the segment the helper found, and it selects that segment's control
            // points.
            int k = lineHelper.segmentIndex;
            interpolator.controlPoint1.set(d.xaCoords.get(k), d.yaCoords.get(k));
            interpolator.controlPoint2.set(d.xbCoords.get(k), d.ybCoords.get(k));

            float yInterpolated = interpolator.getY(xHitTest);

            final PointF start = lineHelper.segmentStart;
            // The curve is approximated by two chords: start to (xHitTest, yInterpolated), then on
            // to the segment end. Both chords end at the curve point, so the distance to each is
            // at most the vertical gap to that point. A touch 3 px above the curve point therefore
            // hits whenever hitTestRadius exceeds 3.
            final float distanceFromLineSegment1 = PointUtil.distanceFromLineSegment(xHitTest, yHitTest, start.x, start.y, xHitTest, yInterpolated);

            hitTestInfo.isHit = (distanceFromLineSegment1 < hitTestInfo.hitTestRadius) || (PointUtil.distanceFromLineSegment(xHitTest, yHitTest, xHitTest, yInterpolated,
                    lineHelper.segmentEnd.x, lineHelper.segmentEnd.y) < hitTestInfo.hitTestRadius);

            // This is updated only when a segment was found.
            hitTestInfo.isWithinDataBounds = HitTestHelpers.isPointWithinDataBounds(hitTestInfo.hitTestPoint, renderableSeries, renderPassData);
        }
    }

    @Override
    public void updateVertical(HitTestInfo hitTestInfo) {
        hitTestInfo.isHit = hitTestInfo.isWithinDataBounds = HitTestHelpers.isPointWithinDataBounds(hitTestInfo.hitTestPoint, renderableSeries, renderPassData);
    }
}
