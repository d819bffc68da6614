/*
 * Animates a spline series with a wave that moves only its y values. After the base preparation,
 * prepare copies the y coordinates and the y of both control points. transformByDelta then moves
 * each live array relative to its copy by the given delta. onDataChanged applies the wave to new
 * data, applyZeroLineOffset shifts the same three arrays relative to the zero line, and onDetach
 * puts the copies back; x coordinates and control x values are not touched here.
 */
package com.ixvevio.charting.visuals.animations;

import com.ixvevio.charting.visuals.renderableSeries.data.SplineXyRenderPassData;
import com.ixvevio.core.model.FloatValues;

/**
 *         Wave transformation for spline series:
 *         copy source coordinates and generate new coordinates depending on
 *         the current animation transformation value
 */
public class SplineWaveXyTransformation<T extends SplineXyRenderPassData> extends WaveTransformationBase<T> {

    private final FloatValues sourceYCoords = new FloatValues();

    private final FloatValues sourceYaCoords = new FloatValues();
    private final FloatValues sourceYbCoords = new FloatValues();

    public SplineWaveXyTransformation(final Class<T> type, final double zeroLineAngle, final float zeroLineY) {
        super(type, zeroLineAngle, zeroLineY);
    }

    @Override
    public final void onDetach() {
        // Puts back the y values copied in prepare.
        TransformationHelpers.copyData(sourceYCoords, renderPassData.yCoords);
        TransformationHelpers.copyData(sourceYaCoords, renderPassData.yaCoords);
        TransformationHelpers.copyData(sourceYbCoords, renderPassData.ybCoords);
    }

    @Override
    public final void onDataChanged() {
        // Invalid data is left unchanged.
        if (!renderPassData.isValid()) {
            return;
        }
        applyWave(renderPassData.yCoords);
        applyWave(renderPassData.yaCoords);
        applyWave(renderPassData.ybCoords);
    }

    @Override
    public final void prepare() {
        super.prepare();

        TransformationHelpers.copyData(renderPassData.yCoords, sourceYCoords);
        TransformationHelpers.copyData(renderPassData.yaCoords, sourceYaCoords);
        TransformationHelpers.copyData(renderPassData.ybCoords, sourceYbCoords);
    }

    @Override
    public final void transformByDelta(final float delta) {
        // Each live array is paired with its own copy, so the control points move with the curve
        // points they shape.
        applyWaveDelta(renderPassData.yCoords, sourceYCoords, delta);
        applyWaveDelta(renderPassData.yaCoords, sourceYaCoords, delta);
        applyWaveDelta(renderPassData.ybCoords, sourceYbCoords, delta);
    }

    @Override
    public final void applyZeroLineOffset() {
        // The zero line coordinate is read once and applied to all three arrays.
        final float zeroLineY = getZeroLineCoordinate();
        TransformationHelpers.offsetRelativeToZeroLine(renderPassData.yCoords, zeroLineY);
        TransformationHelpers.offsetRelativeToZeroLine(renderPassData.yaCoords, zeroLineY);
        TransformationHelpers.offsetRelativeToZeroLine(renderPassData.ybCoords, zeroLineY);
    }
}
