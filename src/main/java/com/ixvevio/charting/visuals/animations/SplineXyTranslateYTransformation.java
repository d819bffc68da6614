/*
 * Slides a spline XY series vertically by moving yCoords, yaCoords and ybCoords together. prepare
 * saves each into its own snapshot, and applyOffset lowers all three by the offset.
 * transformByDelta passes each live array with its snapshot to translateValues, and onDataChanged
 * reapplies the transformation after new data arrives. onDetach copies the snapshots back, so it
 * relies on prepare having filled them first.
 */
package com.ixvevio.charting.visuals.animations;

import com.ixvevio.charting.visuals.renderableSeries.data.SplineXyRenderPassData;
import com.ixvevio.core.model.FloatValues;

public class SplineXyTranslateYTransformation<T extends SplineXyRenderPassData> extends TranslateXyTransformationBase<T>
{
    private final FloatValues savedYCoords = new FloatValues();
    private final FloatValues savedYaCoords = new FloatValues();
    private final FloatValues savedYbCoords = new FloatValues();

    public SplineXyTranslateYTransformation(final Class<T> renderPassDataClass, final float offset)
    {
        super(renderPassDataClass, offset);
    }

    @Override
    public final void onDetach()
    {
        TransformationHelpers.copyData(savedYCoords, renderPassData.yCoords);
        TransformationHelpers.copyData(savedYaCoords, renderPassData.yaCoords);
        TransformationHelpers.copyData(savedYbCoords, renderPassData.ybCoords);
    }

    @Override
    public final void onDataChanged()
    {
        // Nothing is moved while the render pass data reports itself invalid, and the three arrays
        // are left exactly as they are.
        if (!renderPassData.isValid())
        {
            return;
        }
        applyTransformation(renderPassData.yCoords);
        applyTransformation(renderPassData.yaCoords);
        applyTransformation(renderPassData.ybCoords);
    }

    @Override
    public final void prepare()
    {
        TransformationHelpers.copyData(renderPassData.yCoords, savedYCoords);
        TransformationHelpers.copyData(renderPassData.yaCoords, savedYaCoords);
        TransformationHelpers.copyData(renderPassData.ybCoords, savedYbCoords);
    }

    @Override
    public final void transformByDelta(final float delta)
    {
        translateValues(renderPassData.yCoords, savedYCoords, delta);
        translateValues(renderPassData.yaCoords, savedYaCoords, delta);
        translateValues(renderPassData.ybCoords, savedYbCoords, delta);
    }

    @Override
    public final void applyOffset()
    {
        final float offset = getOffset();
        // The offset is subtracted here, while the X variants add it: with offset 50, a coordinate
        // of 300 starts at 250.
        TransformationHelpers.offsetData(renderPassData.yCoords, -offset);
        TransformationHelpers.offsetData(renderPassData.yaCoords, -offset);
        TransformationHelpers.offsetData(renderPassData.ybCoords, -offset);
    }
}
