/*
 * Animates a spline series with two y lines, y and y1, which share x values, by revealing both
 * lines from left to right. prepare copies all point and control arrays of both lines into the
 * source arrays. attachTo and onDataChanged add up the approximate segment lengths of the y line
 * alone into totalLength. onTransform extends the output up to totalLength times the current
 * transformation value. Where that target ends inside a segment, the y curve and the y1 curve are
 * both divided at the same parameter t, so the two lines stop at the same fraction of that
 * segment. lastIndex and accumulatedLength keep progress between frames; resetSweep starts it over
 * and onDetach puts the source arrays back.
 */
package com.ixvevio.charting.visuals.animations;

import android.graphics.PointF;

import com.ixvevio.charting.utility.BezierCurveInterpolator;
import com.ixvevio.charting.visuals.renderableSeries.data.SplineXyyRenderPassData;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.model.FloatValues;

/**
 *         Sweep transformation for spline Xyy series:
 *         copy source coordinates, compute estimated total spline curve length and generate new
 *         coordinates from left to right depending on current animation transformation value
 */
public class SplineSweepXyyTransformation<T extends SplineXyyRenderPassData> extends BaseRenderPassDataTransformation<T> {
    /**
     * Copy of the y line: its points, plus control points a and b stored at each segment's start
     * index.
     */
    private final FloatValues sourceXCoords = new FloatValues();
    private final FloatValues sourceYCoords = new FloatValues();
    private final FloatValues sourceXaCoords = new FloatValues();
    private final FloatValues sourceYaCoords = new FloatValues();
    private final FloatValues sourceXbCoords = new FloatValues();
    private final FloatValues sourceYbCoords = new FloatValues();

    /**
     * Copy of the y1 line; it has no x array of its own and uses sourceXCoords.
     */
    private final FloatValues sourceY1Coords = new FloatValues();
    private final FloatValues sourceXa1Coords = new FloatValues();
    private final FloatValues sourceYa1Coords = new FloatValues();
    private final FloatValues sourceXb1Coords = new FloatValues();
    private final FloatValues sourceYb1Coords = new FloatValues();

    /**
     * Scratch objects reused for each segment and for both lines.
     */
    private final BezierCurveInterpolator interpolator = new BezierCurveInterpolator();
    private final PointF firstCurvePoint = new PointF();
    private final PointF firstCurveControl = new PointF();
    private final PointF secondCurveControl = new PointF();
    private final PointF secondCurvePoint = new PointF();

    /**
     * lastIndex is the last point index fully written to the output, and accumulatedLength is the
     * length of the segments up to it.
     */
    private int lastIndex;
    private float accumulatedLength;
    private float totalLength;

    public SplineSweepXyyTransformation(final Class<T> type) {
        super(type);
    }

    @Override
    public void attachTo(final IServiceContainer services) {
        super.attachTo(services);

        if (!renderPassData.isValid()) {
            return;
        }

        computeTotalLength();
    }

