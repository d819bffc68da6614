/*
 * Adds prevSeriesYCoords, the base a stacked series sits on, to the XY translation, so that base
 * moves along with the series' own values. Each override calls the parent first. It then does the
 * same save, restore, shift or transform step on prevSeriesYCoords using its own snapshot.
 */
package com.ixvevio.charting.visuals.animations;

import com.ixvevio.charting.visuals.renderableSeries.data.StackedSeriesRenderPassData;
import com.ixvevio.core.model.FloatValues;

public class TranslateStackedXyTransformation<T extends StackedSeriesRenderPassData> extends TranslateXyTransformation<T>
{
    private final FloatValues savedPrevSeriesYCoords = new FloatValues();

    public TranslateStackedXyTransformation(final Class<T> renderPassDataClass, final float offset)
    {
        super(renderPassDataClass, offset);
    }

    @Override
    public final void onDetach()
    {
        super.onDetach();

        // Restores the snapshot the same way copyData does: clear the array, then add the saved
        // items.
        renderPassData.prevSeriesYCoords.clear();
        renderPassData.prevSeriesYCoords.add(savedPrevSeriesYCoords.getItemsArray(), 0, savedPrevSeriesYCoords.size());
    }

    @Override
    public final void onDataChanged()
    {
        super.onDataChanged();
        applyTransformation(renderPassData.prevSeriesYCoords);
    }

    @Override
    public final void prepare()
    {
        super.prepare();
        TransformationHelpers.copyData(renderPassData.prevSeriesYCoords, savedPrevSeriesYCoords);
    }

    @Override
    public final void transformByDelta(final float delta)
    {
        super.transformByDelta(delta);
        translateValues(renderPassData.prevSeriesYCoords, savedPrevSeriesYCoords, delta);
    }

    @Override
    public final void applyOffset()
    {
        super.applyOffset();
        // The offset is subtracted, so with offset 20 a stacked base at 300 starts at 280.
        TransformationHelpers.offsetData(renderPassData.prevSeriesYCoords, -getOffset());
    }
}
