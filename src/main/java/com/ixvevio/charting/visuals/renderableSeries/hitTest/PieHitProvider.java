/*
 * Finds the pie segment under a touch point. It converts the point to a distance and an angle
 * about the pie center, then matches the angle against each segment's start and sweep. Only points
 * closer than the outer radius are checked. A match sets the segment index and isHit; otherwise
 * hitTestInfo is left untouched.
 */
package com.ixvevio.charting.visuals.renderableSeries.hitTest;

import android.graphics.PointF;

import com.ixvevio.charting.visuals.renderableSeries.data.PieRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.data.PieSegmentRenderPassData;

import java.util.ArrayList;

public class PieHitProvider extends PieChartHitProviderBase<PieRenderPassData> {
    public PieHitProvider() {
        super(PieRenderPassData.class);
    }

    @Override
    public void update(PieHitTestInfo hitTestInfo, float x, float y) {
        PointF center = ((PieRenderPassData) this.renderPassData).center;

        final float dX = x - center.x;
        // Y is taken as center.y - y because screen y grows downward, so dY is positive above the
        // center and atan2 measures counterclockwise.
        final float dY = center.y - y;

        final float radius = (float) Math.sqrt(dX * dX + dY * dY);
        double angle = Math.atan2(dY, dX);
        // atan2 returns -π..π, and adding 2π moves negative results into 0..2π. Subtracting the
        // degrees from 360 then makes angles run clockwise. For a point straight below the center,
        // atan2 gives -π/2, which becomes 3π/2, then 270°, then 90. A point exactly to the right
        // gives 360 rather than 0.
        if (angle < 0) {
            angle = angle + 2.0 * Math.PI;
        }
        angle = 360.0f - (float) Math.toDegrees(angle);

        final PieRenderPassData renderPassData = (PieRenderPassData) this.renderPassData;
        final ArrayList<PieSegmentRenderPassData> segmentsData = renderPassData.segments;

        if (radius < renderPassData.outerRadius) {
            for (int i = 0, size = renderPassData.segmentsCount(); i < size; i++) {
                final PieSegmentRenderPassData seg = segmentsData.get(i);
                final float startAngle = seg.startAngle;
                // Both ends of the range are inclusive and the loop returns on the first match, so
                // a point on a shared boundary goes to the lower segment index.
                if (startAngle <= angle && angle <= startAngle + seg.segmentAngle) { // inside a segment
                    hitTestInfo.set(x, y, i);
                    hitTestInfo.isHit = true;
                    return;
                }
            }
        }
    }
}
