/*
 * Slides a spline XY series in from the side by shifting the xa and xb arrays along with whatever
 * the parent class moves. prepare snapshots both arrays into the saved fields. applyOffset pushes
 * them by the full offset, transformByDelta hands them to translateValues with the delta, and
 * onDataChanged adds the share of the offset still remaining. onDetach writes the snapshots back,
 * and each override calls the parent before touching the two arrays.
 */
package com.ixvevio.charting.visuals.animations;

import com.ixvevio.charting.visuals.renderableSeries.data.SplineXyRenderPassData;
import com.ixvevio.core.model.FloatValues;

public class SplineXyTranslateXTransformation<T extends SplineXyRenderPassData> extends TranslateXTransformation<T>
{
    /**
     * Snapshot of xaCoords, taken in prepare and written back in onDetach; savedXbCoords below
     * does the same for xbCoords.
     */
    private final FloatValues savedXaCoords = new FloatValues();
    private final FloatValues savedXbCoords = new FloatValues();

    public SplineXyTranslateXTransformation(final Class<T> renderPassDataClass, final float offset)
    {
        super(renderPassDataClass, offset);
    }

    @Override
    public final void onDetach()
    {
        super.onDetach();
        TransformationHelpers.copyData(savedXaCoords, renderPassData.xaCoords);
        TransformationHelpers.copyData(savedXbCoords, renderPassData.xbCoords);
    }

    @Override
    public final void onDataChanged()
    {
        super.onDataChanged();
        // Example: offset 200 at current value 0.25 gives offsetX 150, added to every xa and xb
        // item.
        final float offsetX = getOffset() * (1 - getCurrentTransformationValue());
        TransformationHelpers.offsetData(renderPassData.xaCoords, offsetX);
        TransformationHelpers.offsetData(renderPassData.xbCoords, offsetX);
    }

    @Override
    public final void prepare()
    {
        super.prepare();
        TransformationHelpers.copyData(renderPassData.xaCoords, savedXaCoords);
        TransformationHelpers.copyData(renderPassData.xbCoords, savedXbCoords);
    }

    @Override
    public final void transformByDelta(final float delta)
    {
        super.transformByDelta(delta);
        translateValues(renderPassData.xaCoords, delta);
        translateValues(renderPassData.xbCoords, delta);
    }

    @Override
    public final void applyOffset()
    {
        super.applyOffset();
        final float offset = getOffset();
        TransformationHelpers.offsetData(renderPassData.xaCoords, offset);
        TransformationHelpers.offsetData(renderPassData.xbCoords, offset);
    }
}
