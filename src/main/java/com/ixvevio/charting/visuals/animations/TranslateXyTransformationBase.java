/*
 * Holds the fixed offset and the progress arithmetic shared by the translate animations, and
 * leaves the choice of arrays to subclasses. transformWithLock runs the base step, then
 * applyOffset. onTransform passes each progress delta to transformByDelta. Both return early when
 * the render pass data is not valid.
 */
package com.ixvevio.charting.visuals.animations;

import com.ixvevio.charting.visuals.renderableSeries.data.XSeriesRenderPassData;
import com.ixvevio.core.model.FloatValues;

public abstract class TranslateXyTransformationBase<T extends XSeriesRenderPassData> extends BaseRenderPassDataTransformation<T> {
    private final float offset;

    public TranslateXyTransformationBase(Class passDataType, float offset) {
        super(passDataType);
        this.offset = offset;
    }

    public abstract void transformByDelta(final float delta);

    public abstract void applyOffset();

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
    public final void transformWithLock() {
        super.transformWithLock();

        if (!renderPassData.isValid()) {
            return;
        }

        applyOffset();
    }

    public final float getOffset() {
        return offset;
    }

    public final void applyTransformation(FloatValues y1Coords) {
        final float maxY = offset;
        // The shift is -offset × (1 - progress). For example, offset 100 at progress 0.25 gives
        // -75, and progress 1 gives 0.
        final float offset = -(maxY - getCurrentTransformationValue() * maxY);

        TransformationHelpers.offsetData(y1Coords, offset);
    }

    public final void translateValues(FloatValues y1Coords, FloatValues y1CoordsBackup, float currentProgress) {
        // Adds offset × step. Once the steps sum to 1, this cancels the full -offset applied by
        // applyOffset.
        TransformationHelpers.offsetData(y1Coords, offset * currentProgress);
    }
}
