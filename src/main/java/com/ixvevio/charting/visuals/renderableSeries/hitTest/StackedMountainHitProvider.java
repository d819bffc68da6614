/*
 * Hit-tests stacked mountains by delegating to the shared mountain hit test. It passes the render
 * pass's gap-closing and digital-line flags, plus the previous series' y coordinate at the touched
 * index as the vertical offset. Vertical mode only checks data bounds. The line helper is a field
 * reused by every 2D test.
 */
package com.ixvevio.charting.visuals.renderableSeries.hitTest;

import com.ixvevio.charting.visuals.renderableSeries.data.StackedMountainRenderPassData;

public class StackedMountainHitProvider extends HitProviderBase<StackedMountainRenderPassData> {

    private final HitTestHelpers.LineHitTestHelper lineHelper;

    public StackedMountainHitProvider() {
        super(StackedMountainRenderPassData.class);
        lineHelper = new HitTestHelpers.LineHitTestHelper();
    }

    @Override
    public void update2D(HitTestInfo hitTestInfo) {
        final int index = hitTestInfo.pointSeriesIndex;
        final StackedMountainRenderPassData d = renderPassData;
        final boolean closeGaps = d.closeGaps;
        final boolean isDigitalLine = d.isDigitalLine;
        // The offset is read at pointSeriesIndex, so that index must be in range for
        // prevSeriesYCoords.
        final float offsetY = d.prevSeriesYCoords.get(index);
        HitTestHelpers.hitTestMountain(hitTestInfo, renderPassData, renderableSeries, closeGaps, isDigitalLine, offsetY, lineHelper);
    }

    @Override
    public void updateVertical(HitTestInfo hitTestInfo) {
        hitTestInfo.isHit = hitTestInfo.isWithinDataBounds = HitTestHelpers.isPointWithinDataBounds(hitTestInfo.hitTestPoint, renderableSeries, renderPassData);
    }
}
