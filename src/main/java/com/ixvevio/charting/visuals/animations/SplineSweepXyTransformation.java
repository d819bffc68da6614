/*
 * Animates a spline series by revealing it from left to right along its curve length. prepare
 * copies every point and control-point array of the render pass data into the source arrays.
 * attachTo and onDataChanged then add up the approximate length of each Bezier segment into
 * totalLength. Each frame, onTransform rebuilds the output arrays up to totalLength times the
 * current transformation value, dividing the segment where that length runs out. lastIndex and
 * accumulatedLength carry progress from frame to frame, resetSweep clears them together with the
 * output, and onDetach writes the source arrays back so the full curve shows again.
 */
package com.ixvevio.charting.visuals.animations;

import android.graphics.PointF;

import com.ixvevio.charting.utility.BezierCurveInterpolator;
import com.ixvevio.charting.visuals.renderableSeries.data.SplineXyRenderPassData;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.model.FloatValues;

/**
 *         Sweep transformation for spline series:
 *         copy source coordinates, compute estimated total spline curve length and generate new
 *         coordinates from left to right depending on current animation transformation value
 */
public class SplineSweepXyTransformation<T extends SplineXyRenderPassData> extends BaseRenderPassDataTransformation<T> {

    /**
     * Copy of the untransformed arrays taken in prepare. Segment i-1..i uses the points at i-1 and
     * i, and the control points a and b stored at index i-1.
     */
    private final FloatValues sourceXCoords = new FloatValues();
    private final FloatValues sourceYCoords = new FloatValues();
    private final FloatValues sourceXaCoords = new FloatValues();
    private final FloatValues sourceYaCoords = new FloatValues();
    private final FloatValues sourceXbCoords = new FloatValues();
    private final FloatValues sourceYbCoords = new FloatValues();

    /**
     * Scratch objects reused for every segment, so no objects are allocated per frame; each use
     * sets all four interpolator points before computing.
     */
    private final BezierCurveInterpolator interpolator = new BezierCurveInterpolator();
    private final PointF firstCurvePoint = new PointF();
    private final PointF firstCurveControl = new PointF();
    private final PointF secondCurveControl = new PointF();
    private final PointF secondCurvePoint = new PointF();

    /**
     * Index of the last point fully copied to the output; it is 0 after resetSweep, when only
     * point 0 is present.
     */
    private int lastIndex;
    /**
     * Sum of the lengths of segments 0..lastIndex, compared against the target length of each
     * frame.
     */
    private float accumulatedLength;
    private float totalLength;
    private boolean useFallbackLength = false;

    public SplineSweepXyTransformation(final Class<T> type) {
        super(type);
    }

    /**
     * Creates the transformation and optionally forces the fallback way of calculating the spline curve length.
     * @param useFallbackLength true - always use the fallback way of calculating, false - use it only when the length is NaN.
     */
    public SplineSweepXyTransformation(final Class<T> type, final boolean useFallbackLength) {
        this(type);
        this.useFallbackLength = useFallbackLength;
    }

    @Override
    public void attachTo(final IServiceContainer services) {
        super.attachTo(services);

        // With invalid data, totalLength keeps its earlier value.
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

        // Target length for this frame: for example, totalLength 100 and transformation value 0.5
        // give 50.
        final float totalSweepLength = totalLength * getCurrentTransformationValue();

        // Resumes after the last completed segment instead of at 1, so each frame handles only
        // segments not yet fully shown. This relies on lastIndex and accumulatedLength matching
        // the output arrays, as resetSweep sets them.
        for (int i = lastIndex + 1, icount = sourceXCoords.size(); i < icount; i++) {
            final int prev = i - 1;

            interpolator.start.set(sourceXCoords.get(prev), sourceYCoords.get(prev));
            interpolator.end.set(sourceXCoords.get(i), sourceYCoords.get(i));
            interpolator.a.set(sourceXaCoords.get(prev), sourceYaCoords.get(prev));
            interpolator.b.set(sourceXbCoords.get(prev), sourceYbCoords.get(prev));

            float segmentLength = interpolator.calculateApproximatedLength();
            // When the first length is NaN, or the constructor flag forces it, the length is taken
            // again from points built from the X arrays alone. computeTotalLength uses the same
            // rule, so these segment lengths add up to totalLength.
            if (Double.isNaN(segmentLength) || useFallbackLength) {
                // Fallback way of calculating
                interpolator.start.set(sourceXCoords.get(prev), sourceXCoords.get(prev));
                interpolator.end.set(sourceXCoords.get(i), sourceXCoords.get(i));
                interpolator.a.set(sourceXaCoords.get(prev), sourceXaCoords.get(prev));
                interpolator.b.set(sourceXbCoords.get(prev), sourceXbCoords.get(prev));

                segmentLength = interpolator.calculateApproximatedLength();
            }

            // The target ends inside this segment. For example, accumulated 40, segment 20 and
            // target 50 give firstLength 10 and t 0.5.
            if (accumulatedLength + segmentLength > totalSweepLength) {
                final float firstLength = (totalSweepLength - accumulatedLength);
                final float t = firstLength / segmentLength;

                // The interpolator may still hold the fallback points, so the real segment is set
                // again before it is divided.
                interpolator.start.set(sourceXCoords.get(prev), sourceYCoords.get(prev));
                interpolator.end.set(sourceXCoords.get(i), sourceYCoords.get(i));
                interpolator.a.set(sourceXaCoords.get(prev), sourceYaCoords.get(prev));
                interpolator.b.set(sourceXbCoords.get(prev), sourceYbCoords.get(prev));
                interpolator.divideCurveAt(t, firstCurvePoint, firstCurveControl, secondCurveControl, secondCurvePoint);

                // Overwrites point prev and writes point i (appended the first time, overwritten
                // on later frames), with the control points of the divided curve stored at prev.
                // lastIndex is not advanced, so the next frame recomputes this segment from its
                // source points.
                setCoords(prev, firstCurvePoint.x, firstCurvePoint.y);
                setCoords(i, secondCurvePoint.x, secondCurvePoint.y);
                setControlCoords(prev, firstCurveControl.x, firstCurveControl.y, secondCurveControl.x, secondCurveControl.y);
                // the sweep ends within this segment
                return;
            }

            // The whole segment fits: copy its end point and controls unchanged, then record
            // progress so later frames skip it.
            setCoords(i, sourceXCoords.get(i), sourceYCoords.get(i));
            setControlCoords(prev, sourceXaCoords.get(prev), sourceYaCoords.get(prev), sourceXbCoords.get(prev), sourceYbCoords.get(prev));

            accumulatedLength += segmentLength;

            lastIndex = i;
        }
    }

