/*
 * Extends the xy wave to the second y array of an xyy series. Each override runs the parent on
 * yCoords first, then repeats the same step on y1Coords with its own backup. Both arrays use one
 * zero line coordinate and one progress value, so the two lines rise in step.
 */
package com.ixvevio.charting.visuals.animations;

import com.ixvevio.charting.visuals.renderableSeries.data.XyyRenderPassData;
import com.ixvevio.core.model.FloatValues;

public class WaveXyyTransformation<T extends XyyRenderPassData> extends WaveXyTransformation<T> {
    private final FloatValues y1CoordsBackup = new FloatValues();

    public WaveXyyTransformation(Class<T> passDataType, double zeroLineValue, float waveWidth) {
        super(passDataType, zeroLineValue, waveWidth);
    }

    @Override
    public final void onDetach() {
        super.onDetach();

        TransformationHelpers.copyData(y1CoordsBackup, renderPassData.y1Coords);
    }

    @Override
    public final void onDataChanged() {
        super.onDataChanged();

        // The parent returns early on invalid data, but this line still reshapes y1Coords.
        applyWave(renderPassData.y1Coords);
    }

    @Override
    public final void prepare() {
        super.prepare();

        TransformationHelpers.copyData(renderPassData.y1Coords, y1CoordsBackup);
    }

    @Override
    public final void transformByDelta(float delta) {
        super.transformByDelta(delta);

        // Uses the same delta as the parent call, so each index moves the same fraction on both
        // arrays.
        applyWaveDelta(renderPassData.y1Coords, y1CoordsBackup, delta);
    }

    @Override
    public final void applyZeroLineOffset() {
        super.applyZeroLineOffset();

        float zeroLineCoord = getZeroLineCoordinate();

        TransformationHelpers.offsetRelativeToZeroLine(renderPassData.y1Coords, zeroLineCoord);
    }
}
