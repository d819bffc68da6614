/*
 * Adds the previous series' y coordinates of a stacked series to the xy wave. Each override first
 * runs the parent on yCoords and then repeats the step for prevSeriesYCoords with its own backup.
 * This way the lower edge of a stacked band rises with the same timing as its top edge.
 */
package com.ixvevio.charting.visuals.animations;

import com.ixvevio.charting.visuals.renderableSeries.data.StackedSeriesRenderPassData;
import com.ixvevio.core.model.FloatValues;

public class WaveStackedXyTransformation<T extends StackedSeriesRenderPassData> extends WaveXyTransformation<T> {

    private final FloatValues prevSeriesYCoordsBackup = new FloatValues();

    public WaveStackedXyTransformation(Class<T> passDataType,
                                       double zeroLineValue,
                                       float waveWidth) {
        super(passDataType, zeroLineValue, waveWidth);
    }

    @Override
    public final void onDetach() {
        super.onDetach();

        TransformationHelpers.copyData(prevSeriesYCoordsBackup, renderPassData.prevSeriesYCoords);
    }

    @Override
    public final void onDataChanged() {
        super.onDataChanged();

        // The parent returns early on invalid data, but this line still reshapes
        // prevSeriesYCoords.
        applyWave(renderPassData.prevSeriesYCoords);
    }

    @Override
    public final void prepare() {
        super.prepare();

        TransformationHelpers.copyData(renderPassData.prevSeriesYCoords, prevSeriesYCoordsBackup);
    }

    @Override
    public final void transformByDelta(final float delta) {
        super.transformByDelta(delta);

        // Uses the same delta as the parent call, so each index of the two edges moves by the same
        // fraction of its own distance from the zero line.
        applyWaveDelta(renderPassData.prevSeriesYCoords, prevSeriesYCoordsBackup, delta);
    }

    @Override
    public final void applyZeroLineOffset() {
        super.applyZeroLineOffset();

        float zeroLineCoord = getZeroLineCoordinate();

        // Uses the zero line coordinate the base prepare computed for this series' y axis.
        TransformationHelpers.offsetRelativeToZeroLine(renderPassData.prevSeriesYCoords, zeroLineCoord);
    }


}
