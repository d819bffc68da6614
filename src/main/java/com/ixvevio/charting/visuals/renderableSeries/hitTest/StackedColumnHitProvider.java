/*
 * Hit-tests stacked columns. Each column is checked by the shared column hit test using the column
 * width and the previous series' y coordinate at the same index. Vertical mode sets data bounds
 * separately and tests the column against half its pixel width.
 */
package com.ixvevio.charting.visuals.renderableSeries.hitTest;

import com.ixvevio.charting.visuals.renderableSeries.data.StackedColumnRenderPassData;

public class StackedColumnHitProvider extends HitProviderBase<StackedColumnRenderPassData> {
    public StackedColumnHitProvider() {
        super(StackedColumnRenderPassData.class);
    }

    @Override
    public void update2D(HitTestInfo hitTestInfo) {
        final int index = hitTestInfo.pointSeriesIndex;

        final StackedColumnRenderPassData d = renderPassData;
        final float columnPixelWidth = d.columnPixelWidth;
        // The offset comes from the series stacked beneath, so pointSeriesIndex must also be valid
        // in prevSeriesYCoords.
        final float prevYCoord = d.prevSeriesYCoords.get(index);

        HitTestHelpers.hitTestColumn(hitTestInfo, renderPassData, columnPixelWidth, prevYCoord);
    }

    @Override
    public void updateVertical(HitTestInfo hitTestInfo) {
        hitTestInfo.isWithinDataBounds = HitTestHelpers.isPointWithinDataBounds(hitTestInfo.hitTestPoint, renderableSeries, renderPassData);
        // Unlike most vertical modes here, isHit does not come from the data-bounds result
        // computed just above.
        hitTestInfo.isHit = HitTestHelpers.isColumnHitVertical(hitTestInfo, renderPassData, renderPassData.columnPixelWidth / 2);
    }
}