    @Override
    public final void onDetach() {
        // Puts the full untransformed arrays back into the render pass data.
        TransformationHelpers.copyData(sourceXCoords, renderPassData.xCoords);
        TransformationHelpers.copyData(sourceYCoords, renderPassData.yCoords);
        TransformationHelpers.copyData(sourceXaCoords, renderPassData.xaCoords);
        TransformationHelpers.copyData(sourceYaCoords, renderPassData.yaCoords);
        TransformationHelpers.copyData(sourceXbCoords, renderPassData.xbCoords);
        TransformationHelpers.copyData(sourceYbCoords, renderPassData.ybCoords);
    }

    @Override
    public final void onDataChanged() {
        // Rebuilds the output for new data: reset to point 0, recompute the total length, then
        // draw the current frame. resetSweep reads source point 0 and runs here without a validity
        // check.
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
    }

    @Override
    public final void transformWithLock() {
        super.transformWithLock();
        if (!renderPassData.isValid()) {
            return;
        }
        // After the base call, cuts the output back to the first point so the sweep starts again.
        resetSweep();
    }

    private void computeTotalLength() {

        // Sum of the approximate lengths of all segments; it stays 0 when there are fewer than two
        // points.
        totalLength = 0;

        for (int i = 1, icount = sourceXCoords.size(); i < icount; i++) {
            final int prev = i - 1;

            interpolator.start.set(sourceXCoords.get(prev), sourceYCoords.get(prev));
            interpolator.end.set(sourceXCoords.get(i), sourceYCoords.get(i));
            interpolator.a.set(sourceXaCoords.get(prev), sourceYaCoords.get(prev));
            interpolator.b.set(sourceXbCoords.get(prev), sourceYbCoords.get(prev));

            float totalSegmentLength = interpolator.calculateApproximatedLength();
            if (Double.isNaN(totalSegmentLength) || useFallbackLength) {
                // Fallback way of calculating
                interpolator.start.set(sourceXCoords.get(prev), sourceXCoords.get(prev));
                interpolator.end.set(sourceXCoords.get(i), sourceXCoords.get(i));
                interpolator.a.set(sourceXaCoords.get(prev), sourceXaCoords.get(prev));
                interpolator.b.set(sourceXbCoords.get(prev), sourceXbCoords.get(prev));
                totalLength += interpolator.calculateApproximatedLength();
            } else {
                totalLength += interpolator.calculateApproximatedLength();
            }

        }
    }

    /**
     * Appends when index equals the current size and overwrites otherwise. Segments are written in
     * order from 0 after resetSweep empties the control arrays, so index never passes the size.
     */
    private void setControlCoords(int index, float xa, float ya, float xb, float yb) {
        if (renderPassData.xaCoords.size() == index) {
            renderPassData.xaCoords.add(xa);
            renderPassData.yaCoords.add(ya);
            renderPassData.xbCoords.add(xb);
            renderPassData.ybCoords.add(yb);
        } else {
            renderPassData.xaCoords.set(index, xa);
            renderPassData.yaCoords.set(index, ya);
            renderPassData.xbCoords.set(index, xb);
            renderPassData.ybCoords.set(index, yb);
        }
    }

    /**
     * Same append-or-overwrite rule for the point arrays, which hold one point after resetSweep.
     */
    private void setCoords(int index, float x, float y) {
        if (renderPassData.xCoords.size() == index) {
            renderPassData.xCoords.add(x);
            renderPassData.yCoords.add(y);
        } else {
            renderPassData.xCoords.set(index, x);
            renderPassData.yCoords.set(index, y);
        }
    }

    /**
     * Clears every output array and seeds the point arrays with source point 0, so the first
     * segment onTransform writes is 0..1; the control arrays stay one entry shorter than the point
     * arrays.
     */
    public final void resetSweep() {
        lastIndex = 0;
        accumulatedLength = 0;

        renderPassData.xCoords.clear();
        renderPassData.yCoords.clear();

        renderPassData.xaCoords.clear();
        renderPassData.yaCoords.clear();
        renderPassData.xbCoords.clear();
        renderPassData.ybCoords.clear();

        renderPassData.xCoords.add(sourceXCoords.get(0));
        renderPassData.yCoords.add(sourceYCoords.get(0));
    }
}
