/*
 * Slides a high-low series vertically by moving highCoords and lowCoords together. prepare
 * snapshots both arrays, and applyOffset subtracts the offset from each. transformByDelta passes
 * each live array with its snapshot to translateValues, and onDataChanged reapplies the
 * transformation when the data is valid. onDetach writes the snapshots back.
 */
package com.ixvevio.charting.visuals.animations;

import com.ixvevio.charting.visuals.renderableSeries.data.HlRenderPassData;
import com.ixvevio.core.model.FloatValues;

public class TranslateHlTransformation<T extends HlRenderPassData> extends TranslateXyTransformationBase<T>
{
    private final FloatValues savedHighCoords = new FloatValues();
    private final FloatValues savedLowCoords = new FloatValues();

    public TranslateHlTransformation(final Class<T> renderPassDataClass, final float offset)
    {
        super(renderPassDataClass, offset);
    }

    @Override
    public final void onDetach()
    {
        TransformationHelpers.copyData(savedLowCoords, renderPassData.lowCoords);
        TransformationHelpers.copyData(savedHighCoords, renderPassData.highCoords);
    }

    @Override
    public final void onDataChanged()
    {
        // Invalid data is left unmoved, and both arrays are skipped together so high and low stay
        // aligned.
        if (!renderPassData.isValid())
        {
            return;
        }
        applyTransformation(renderPassData.highCoords);
        applyTransformation(renderPassData.lowCoords);
    }

    @Override
    public final void prepare()
    {
        TransformationHelpers.copyData(renderPassData.lowCoords, savedLowCoords);
        TransformationHelpers.copyData(renderPassData.highCoords, savedHighCoords);
    }

    @Override
    public final void transformByDelta(final float delta)
    {
        translateValues(renderPassData.highCoords, savedHighCoords, delta);
        translateValues(renderPassData.lowCoords, savedLowCoords, delta);
    }

    @Override
    public final void applyOffset()
    {
        // The offset is negated once and added to both arrays: offset 30 turns a high of 120 into
        // 90.
        final float offset = -getOffset();
        TransformationHelpers.offsetData(renderPassData.highCoords, offset);
        TransformationHelpers.offsetData(renderPassData.lowCoords, offset);
    }
}
