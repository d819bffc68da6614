/*
 * Applies the wave animation to the single y array of an xy series. The y values are backed up in
 * prepare after the base sets the zero line coordinate. Each delta step grows them from that line,
 * and applyWave reshapes them when the data changes. Subclasses extend each override with further
 * arrays.
 */
package com.ixvevio.charting.visuals.animations;

import com.ixvevio.charting.visuals.renderableSeries.data.XyRenderPassData;
import com.ixvevio.core.model.FloatValues;

public class WaveXyTransformation<T extends XyRenderPassData> extends WaveTransformationBase<T> {
    private final FloatValues yCoordsBackup = new FloatValues();

    public WaveXyTransformation(Class<T> passDataType,
                                double zeroLineValue,
                                float waveWidth) {
        super(passDataType, zeroLineValue, waveWidth);
    }

    @Override
    public void onDetach() {
        TransformationHelpers.copyData(yCoordsBackup, renderPassData.yCoords);
    }

    @Override
    public void onDataChanged() {
        if (!renderPassData.isValid()) {
            return;
        }

        // The values set at this point are pulled toward the zero line in proportion to each
        // point's remaining progress.
        applyWave(renderPassData.yCoords);
    }

    @Override
    public void prepare() {
        super.prepare();

        TransformationHelpers.copyData(renderPassData.yCoords, yCoordsBackup);
    }

    @Override
    public void transformByDelta(final float delta) {
        // The backup supplies each point's full distance from the zero line, which the delta step
        // scales.
        applyWaveDelta(renderPassData.yCoords, yCoordsBackup, delta);
    }

    @Override
    public void applyZeroLineOffset() {
        float zeroLineCoord = getZeroLineCoordinate();

        TransformationHelpers.offsetRelativeToZeroLine(renderPassData.yCoords, zeroLineCoord);
    }
}
