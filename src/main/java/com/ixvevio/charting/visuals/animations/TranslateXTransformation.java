package com.ixvevio.charting.visuals.animations;

import com.ixvevio.charting.visuals.renderableSeries.data.XSeriesRenderPassData;
import com.ixvevio.core.model.FloatValues;

/**
 * Animation which animates horizontal position of
 * coordinate points by a fixed offset.
 *
 * @see XSeriesRenderPassData
 */
public class TranslateXTransformation<T extends XSeriesRenderPassData> extends BaseRenderPassDataTransformation<T> {
    /**
     * Fixed horizontal distance; the animation moves points by this amount in total over its run.
     */
    private final float offset;
    /**
     * Snapshot of xCoords taken in prepare.
     */
    private final FloatValues xCoordsBackup = new FloatValues();

    public TranslateXTransformation(Class<T> passDataType, float offset) {
        super(passDataType);
        this.offset = offset;
    }

    /**
     * For the current transformation progress use {@link #getCurrentDelta()}
     * which returns a delta from the previous transformation step
     */
    @Override
    public final void onTransform() {
        if (!renderPassData.isValid()) {
            return;
        }

        transformByDelta(getCurrentDelta());
    }

    @Override
    public void onDetach() {
        // Same copy as in prepare with the arguments reversed, so xCoords get the snapshot back.
        TransformationHelpers.copyData(xCoordsBackup,renderPassData.xCoords);
    }

    @Override
    public void onDataChanged() {
        final float offset = this.offset ;

        // The shift is offset times the remaining progress, e.g. offset 100 at value 0.25 gives 75.
        TransformationHelpers.offsetData(renderPassData.xCoords, offset * (1 - getCurrentTransformationValue()));
    }

    @Override
    public void prepare() {
        TransformationHelpers.copyData(renderPassData.xCoords,xCoordsBackup);
    }

    @Override
    public final void transformWithLock() {
        super.transformWithLock();

        if (!renderPassData.isValid()) {
            return;
        }

        // applyOffset shifts by +offset and each step shifts by -offset times delta, so deltas
        // summing to 1 cancel it, e.g. offset 50 with deltas 0.5 and 0.5 gives -25 and -25.
        applyOffset();

    }

    public final float getOffset() {
        return offset;
    }

    public void transformByDelta(final float delta) {
        translateValues(renderPassData.xCoords,delta);
    }

    public void applyOffset() {
        float offset = getOffset();
        TransformationHelpers.offsetData(renderPassData.xCoords,offset);
    }

    public final void translateValues(FloatValues values, float currentProgress) {
        TransformationHelpers.offsetData(values,-offset * currentProgress);
    }
}
