/*
 * Adds the Z values of XYZ render pass data to the XY scale animation. Unlike the Y arrays, Z is
 * not measured about the zero line: alignToZeroLine fills it with 0. Each later step rebuilds Z
 * from its cache through offsetDataBy.
 */
package com.ixvevio.charting.visuals.animations;

import com.ixvevio.charting.visuals.renderableSeries.data.XyzRenderPassData;
import com.ixvevio.core.model.FloatValues;

public class ScaleXyzTransformation<T extends XyzRenderPassData> extends ScaleXyTransformation<T>
{
    private final FloatValues zCache = new FloatValues();

    public ScaleXyzTransformation(Class<T> renderPassDataType, double zeroValue)
    {
        super(renderPassDataType, zeroValue);
    }

    @Override
    public final void onDetach()
    {
        super.onDetach();
        TransformationHelpers.copyData(zCache, renderPassData.zCoords);
    }

    @Override
    public final void onDataChanged()
    {
        super.onDataChanged();
        // prepare() has cached the new Z sizes; they scale toward 0, not about the Y zero line.
        TransformationHelpers.fill(renderPassData.zCoords, 0f);
        // After a data change, Z is rebuilt in one go from the cache using the full current
        // progress rather than a single step.
        TransformationHelpers.offsetDataBy(renderPassData.zCoords, zCache, getCurrentTransformationValue());
    }

    @Override
    public final void prepare()
    {
        super.prepare();
        TransformationHelpers.copyData(renderPassData.zCoords, zCache);
    }

    @Override
    public final void applyDelta(float delta)
    {
        super.applyDelta(delta);
        // Z uses offsetDataBy instead of offsetValues because offsetValues measures from the Y
        // zero line, which does not apply to Z values.
        TransformationHelpers.offsetDataBy(renderPassData.zCoords, zCache, delta);
    }

    @Override
    public final void alignToZeroLine()
    {
        super.alignToZeroLine();
        TransformationHelpers.fill(renderPassData.zCoords, 0f);
    }
}
