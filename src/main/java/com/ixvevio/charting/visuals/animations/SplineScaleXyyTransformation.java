/*
 * Scales the six Y arrays of spline XYY render pass data about one zero line: yCoords, yaCoords
 * and ybCoords and their y1, ya1 and yb1 counterparts. It extends the base class directly, so
 * every method lists all six arrays itself rather than delegating to a superclass. prepare fills
 * each array's private cache after refreshing the zero line. applyDelta offsets each array from
 * its cache with the shared progress step, and onDetach writes the caches back. onDataChanged
 * rescales new data by the current progress.
 */
package com.ixvevio.charting.visuals.animations;

import com.ixvevio.charting.visuals.renderableSeries.data.SplineXyyRenderPassData;
import com.ixvevio.core.model.FloatValues;

public class SplineScaleXyyTransformation<T extends SplineXyyRenderPassData> extends ScaleTransformationBase<T>
{
    private final FloatValues yCache = new FloatValues();
    private final FloatValues yaCache = new FloatValues();
    private final FloatValues ybCache = new FloatValues();
    private final FloatValues y1Cache = new FloatValues();
    private final FloatValues ya1Cache = new FloatValues();
    private final FloatValues yb1Cache = new FloatValues();

    public SplineScaleXyyTransformation(Class<T> renderPassDataType, double zeroValue)
    {
        super(renderPassDataType, zeroValue);
    }

    @Override
    public final void onDetach()
    {
        // Restoring does not check validity; each cache is written back as filled by the last
        // prepare.
        TransformationHelpers.copyData(yCache, renderPassData.yCoords);
        TransformationHelpers.copyData(yaCache, renderPassData.yaCoords);
        TransformationHelpers.copyData(ybCache, renderPassData.ybCoords);
        TransformationHelpers.copyData(y1Cache, renderPassData.y1Coords);
        TransformationHelpers.copyData(ya1Cache, renderPassData.ya1Coords);
        TransformationHelpers.copyData(yb1Cache, renderPassData.yb1Coords);
    }

    @Override
    public final void onDataChanged()
    {
        // A single validity check covers all six arrays, so none is scaled unless the whole pass
        // is valid.
        if (!renderPassData.isValid()) return;

        scaleValues(renderPassData.yCoords);
        scaleValues(renderPassData.yaCoords);
        scaleValues(renderPassData.ybCoords);
        scaleValues(renderPassData.y1Coords);
        scaleValues(renderPassData.ya1Coords);
        scaleValues(renderPassData.yb1Coords);
    }

    @Override
    public final void prepare()
    {
        // Each cache is filled after super.prepare, which sets the zero line that applyDelta's
        // offsets are measured from.
        super.prepare();
        TransformationHelpers.copyData(renderPassData.yCoords, yCache);
        TransformationHelpers.copyData(renderPassData.yaCoords, yaCache);
        TransformationHelpers.copyData(renderPassData.ybCoords, ybCache);
        TransformationHelpers.copyData(renderPassData.y1Coords, y1Cache);
        TransformationHelpers.copyData(renderPassData.ya1Coords, ya1Cache);
        TransformationHelpers.copyData(renderPassData.yb1Coords, yb1Cache);
    }

    @Override
    public final void applyDelta(float delta)
    {
        // Each array is offset from its own cache with the same delta, and each loop runs over
        // that cache's size, so every target array must be at least as long as its cache.
        offsetValues(renderPassData.yCoords, yCache, delta);
        offsetValues(renderPassData.yaCoords, yaCache, delta);
        offsetValues(renderPassData.ybCoords, ybCache, delta);
        offsetValues(renderPassData.y1Coords, y1Cache, delta);
        offsetValues(renderPassData.ya1Coords, ya1Cache, delta);
        offsetValues(renderPassData.yb1Coords, yb1Cache, delta);
    }

    @Override
    public final void alignToZeroLine()
    {
        // The zero line coordinate is read once and shared by all six alignments.
        float zeroLineCoordinate = getZeroLineCoordinate();
        TransformationHelpers.offsetRelativeToZeroLine(renderPassData.yCoords, zeroLineCoordinate);
        TransformationHelpers.offsetRelativeToZeroLine(renderPassData.yaCoords, zeroLineCoordinate);
        TransformationHelpers.offsetRelativeToZeroLine(renderPassData.ybCoords, zeroLineCoordinate);
        TransformationHelpers.offsetRelativeToZeroLine(renderPassData.y1Coords, zeroLineCoordinate);
        TransformationHelpers.offsetRelativeToZeroLine(renderPassData.ya1Coords, zeroLineCoordinate);
        TransformationHelpers.offsetRelativeToZeroLine(renderPassData.yb1Coords, zeroLineCoordinate);
    }
}
