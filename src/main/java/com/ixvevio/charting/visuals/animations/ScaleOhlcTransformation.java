/*
 * Scales all four price arrays of OHLC render pass data (open, high, low and close) about one zero
 * line, so each bar's four prices move together. prepare fills a cache from each array as it
 * stands. applyDelta measures every step from those caches, and onDetach restores them. Each
 * method handles the four arrays with the same operation, which keeps every bar's shape consistent
 * during the animation.
 */
package com.ixvevio.charting.visuals.animations;

import com.ixvevio.charting.visuals.renderableSeries.data.OhlcRenderPassData;
import com.ixvevio.core.model.FloatValues;

public class ScaleOhlcTransformation<T extends OhlcRenderPassData> extends ScaleTransformationBase<T>
{
    private final FloatValues openCache = new FloatValues();
    private final FloatValues highCache = new FloatValues();
    private final FloatValues lowCache = new FloatValues();
    private final FloatValues closeCache = new FloatValues();

    /**
     * There is no default zero value here, unlike the HL transformation, so callers must choose
     * the data value the bars scale about.
     */
    public ScaleOhlcTransformation(Class<T> renderPassDataType, double zeroValue)
    {
        super(renderPassDataType, zeroValue);
    }

    @Override
    public final void onDetach()
    {
        TransformationHelpers.copyData(openCache, renderPassData.openCoords);
        TransformationHelpers.copyData(highCache, renderPassData.highCoords);
        TransformationHelpers.copyData(lowCache, renderPassData.lowCoords);
        TransformationHelpers.copyData(closeCache, renderPassData.closeCoords);
    }

    @Override
    public final void onDataChanged()
    {
        // A single validity check covers all four arrays, so they are either all scaled or all
        // left as computed.
        if (!renderPassData.isValid()) return;

        scaleValues(renderPassData.openCoords);
        scaleValues(renderPassData.highCoords);
        scaleValues(renderPassData.lowCoords);
        scaleValues(renderPassData.closeCoords);
    }

    @Override
    public final void prepare()
    {
        super.prepare();

        // super.prepare runs first so zeroLineCoordinate matches the current axis before the
        // arrays are cached.
        TransformationHelpers.copyData(renderPassData.openCoords, openCache);
        TransformationHelpers.copyData(renderPassData.highCoords, highCache);
        TransformationHelpers.copyData(renderPassData.lowCoords, lowCache);
        TransformationHelpers.copyData(renderPassData.closeCoords, closeCache);
    }

    @Override
    public final void applyDelta(float delta)
    {
        // Every array receives the same delta; leaving one out would keep it at its old position
        // while the others move.
        offsetValues(renderPassData.openCoords, openCache, delta);
        offsetValues(renderPassData.highCoords, highCache, delta);
        offsetValues(renderPassData.lowCoords, lowCache, delta);
        offsetValues(renderPassData.closeCoords, closeCache, delta);
    }

    @Override
    public final void alignToZeroLine()
    {
        // The zero line coordinate is read once and shared by all four alignments.
        float zeroLineCoordinate = getZeroLineCoordinate();
        TransformationHelpers.offsetRelativeToZeroLine(renderPassData.openCoords, zeroLineCoordinate);
        TransformationHelpers.offsetRelativeToZeroLine(renderPassData.highCoords, zeroLineCoordinate);
        TransformationHelpers.offsetRelativeToZeroLine(renderPassData.lowCoords, zeroLineCoordinate);
        TransformationHelpers.offsetRelativeToZeroLine(renderPassData.closeCoords, zeroLineCoordinate);
    }
}
