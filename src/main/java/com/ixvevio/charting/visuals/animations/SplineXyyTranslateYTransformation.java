/*
 * Slides a spline XYY series vertically by moving six y arrays together: yCoords, yaCoords and
 * ybCoords plus y1Coords, ya1Coords and yb1Coords. prepare copies each into its own snapshot, and
 * applyOffset subtracts the offset from all six. transformByDelta hands each live array and its
 * snapshot to translateValues, and onDataChanged reapplies the transformation when the data is
 * valid. onDetach copies the six snapshots back into the render pass data. None of these overrides
 * calls the parent method it replaces.
 */
package com.ixvevio.charting.visuals.animations;

import com.ixvevio.charting.visuals.renderableSeries.data.SplineXyyRenderPassData;
import com.ixvevio.core.model.FloatValues;

public class SplineXyyTranslateYTransformation<T extends SplineXyyRenderPassData> extends TranslateXyTransformationBase<T>
{
    /**
     * There is one snapshot for each live y array; prepare fills it, transformByDelta uses it as
     * the base, and onDetach restores from it.
     */
    private final FloatValues savedYCoords = new FloatValues();
    private final FloatValues savedYaCoords = new FloatValues();
    private final FloatValues savedYbCoords = new FloatValues();
    private final FloatValues savedY1Coords = new FloatValues();
    private final FloatValues savedYa1Coords = new FloatValues();
    private final FloatValues savedYb1Coords = new FloatValues();

    public SplineXyyTranslateYTransformation(final Class<T> renderPassDataClass, final float offset)
    {
        super(renderPassDataClass, offset);
    }

    @Override
    public final void onDetach()
    {
        TransformationHelpers.copyData(savedYCoords, renderPassData.yCoords);
        TransformationHelpers.copyData(savedYaCoords, renderPassData.yaCoords);
        TransformationHelpers.copyData(savedYbCoords, renderPassData.ybCoords);
        TransformationHelpers.copyData(savedY1Coords, renderPassData.y1Coords);
        TransformationHelpers.copyData(savedYa1Coords, renderPassData.ya1Coords);
        TransformationHelpers.copyData(savedYb1Coords, renderPassData.yb1Coords);
    }

    @Override
    public final void onDataChanged()
    {
        // The return comes before any array is touched, so invalid data leaves all six arrays
        // untransformed together.
        if (!renderPassData.isValid())
        {
            return;
        }
        applyTransformation(renderPassData.yCoords);
        applyTransformation(renderPassData.yaCoords);
        applyTransformation(renderPassData.ybCoords);
        applyTransformation(renderPassData.y1Coords);
        applyTransformation(renderPassData.ya1Coords);
        applyTransformation(renderPassData.yb1Coords);
    }

    @Override
    public final void prepare()
    {
        // Each snapshot is cleared and then refilled, so repeated prepare calls take the latest
        // live values instead of appending to older ones.
        TransformationHelpers.copyData(renderPassData.yCoords, savedYCoords);
        TransformationHelpers.copyData(renderPassData.yaCoords, savedYaCoords);
        TransformationHelpers.copyData(renderPassData.ybCoords, savedYbCoords);
        TransformationHelpers.copyData(renderPassData.y1Coords, savedY1Coords);
        TransformationHelpers.copyData(renderPassData.ya1Coords, savedYa1Coords);
        TransformationHelpers.copyData(renderPassData.yb1Coords, savedYb1Coords);
    }

    @Override
    public final void transformByDelta(final float delta)
    {
        translateValues(renderPassData.yCoords, savedYCoords, delta);
        translateValues(renderPassData.yaCoords, savedYaCoords, delta);
        translateValues(renderPassData.ybCoords, savedYbCoords, delta);
        translateValues(renderPassData.y1Coords, savedY1Coords, delta);
        translateValues(renderPassData.ya1Coords, savedYa1Coords, delta);
        translateValues(renderPassData.yb1Coords, savedYb1Coords, delta);
    }

    @Override
    public final void applyOffset()
    {
        final float offset = getOffset();
        // Example: offset 40 moves a y value of 200 to 160. The same shift goes to all six arrays,
        // so both bands keep their spacing.
        TransformationHelpers.offsetData(renderPassData.yCoords, -offset);
        TransformationHelpers.offsetData(renderPassData.yaCoords, -offset);
        TransformationHelpers.offsetData(renderPassData.ybCoords, -offset);
        TransformationHelpers.offsetData(renderPassData.y1Coords, -offset);
        TransformationHelpers.offsetData(renderPassData.ya1Coords, -offset);
        TransformationHelpers.offsetData(renderPassData.yb1Coords, -offset);
    }
}
