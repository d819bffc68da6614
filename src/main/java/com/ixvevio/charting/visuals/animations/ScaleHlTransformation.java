/*
 * Scales the high and low coordinate arrays of HL render pass data about a zero line while an
 * animation progresses. prepare refreshes the zero line and caches both arrays. applyDelta moves
 * each array by the progress step relative to its cached values. onDataChanged rescales newly
 * computed coordinates by the current progress, and onDetach writes the caches back. The
 * one-argument constructor scales about the data value 0.
 */
package com.ixvevio.charting.visuals.animations;

import com.ixvevio.charting.visuals.renderableSeries.data.HlRenderPassData;
import com.ixvevio.core.model.FloatValues;

public class ScaleHlTransformation<T extends HlRenderPassData> extends ScaleTransformationBase<T>
{
    private final FloatValues lowCoordsCache = new FloatValues();
    private final FloatValues highCoordsCache = new FloatValues();

    public ScaleHlTransformation(Class<T> renderPassDataType)
    {
        this(renderPassDataType, 0d);
    }

    public ScaleHlTransformation(Class<T> renderPassDataType, double zeroValue)
    {
        super(renderPassDataType, zeroValue);
    }

    @Override
    public final void onDetach()
    {
        // Writing the caches back returns both arrays to the coordinates captured in the last
        // prepare.
        TransformationHelpers.copyData(lowCoordsCache, renderPassData.lowCoords);
        TransformationHelpers.copyData(highCoordsCache, renderPassData.highCoords);
    }

    @Override
    public final void onDataChanged()
    {
        // One validity check guards both arrays, so either both are scaled or both stay as
        // computed.
        if (!renderPassData.isValid()) return;

        scaleValues(renderPassData.highCoords);
        scaleValues(renderPassData.lowCoords);
    }

    @Override
    public final void prepare()
    {
        super.prepare();
        TransformationHelpers.copyData(renderPassData.lowCoords, lowCoordsCache);
        TransformationHelpers.copyData(renderPassData.highCoords, highCoordsCache);
    }

    @Override
    public final void applyDelta(float delta)
    {
        // Both arrays take the same delta, so high and low move toward their final positions at
        // the same rate.
        offsetValues(renderPassData.highCoords, highCoordsCache, delta);
        offsetValues(renderPassData.lowCoords, lowCoordsCache, delta);
    }

    @Override
    public final void alignToZeroLine()
    {
        float zeroLineCoordinate = getZeroLineCoordinate();
        TransformationHelpers.offsetRelativeToZeroLine(renderPassData.lowCoords, zeroLineCoordinate);
        TransformationHelpers.offsetRelativeToZeroLine(renderPassData.highCoords, zeroLineCoordinate);
    }
}
