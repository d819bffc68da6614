/*
 * Extends the XY scale animation to the y1Coords array of XYY render pass data. Each step runs on
 * yCoords through the superclass first and is then repeated for y1Coords with its own cache.
 */
package com.ixvevio.charting.visuals.animations;

import com.ixvevio.charting.visuals.renderableSeries.data.XyyRenderPassData;
import com.ixvevio.core.model.FloatValues;

public class ScaleXyyTransformation<T extends XyyRenderPassData> extends ScaleXyTransformation<T>
{
    private final FloatValues y1Cache = new FloatValues();

    public ScaleXyyTransformation(Class<T> renderPassDataType, double zeroValue)
    {
        super(renderPassDataType, zeroValue);
    }

    @Override
    public final void onDetach()
    {
        super.onDetach();
        TransformationHelpers.copyData(y1Cache, renderPassData.y1Coords);
    }

    @Override
    public final void onDataChanged()
    {
        super.onDataChanged();
        scaleValues(renderPassData.y1Coords);
    }

    @Override
    public final void prepare()
    {
        super.prepare();
        // The y1 cache is filled after super.prepare has refreshed the zero line and the Y cache.
        TransformationHelpers.copyData(renderPassData.y1Coords, y1Cache);
    }

    @Override
    public final void applyDelta(float delta)
    {
        super.applyDelta(delta);
        // y1Coords is offset from its own cache with the same delta, so both Y arrays reach their
        // final positions together.
        offsetValues(renderPassData.y1Coords, y1Cache, delta);
    }

    @Override
    public final void alignToZeroLine()
    {
        super.alignToZeroLine();
        float zeroLineCoordinate = getZeroLineCoordinate();
        TransformationHelpers.offsetRelativeToZeroLine(renderPassData.y1Coords, zeroLineCoordinate);
    }
}
