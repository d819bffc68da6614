/*
 * Slides an OHLC series vertically by moving its open, high, low and close arrays as one. prepare
 * snapshots the four arrays, and applyOffset subtracts the offset from each. transformByDelta
 * passes each live array and its snapshot to translateValues, and onDataChanged reapplies the
 * transformation once the data is valid. onDetach copies the snapshots back, so it relies on
 * prepare having run first for the restore to hold real values.
 */
package com.ixvevio.charting.visuals.animations;

import com.ixvevio.charting.visuals.renderableSeries.data.OhlcRenderPassData;
import com.ixvevio.core.model.FloatValues;

public class TranslateOhlcTransformation<T extends OhlcRenderPassData> extends TranslateXyTransformationBase<T>
{
    /**
     * These are snapshots of the four live arrays; they serve as the base for transformByDelta and
     * as the values onDetach restores.
     */
    private final FloatValues savedOpenCoords = new FloatValues();
    private final FloatValues savedHighCoords = new FloatValues();
    private final FloatValues savedLowCoords = new FloatValues();
    private final FloatValues savedCloseCoords = new FloatValues();

    public TranslateOhlcTransformation(final Class<T> renderPassDataClass, final float offset)
    {
        super(renderPassDataClass, offset);
    }

    @Override
    public final void onDetach()
    {
        TransformationHelpers.copyData(savedOpenCoords, renderPassData.openCoords);
        TransformationHelpers.copyData(savedHighCoords, renderPassData.highCoords);
        TransformationHelpers.copyData(savedLowCoords, renderPassData.lowCoords);
        TransformationHelpers.copyData(savedCloseCoords, renderPassData.closeCoords);
    }

    @Override
    public final void onDataChanged()
    {
        // The early return covers all four arrays, so a bar never has some of its prices moved and
        // others not.
        if (!renderPassData.isValid())
        {
            return;
        }
        applyTransformation(renderPassData.openCoords);
        applyTransformation(renderPassData.highCoords);
        applyTransformation(renderPassData.lowCoords);
        applyTransformation(renderPassData.closeCoords);
    }

    @Override
    public final void prepare()
    {
        TransformationHelpers.copyData(renderPassData.openCoords, savedOpenCoords);
        TransformationHelpers.copyData(renderPassData.highCoords, savedHighCoords);
        TransformationHelpers.copyData(renderPassData.lowCoords, savedLowCoords);
        TransformationHelpers.copyData(renderPassData.closeCoords, savedCloseCoords);
    }

    @Override
    public final void transformByDelta(final float delta)
    {
        translateValues(renderPassData.openCoords, savedOpenCoords, delta);
        translateValues(renderPassData.highCoords, savedHighCoords, delta);
        translateValues(renderPassData.lowCoords, savedLowCoords, delta);
        translateValues(renderPassData.closeCoords, savedCloseCoords, delta);
    }

    @Override
    public final void applyOffset()
    {
        // Example: offset 25 moves open 100, high 110, low 90 and close 105 to 75, 85, 65 and 80,
        // keeping each bar's shape.
        final float offset = -getOffset();
        TransformationHelpers.offsetData(renderPassData.openCoords, offset);
        TransformationHelpers.offsetData(renderPassData.highCoords, offset);
        TransformationHelpers.offsetData(renderPassData.lowCoords, offset);
        TransformationHelpers.offsetData(renderPassData.closeCoords, offset);
    }
}
