/*
 * Applies the zero-line scale animation to the single Y coordinate array of XY render pass data.
 * prepare caches the current Y coordinates, and applyDelta moves them by each progress step
 * relative to that cache. onDataChanged rescales freshly computed coordinates by the current
 * progress, and onDetach writes the cache back. Its overrides are not final, and the XYY, XYZ and
 * stacked variants extend them to cover extra arrays.
 */
package com.ixvevio.charting.visuals.animations;

import com.ixvevio.charting.visuals.renderableSeries.data.XyRenderPassData;
import com.ixvevio.core.model.FloatValues;

public class ScaleXyTransformation<T extends XyRenderPassData> extends ScaleTransformationBase<T>
{
    private final FloatValues yCache = new FloatValues();

    public ScaleXyTransformation(Class<T> renderPassDataType, double zeroValue)
    {
        super(renderPassDataType, zeroValue);
    }

    @Override
    public void onDetach()
    {
        // Writing the cache back leaves yCoords at the coordinates captured in the last prepare
        // once the transformation is removed.
        TransformationHelpers.copyData(yCache, renderPassData.yCoords);
    }

    @Override
    public void onDataChanged()
    {
        if (!renderPassData.isValid()) return;

        scaleValues(renderPassData.yCoords);
    }

    @Override
    public void prepare()
    {
        super.prepare();

        TransformationHelpers.copyData(renderPassData.yCoords, yCache);
    }

    @Override
    public void applyDelta(float delta)
    {
        // The offset is measured from the cached values rather than the live ones, so repeated
        // steps add up instead of compounding.
        offsetValues(renderPassData.yCoords, yCache, delta);
    }

    @Override
    public void alignToZeroLine()
    {
        float zeroLineCoordinate = getZeroLineCoordinate();
        TransformationHelpers.offsetRelativeToZeroLine(renderPassData.yCoords, zeroLineCoordinate);
    }
}
