/*
 * Runs the wave animation on an OHLC series. The open, high, low and close arrays are treated the
 * same way. Each has its own backup, and prepare, onDetach, the delta step, the zero-line offset
 * and the data-change reshape each touch all four arrays, so the bars keep their shape while
 * growing out of the zero line.
 */
package com.ixvevio.charting.visuals.animations;

import com.ixvevio.charting.visuals.renderableSeries.data.OhlcRenderPassData;
import com.ixvevio.core.model.FloatValues;

public class WaveOhlcTransformation<T extends OhlcRenderPassData> extends WaveTransformationBase<T> {
    private final FloatValues openCoordsBackup = new FloatValues();
    private final FloatValues highCoordsBackup = new FloatValues();
    private final FloatValues lowCoordsBackup = new FloatValues();
    private final FloatValues closeCoordsBackup = new FloatValues();

    public WaveOhlcTransformation(Class<T> passDataType,
                                  double zeroLineValue,
                                  float waveWidth) {
        super(passDataType, zeroLineValue, waveWidth);
    }

    @Override
    public final void onDetach() {
        // Uses the argument order opposite to prepare for each of the four arrays.
        TransformationHelpers.copyData(openCoordsBackup, renderPassData.openCoords);
        TransformationHelpers.copyData(highCoordsBackup, renderPassData.highCoords);
        TransformationHelpers.copyData(lowCoordsBackup, renderPassData.lowCoords);
        TransformationHelpers.copyData(closeCoordsBackup, renderPassData.closeCoords);
    }

    @Override
    public final void onDataChanged() {
        if (!renderPassData.isValid()) {
            return;
        }

        // All four arrays are reshaped with the same progress value, so a bar's open, high, low
        // and close stay in the same proportion to the zero line.
        applyWave(renderPassData.openCoords);
        applyWave(renderPassData.highCoords);
        applyWave(renderPassData.lowCoords);
        applyWave(renderPassData.closeCoords);
    }

    @Override
    public final void prepare() {
        // This must come first, so the zero line coordinate is set before any wave arithmetic uses
        // it.
        super.prepare();

        TransformationHelpers.copyData(renderPassData.openCoords, openCoordsBackup);
        TransformationHelpers.copyData(renderPassData.highCoords, highCoordsBackup);
        TransformationHelpers.copyData(renderPassData.lowCoords, lowCoordsBackup);
        TransformationHelpers.copyData(renderPassData.closeCoords, closeCoordsBackup);
    }

    @Override
    public final void transformByDelta(final float delta) {
        // For each index, every array uses the same start point and progress; only the backed-up
        // distance from the zero line differs.
        applyWaveDelta(renderPassData.openCoords, openCoordsBackup, delta);
        applyWaveDelta(renderPassData.highCoords, highCoordsBackup, delta);
        applyWaveDelta(renderPassData.lowCoords, lowCoordsBackup, delta);
        applyWaveDelta(renderPassData.closeCoords, closeCoordsBackup, delta);
    }

    @Override
    public final void applyZeroLineOffset() {
        float zeroLineCoord = getZeroLineCoordinate();

        // All four arrays are offset against one zero line coordinate, the one computed in the
        // base prepare.
        TransformationHelpers.offsetRelativeToZeroLine(renderPassData.openCoords, zeroLineCoord);
        TransformationHelpers.offsetRelativeToZeroLine(renderPassData.highCoords, zeroLineCoord);
        TransformationHelpers.offsetRelativeToZeroLine(renderPassData.lowCoords, zeroLineCoord);
        TransformationHelpers.offsetRelativeToZeroLine(renderPassData.closeCoords, zeroLineCoord);
    }
}
