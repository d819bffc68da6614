/*
 * Animates a spline series with two y lines, y and y1, with a wave that moves only y values. After
 * the base preparation, prepare copies the y and y1 coordinates and the control-point y values of
 * both lines. transformByDelta moves each of the six live arrays relative to its own copy by the
 * given delta. onDataChanged applies the wave to new data in all six arrays, and
 * applyZeroLineOffset shifts them relative to the zero line. onDetach puts the copies back; x
 * coordinates and control x values stay as they are.
 */
package com.ixvevio.charting.visuals.animations;

import com.ixvevio.charting.visuals.renderableSeries.data.SplineXyyRenderPassData;
import com.ixvevio.core.model.FloatValues;

/**
 *         Wave transformation for spline Xyy series:
 *         copy source coordinates and generate new coordinates depending on
 *         the current animation transformation value
 */
public class SplineWaveXyyTransformation<T extends SplineXyyRenderPassData> extends WaveTransformationBase<T> {
    /**
     * Copies of the y line and its control-point y values, taken in prepare.
     */
    private final FloatValues sourceYCoords = new FloatValues();

    private final FloatValues sourceYaCoords = new FloatValues();
    private final FloatValues sourceYbCoords = new FloatValues();

    /**
     * Copies of the y1 line and its control-point y values, taken in prepare.
     */
    private final FloatValues sourceY1Coords = new FloatValues();

    private final FloatValues sourceYa1Coords = new FloatValues();
    private final FloatValues sourceYb1Coords = new FloatValues();

    public SplineWaveXyyTransformation(final Class<T> type, final double zeroLineAngle, final float zeroLineY) {
        super(type, zeroLineAngle, zeroLineY);
    }

    @Override
    public final void onDetach() {
        // Puts all six copies back into the render pass data.
        TransformationHelpers.copyData(sourceYCoords, renderPassData.yCoords);
        TransformationHelpers.copyData(sourceYaCoords, renderPassData.yaCoords);
        TransformationHelpers.copyData(sourceYbCoords, renderPassData.ybCoords);

        TransformationHelpers.copyData(sourceY1Coords, renderPassData.y1Coords);
        TransformationHelpers.copyData(sourceYa1Coords, renderPassData.ya1Coords);
        TransformationHelpers.copyData(sourceYb1Coords, renderPassData.yb1Coords);
    }

    @Override
    public final void onDataChanged() {
        // Invalid data is left unchanged.
        if (!renderPassData.isValid()) {
            return;
        }
        // The wave is applied to the control y values of both lines as well as to their points, so
        // both curves keep their shape.
        applyWave(renderPassData.yCoords);
        applyWave(renderPassData.yaCoords);
        applyWave(renderPassData.ybCoords);

        applyWave(renderPassData.y1Coords);
        applyWave(renderPassData.ya1Coords);
        applyWave(renderPassData.yb1Coords);
    }

    @Override
    public final void prepare() {
        // The base preparation runs first, then the six copies are taken.
        super.prepare();

        TransformationHelpers.copyData(renderPassData.yCoords, sourceYCoords);
        TransformationHelpers.copyData(renderPassData.yaCoords, sourceYaCoords);
        TransformationHelpers.copyData(renderPassData.ybCoords, sourceYbCoords);

        TransformationHelpers.copyData(renderPassData.y1Coords, sourceY1Coords);
        TransformationHelpers.copyData(renderPassData.ya1Coords, sourceYa1Coords);
        TransformationHelpers.copyData(renderPassData.yb1Coords, sourceYb1Coords);
    }

    @Override
    public final void transformByDelta(final float delta) {
        // Each live array is paired with its own copy, so the y line, the y1 line and their
        // control points all move by the same delta.
        applyWaveDelta(renderPassData.yCoords, sourceYCoords, delta);
        applyWaveDelta(renderPassData.yaCoords, sourceYaCoords, delta);
        applyWaveDelta(renderPassData.ybCoords, sourceYbCoords, delta);

        applyWaveDelta(renderPassData.y1Coords, sourceY1Coords, delta);
        applyWaveDelta(renderPassData.ya1Coords, sourceYa1Coords, delta);
        applyWaveDelta(renderPassData.yb1Coords, sourceYb1Coords, delta);
    }

    @Override
    public final void applyZeroLineOffset() {
        // The zero line coordinate is read once and used for all six arrays.
        final float zeroLineY = getZeroLineCoordinate();
        TransformationHelpers.offsetRelativeToZeroLine(renderPassData.yCoords, zeroLineY);
        TransformationHelpers.offsetRelativeToZeroLine(renderPassData.yaCoords, zeroLineY);
        TransformationHelpers.offsetRelativeToZeroLine(renderPassData.ybCoords, zeroLineY);
        TransformationHelpers.offsetRelativeToZeroLine(renderPassData.y1Coords, zeroLineY);
        TransformationHelpers.offsetRelativeToZeroLine(renderPassData.ya1Coords, zeroLineY);
        TransformationHelpers.offsetRelativeToZeroLine(renderPassData.yb1Coords, zeroLineY);
    }
}
