/*
 * Extends the XY scale animation to stacked render pass data, which also carries
 * prevSeriesYCoords. Every step first runs on yCoords through the superclass and is then repeated
 * for prevSeriesYCoords with its own cache. As a result, both arrays scale about the same zero
 * line with the same progress.
 */
package com.ixvevio.charting.visuals.animations;

import com.ixvevio.charting.visuals.renderableSeries.data.StackedSeriesRenderPassData;
import com.ixvevio.core.model.FloatValues;

public class ScaleStackedXyTransformation<T extends StackedSeriesRenderPassData> extends ScaleXyTransformation<T>
{
    private final FloatValues prevSeriesYCache = new FloatValues();

    public ScaleStackedXyTransformation(Class<T> renderPassDataType, double zeroValue)
    {
        super(renderPassDataType, zeroValue);
    }

    @Override
    public final void onDetach()
    {
        super.onDetach();
        TransformationHelpers.copyData(prevSeriesYCache, renderPassData.prevSeriesYCoords);
    }

    @Override
    public final void onDataChanged()
    {
        super.onDataChanged();
        scaleValues(renderPassData.prevSeriesYCoords);
    }

    @Override
    public final void prepare()
    {
        super.prepare();
        // The extra cache is filled after super.prepare has refreshed the zero line and the Y
        // cache.
        TransformationHelpers.copyData(renderPassData.prevSeriesYCoords, prevSeriesYCache);
    }

    @Override
    public final void applyDelta(float delta)
    {
        super.applyDelta(delta);
        // Using the same delta keeps the two arrays in step; offsetting only one would pull them
        // apart mid-animation.
        offsetValues(renderPassData.prevSeriesYCoords, prevSeriesYCache, delta);
    }

    @Override
    public final void alignToZeroLine()
    {
        super.alignToZeroLine();
        float zeroLineCoordinate = getZeroLineCoordinate();
        TransformationHelpers.offsetRelativeToZeroLine(renderPassData.prevSeriesYCoords, zeroLineCoordinate);
    }
}
