/*
 * Runs the wave animation on a high-low series, treating the high and low arrays the same way.
 * Each array has a backup taken in prepare and is moved by applyWaveDelta on every step. When the
 * data changes, applyWave reshapes it. Each override touches both arrays, so the two move
 * together.
 */
package com.ixvevio.charting.visuals.animations;

import com.ixvevio.charting.visuals.renderableSeries.data.HlRenderPassData;
import com.ixvevio.core.model.FloatValues;

public class WaveHlTransformation<T extends HlRenderPassData> extends WaveTransformationBase<T> {
    private final FloatValues lowCoordsBackup = new FloatValues();
    private final FloatValues highCoordsBackup = new FloatValues();

    public WaveHlTransformation(Class<T> passDataType,
                                double zeroLineValue,
                                float waveWidth) {
        super(passDataType, zeroLineValue, waveWidth);
    }

    @Override
    public final void onDetach() {
        // Copies with the argument order reversed from prepare, pairing each backup with its live
        // array again.
        TransformationHelpers.copyData(lowCoordsBackup, renderPassData.lowCoords);
        TransformationHelpers.copyData(highCoordsBackup, renderPassData.highCoords);
    }

    @Override
    public final void onDataChanged() {
        if (!renderPassData.isValid()) {
            return;
        }

        applyWave(renderPassData.highCoords);
        applyWave(renderPassData.lowCoords);
    }

    @Override
    public final void prepare() {
        // The base prepare computes the zero line coordinate that applyWave and applyWaveDelta
        // measure from.
        super.prepare();

        TransformationHelpers.copyData(renderPassData.lowCoords, lowCoordsBackup);
        TransformationHelpers.copyData(renderPassData.highCoords, highCoordsBackup);
    }

    @Override
    public final void transformByDelta(final float delta) {
        // Each array needs its own backup, because applyWaveDelta scales the step by that point's
        // backed-up distance from the zero line.
        applyWaveDelta(renderPassData.highCoords, highCoordsBackup, delta);
        applyWaveDelta(renderPassData.lowCoords, lowCoordsBackup, delta);
    }

    @Override
    public final void applyZeroLineOffset() {
        float zeroLineCoord = getZeroLineCoordinate();

        TransformationHelpers.offsetRelativeToZeroLine(renderPassData.lowCoords, zeroLineCoord);
        TransformationHelpers.offsetRelativeToZeroLine(renderPassData.highCoords, zeroLineCoord);
    }


}
