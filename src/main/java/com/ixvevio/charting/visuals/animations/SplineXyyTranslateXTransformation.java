/*
 * Slides a spline XYY series in from the side, moving four extra x arrays (xa, xb, xa1 and xb1)
 * along with whatever the parent class moves. prepare snapshots the four arrays, and applyOffset
 * shifts all of them by the offset. transformByDelta hands each array to translateValues with the
 * delta, and onDataChanged adds the share of the offset still remaining. onDetach restores the
 * snapshots, and each override runs the parent before handling its own arrays.
 */
package com.ixvevio.charting.visuals.animations;

import com.ixvevio.charting.visuals.renderableSeries.data.SplineXyyRenderPassData;
import com.ixvevio.core.model.FloatValues;

public class SplineXyyTranslateXTransformation<T extends SplineXyyRenderPassData> extends TranslateXTransformation<T>
{
    /**
     * These snapshots are filled by prepare and written back by onDetach, one for each live array
     * with the matching name.
     */
    private final FloatValues savedXaCoords = new FloatValues();
    private final FloatValues savedXbCoords = new FloatValues();
    private final FloatValues savedXa1Coords = new FloatValues();
    private final FloatValues savedXb1Coords = new FloatValues();

    public SplineXyyTranslateXTransformation(final Class<T> renderPassDataClass, final float offset)
    {
        super(renderPassDataClass, offset);
    }

    @Override
    public final void onDetach()
    {
        super.onDetach();
        // Restoring from the snapshots replaces whatever the animation left in each array; if
        // prepare never ran, the snapshots' current contents take its place instead.
        TransformationHelpers.copyData(savedXaCoords, renderPassData.xaCoords);
        TransformationHelpers.copyData(savedXbCoords, renderPassData.xbCoords);
        TransformationHelpers.copyData(savedXa1Coords, renderPassData.xa1Coords);
        TransformationHelpers.copyData(savedXb1Coords, renderPassData.xb1Coords);
    }

    @Override
    public final void onDataChanged()
    {
        super.onDataChanged();
        // Example: offset 120 at current value 0.5 gives 60. All four arrays get the same shift,
        // so the two bands keep their shape relative to each other.
        final float offsetX = getOffset() * (1 - getCurrentTransformationValue());
        TransformationHelpers.offsetData(renderPassData.xaCoords, offsetX);
        TransformationHelpers.offsetData(renderPassData.xbCoords, offsetX);
        TransformationHelpers.offsetData(renderPassData.xa1Coords, offsetX);
        TransformationHelpers.offsetData(renderPassData.xb1Coords, offsetX);
    }

    @Override
    public final void prepare()
    {
        super.prepare();
        TransformationHelpers.copyData(renderPassData.xaCoords, savedXaCoords);
        TransformationHelpers.copyData(renderPassData.xbCoords, savedXbCoords);
        TransformationHelpers.copyData(renderPassData.xa1Coords, savedXa1Coords);
        TransformationHelpers.copyData(renderPassData.xb1Coords, savedXb1Coords);
    }

    @Override
    public final void transformByDelta(final float delta)
    {
        super.transformByDelta(delta);
        // All four arrays receive the same delta in the same call as the parent's arrays, so the
        // series moves as one piece.
        translateValues(renderPassData.xaCoords, delta);
        translateValues(renderPassData.xbCoords, delta);
        translateValues(renderPassData.xa1Coords, delta);
        translateValues(renderPassData.xb1Coords, delta);
    }

    @Override
    public final void applyOffset()
    {
        super.applyOffset();
        final float offset = getOffset();
        TransformationHelpers.offsetData(renderPassData.xaCoords, offset);
        TransformationHelpers.offsetData(renderPassData.xbCoords, offset);
        TransformationHelpers.offsetData(renderPassData.xa1Coords, offset);
        TransformationHelpers.offsetData(renderPassData.xb1Coords, offset);
    }
}