    @Override
    public final void onTransform() {
        if (!renderPassData.isValid()) {
            return;
        }

        // For example, totalLength 200 and transformation value 0.25 give a target of 50.
        final float totalSweepLength = totalLength * getCurrentTransformationValue();

        // Continues after the last completed segment. Lengths come only from the y line, so the y1
        // line is revealed by the same segment fractions whatever its own shape.
        for (int i = lastIndex + 1, icount = sourceXCoords.size(); i < icount; i++) {
            final int prev = i - 1;

            interpolator.start.set(sourceXCoords.get(prev), sourceYCoords.get(prev));
            interpolator.end.set(sourceXCoords.get(i), sourceYCoords.get(i));
            interpolator.a.set(sourceXaCoords.get(prev), sourceYaCoords.get(prev));
            interpolator.b.set(sourceXbCoords.get(prev), sourceYbCoords.get(prev));

            float segmentLength = interpolator.calculateApproximatedLength();

            // The target falls inside this segment: accumulated 40, segment 20 and target 50 give
            // t 0.5.
            if (accumulatedLength + segmentLength > totalSweepLength) {
                final float firstLength = (totalSweepLength - accumulatedLength);
                final float t = firstLength / segmentLength;

                interpolator.start.set(sourceXCoords.get(prev), sourceYCoords.get(prev));
                interpolator.end.set(sourceXCoords.get(i), sourceYCoords.get(i));
                interpolator.a.set(sourceXaCoords.get(prev), sourceYaCoords.get(prev));
                interpolator.b.set(sourceXbCoords.get(prev), sourceYbCoords.get(prev));
                interpolator.divideCurveAt(t, firstCurvePoint, firstCurveControl, secondCurveControl, secondCurvePoint);

                // The results of the y division are saved now, because the next divideCurveAt
                // writes into the same four PointF objects.
                final float sourceX1 = firstCurvePoint.x;
                final float sourceY1 = firstCurvePoint.y;
                final float sourceX2 = secondCurvePoint.x;
                final float sourceY2 = secondCurvePoint.y;
                final float sourceXa1 = firstCurveControl.x;
                final float sourceYa1 = firstCurveControl.y;
                final float sourceXb1 = secondCurveControl.x;
                final float sourceYb1 = secondCurveControl.y;

                // Only the y values of start and end are replaced, so the y1 curve keeps the
                // segment's x endpoints; its own control points are set in full.
                interpolator.start.y = sourceY1Coords.get(prev);
                interpolator.end.y = sourceY1Coords.get(i);
                interpolator.a.set(sourceXa1Coords.get(prev), sourceYa1Coords.get(prev));
                interpolator.b.set(sourceXb1Coords.get(prev), sourceYb1Coords.get(prev));
                interpolator.divideCurveAt(t, firstCurvePoint, firstCurveControl, secondCurveControl, secondCurvePoint);

                final float sourceY11 = firstCurvePoint.y;
                final float sourceY12 = secondCurvePoint.y;
                // Points prev and i take y from the y division and y1 from the y1 division, and
                // both lines' controls are stored at prev. lastIndex does not move, so the next
                // frame redoes this segment from the source arrays.
                setCoords(prev, sourceX1, sourceY1, sourceY11);
                setCoords(i, sourceX2, sourceY2, sourceY12);
                setControlCoords(prev, sourceXa1, sourceYa1, sourceXb1, sourceYb1, firstCurveControl.x, firstCurveControl.y, secondCurveControl.x, secondCurveControl.y);
                // the sweep ends within this segment
                return;
            }

            // The whole segment fits: copy the source end point and both lines' control points,
            // then record progress.
            setCoords(i, sourceXCoords.get(i), sourceYCoords.get(i), sourceY1Coords.get(i));
            setControlCoords(prev, sourceXaCoords.get(prev), sourceYaCoords.get(prev), sourceXbCoords.get(prev), sourceYbCoords.get(prev),
                    sourceXa1Coords.get(prev), sourceYa1Coords.get(prev), sourceXb1Coords.get(prev), sourceYb1Coords.get(prev));

            accumulatedLength += segmentLength;

            lastIndex = i;
        }
    }

    @Override
    public final void onDetach() {
        // Puts every source array of both lines back into the render pass data.
        TransformationHelpers.copyData(sourceXCoords, renderPassData.xCoords);
        TransformationHelpers.copyData(sourceYCoords, renderPassData.yCoords);
        TransformationHelpers.copyData(sourceXaCoords, renderPassData.xaCoords);
        TransformationHelpers.copyData(sourceYaCoords, renderPassData.yaCoords);
        TransformationHelpers.copyData(sourceXbCoords, renderPassData.xbCoords);
        TransformationHelpers.copyData(sourceYbCoords, renderPassData.ybCoords);

        TransformationHelpers.copyData(sourceY1Coords, renderPassData.y1Coords);
        TransformationHelpers.copyData(sourceXa1Coords, renderPassData.xa1Coords);
        TransformationHelpers.copyData(sourceYa1Coords, renderPassData.ya1Coords);
        TransformationHelpers.copyData(sourceXb1Coords, renderPassData.xb1Coords);
        TransformationHelpers.copyData(sourceYb1Coords, renderPassData.yb1Coords);
    }

    @Override
    public final void onDataChanged() {
        // Rebuilds the output for new data: reset to point 0, recompute the length, then draw the
        // current frame.
        resetSweep();
        computeTotalLength();
        onTransform();
    }

