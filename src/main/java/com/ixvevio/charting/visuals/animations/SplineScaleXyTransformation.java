/*
 * Scales the three Y arrays of spline XY render pass data about the zero line: yCoords, yaCoords
 * and ybCoords. Each array has its own cache, and every lifecycle method treats the three the same
 * way, so they keep their relative positions through the animation. prepare caches all three after
 * refreshing the zero line. applyDelta offsets each array from its cache, onDataChanged rescales
 * new data by the current progress, and onDetach writes the caches back.
 */
package com.ixvevio.charting.visuals.animations;

import com.ixvevio.charting.visuals.renderableSeries.data.SplineXyRenderPassData;
import com.ixvevio.core.model.FloatValues;

public class SplineScaleXyTransformation<T extends SplineXyRenderPassData> extends ScaleTransformationBase<T>
{
    private final FloatValues yCache = new FloatValues();
    private final FloatValues yaCache = new FloatValues();
    private final FloatValues ybCache = new FloatValues();

    /**
     * Construct a SplineScaleXyTransformation for the renderPassData type specified and the zeroValue (the value about which transformation is applied)
     *
     * @param renderPassDataType the renderPassData type as a Class
     * @param zeroValue the zero value for transformation on the Y-axis
     */
    public SplineScaleXyTransformation(Class<T> renderPassDataType, double zeroValue)
    {
        super(renderPassDataType, zeroValue);
    }

    @Override
    public final void onDetach()
    {
        TransformationHelpers.copyData(yCache, renderPassData.yCoords);
        TransformationHelpers.copyData(yaCache, renderPassData.yaCoords);
        TransformationHelpers.copyData(ybCache, renderPassData.ybCoords);
    }

    @Override
    public final void onDataChanged()
    {
        // The validity check covers all three arrays together.
        if (!renderPassData.isValid()) return;

        scaleValues(renderPassData.yCoords);
        scaleValues(renderPassData.yaCoords);
        scaleValues(renderPassData.ybCoords);
    }

    @Override
    public final void prepare()
    {
        super.prepare();
        // Caching after super.prepare pairs every cached array with the zero line that
        // offsetValues later measures from.
        TransformationHelpers.copyData(renderPassData.yCoords, yCache);
        TransformationHelpers.copyData(renderPassData.yaCoords, yaCache);
        TransformationHelpers.copyData(renderPassData.ybCoords, ybCache);
    }

    @Override
    public final void applyDelta(float delta)
    {
        // All three offsets use one delta. Each is measured from its own cache, so the arrays may
        // differ in length as long as each target is at least as long as its cache.
        offsetValues(renderPassData.yCoords, yCache, delta);
        offsetValues(renderPassData.yaCoords, yaCache, delta);
        offsetValues(renderPassData.ybCoords, ybCache, delta);
    }

    @Override
    public final void alignToZeroLine()
    {
        // The zero line coordinate is read once and shared by all three alignments.
        float zeroLineCoordinate = getZeroLineCoordinate();
        TransformationHelpers.offsetRelativeToZeroLine(renderPassData.yCoords, zeroLineCoordinate);
        TransformationHelpers.offsetRelativeToZeroLine(renderPassData.yaCoords, zeroLineCoordinate);
        TransformationHelpers.offsetRelativeToZeroLine(renderPassData.ybCoords, zeroLineCoordinate);
    }
}
