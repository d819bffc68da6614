/*
 * The interpolator and both line helpers are fields reused by every call, so each hit test
 * overwrites the segment and curve state left by the previous one. Vertical mode skips the spline
 * work and sets both flags from the data-bounds check.
 */
package com.ixvevio.charting.visuals.renderableSeries.hitTest;

import android.graphics.PointF;

import com.ixvevio.charting.utility.BezierCurveInterpolator;
import com.ixvevio.charting.visuals.renderableSeries.data.SplineBandRenderPassData;
import com.ixvevio.core.model.FloatValues;

/**
 * A hit provider for spline bands. This algorithm first finds the line segments of both lines closest
 * to the hit test point and then determines the Y of each actual spline with x equal to x of the hit
 * test point. The band is hit if the y of the hit test point lies between these two values.
 */
public class SplineBandHitProvider extends HitProviderBase<SplineBandRenderPassData> {

    /**
     * A single interpolator serves both curves; its start, end and both control points are fully
     * reset before each evaluation.
     */
    private final BezierCurveInterpolator interpolator;
    private final HitTestHelpers.LineHitTestHelper upperLineHelper;
    private final HitTestHelpers.LineHitTestHelper lowerLineHelper;

    public SplineBandHitProvider() {
        super(SplineBandRenderPassData.class);
        interpolator = new BezierCurveInterpolator();
        upperLineHelper = new HitTestHelpers.LineHitTestHelper();
        lowerLineHelper = new HitTestHelpers.LineHitTestHelper();
    }

    @Override
    public void update2D(HitTestInfo hitTestInfo) {
        PointF point = hitTestInfo.hitTestPoint;
        final float xHitTest = point.x;
        final float yHitTest = point.y;
        final SplineBandRenderPassData d = renderPassData;
        final FloatValues xValues = d.xCoords;
        final FloatValues yUpper = d.yCoords;
        final FloatValues yLower = d.y1Coords;

        final int index = hitTestInfo.pointSeriesIndex;
        // Each line gets its own helper because its found segment and segment index are read
        // afterwards.
        boolean isHitYUpper = upperLineHelper.hitTestLineSegment(xValues, yUpper, index, xHitTest, yHitTest, false);
        boolean isHitYLower = lowerLineHelper.hitTestLineSegment(xValues, yLower, index, xHitTest, yHitTest, false);
        // If either line has no matching segment, the method returns with hitTestInfo unchanged,
        // including isWithinDataBounds.
        if (!isHitYUpper || !isHitYLower) {
            return;
        }

        interpolator.start.set(upperLineHelper.segmentStart);
        interpolator.end.set(upperLineHelper.segmentEnd);

        // Control points for the upper curve are taken at the helper's segmentIndex from the xa/ya
        // and xb/yb arrays.
        int k = upperLineHelper.segmentIndex;
        interpolator.controlPoint1.set(d.xaCoords.get(k), d.yaCoords.get(k));
        interpolator.controlPoint2.set(d.xbCoords.get(k), d.ybCoords.get(k));

        float yUpperSpline = interpolator.getY(xHitTest);

        interpolator.start.set(lowerLineHelper.segmentStart);
        interpolator.end.set(lowerLineHelper.segmentEnd);
        k = lowerLineHelper.segmentIndex;
        // The lower curve uses the separate xa1/ya1 and xb1/yb1 arrays; reusing the upper arrays
        // would evaluate the wrong curve.
        interpolator.controlPoint1.set(d.xa1Coords.get(k), d.ya1Coords.get(k));
        interpolator.controlPoint2.set(d.xb1Coords.get(k), d.yb1Coords.get(k));

        float yLowerSpline = interpolator.getY(xHitTest);

        // The test works whichever curve is higher on screen. With upper 80 and lower 120, a touch
        // at 100 hits through the first branch. With upper 120 and lower 80, it hits through the
        // else branch.
        if (yUpperSpline < yLowerSpline) {
            hitTestInfo.isHit = yHitTest >= yUpperSpline && yHitTest <= yLowerSpline;
        } else {
            hitTestInfo.isHit = yHitTest >= yLowerSpline && yHitTest <= yUpperSpline;
        }

        // This line is reached only when both segments were found, so data bounds are not updated
        // on an early return.
        hitTestInfo.isWithinDataBounds = HitTestHelpers.isPointWithinDataBounds(hitTestInfo.hitTestPoint, renderableSeries, renderPassData);
    }

    @Override
    public void updateVertical(HitTestInfo hitTestInfo) {
        // The chained assignment gives isHit and isWithinDataBounds the same value.
        hitTestInfo.isHit = hitTestInfo.isWithinDataBounds = HitTestHelpers.isPointWithinDataBounds(hitTestInfo.hitTestPoint, renderableSeries, renderPassData);
    }
}