    @Override
    public final void prepare() {
        if (!renderPassData.isValid()) {
            return;
        }
        // Copies the render pass data into the source arrays, the reverse of onDetach.
        TransformationHelpers.copyData(renderPassData.xCoords, sourceXCoords);
        TransformationHelpers.copyData(renderPassData.yCoords, sourceYCoords);
        TransformationHelpers.copyData(renderPassData.xaCoords, sourceXaCoords);
        TransformationHelpers.copyData(renderPassData.yaCoords, sourceYaCoords);
        TransformationHelpers.copyData(renderPassData.xbCoords, sourceXbCoords);
        TransformationHelpers.copyData(renderPassData.ybCoords, sourceYbCoords);

        TransformationHelpers.copyData(renderPassData.y1Coords, sourceY1Coords);
        TransformationHelpers.copyData(renderPassData.xa1Coords, sourceXa1Coords);
        TransformationHelpers.copyData(renderPassData.ya1Coords, sourceYa1Coords);
        TransformationHelpers.copyData(renderPassData.xb1Coords, sourceXb1Coords);
        TransformationHelpers.copyData(renderPassData.yb1Coords, sourceYb1Coords);
    }

    @Override
    public final void transformWithLock() {
        super.transformWithLock();
        if (!renderPassData.isValid()) {
            return;
        }
        // Starts the output over from point 0 after the base call.
        resetSweep();
    }

    private void computeTotalLength() {

        // Only the y line adds to totalLength, which is 0 when there are fewer than two points.
        totalLength = 0;

        for (int i = 1, icount = sourceXCoords.size(); i < icount; i++) {
            final int prev = i - 1;

            interpolator.start.set(sourceXCoords.get(prev), sourceYCoords.get(prev));
            interpolator.end.set(sourceXCoords.get(i), sourceYCoords.get(i));
            interpolator.a.set(sourceXaCoords.get(prev), sourceYaCoords.get(prev));
            interpolator.b.set(sourceXbCoords.get(prev), sourceYbCoords.get(prev));

            totalLength += interpolator.calculateApproximatedLength();
        }
    }

    /**
     * Appends when index equals the size of xaCoords and overwrites otherwise. All eight control
     * arrays keep that same size because they are cleared and written together.
     */
    private void setControlCoords(final int index, final float xa, final float ya, final float xb, final float yb,
                                  final float xa1, final float ya1, final float xb1, final float yb1) {
        if (renderPassData.xaCoords.size() == index) {
            renderPassData.xaCoords.add(xa);
            renderPassData.yaCoords.add(ya);
            renderPassData.xbCoords.add(xb);
            renderPassData.ybCoords.add(yb);
            renderPassData.xa1Coords.add(xa1);
            renderPassData.ya1Coords.add(ya1);
            renderPassData.xb1Coords.add(xb1);
            renderPassData.yb1Coords.add(yb1);
        } else {
            renderPassData.xaCoords.set(index, xa);
            renderPassData.yaCoords.set(index, ya);
            renderPassData.xbCoords.set(index, xb);
            renderPassData.ybCoords.set(index, yb);
            renderPassData.xa1Coords.set(index, xa1);
            renderPassData.ya1Coords.set(index, ya1);
            renderPassData.xb1Coords.set(index, xb1);
            renderPassData.yb1Coords.set(index, yb1);
        }
    }

    /**
     * Same append-or-overwrite rule for x, y and y1, checked against the size of xCoords.
     */
    private void setCoords(int index, float x, float y, float y1) {
        if (renderPassData.xCoords.size() == index) {
            renderPassData.xCoords.add(x);
            renderPassData.yCoords.add(y);
            renderPassData.y1Coords.add(y1);
        } else {
            renderPassData.xCoords.set(index, x);
            renderPassData.yCoords.set(index, y);
            renderPassData.y1Coords.set(index, y1);
        }
    }

    /**
     * Clears every output array of both lines and seeds the first point; the control arrays stay
     * one entry shorter than the point arrays.
     */
    public final void resetSweep() {
        lastIndex = 0;
        accumulatedLength = 0;

        renderPassData.xCoords.clear();
        renderPassData.yCoords.clear();
        renderPassData.y1Coords.clear();

        renderPassData.xaCoords.clear();
        renderPassData.yaCoords.clear();
        renderPassData.xbCoords.clear();
        renderPassData.ybCoords.clear();
        renderPassData.xa1Coords.clear();
        renderPassData.ya1Coords.clear();
        renderPassData.xb1Coords.clear();
        renderPassData.yb1Coords.clear();

        renderPassData.xCoords.add(sourceXCoords.get(0));
        renderPassData.yCoords.add(sourceYCoords.get(0));
        renderPassData.y1Coords.add(sourceY1Coords.get(0));
    }
}
