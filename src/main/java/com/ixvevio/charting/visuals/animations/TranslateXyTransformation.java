/*
 * Animates the y coordinates of an xy series by a fixed offset. The offset and progress arithmetic
 * come from TranslateXyTransformationBase, and this class chooses which array they act on.
 */
package com.ixvevio.charting.visuals.animations;

import com.ixvevio.charting.visuals.renderableSeries.data.XyRenderPassData;
import com.ixvevio.core.model.FloatValues;

public class TranslateXyTransformation<T extends XyRenderPassData> extends TranslateXyTransformationBase<T> {

    private final FloatValues yCoordsBackup = new FloatValues();

    public TranslateXyTransformation(Class<T> passDataType, float offset) {
        super(passDataType, offset);
    }

    @Override
    public void onDetach() {
        TransformationHelpers.copyData(yCoordsBackup,renderPassData.yCoords);
    }

    @Override
    public void onDataChanged() {
        if (!renderPassData.isValid()) {
            return;
        }

        // Data set part-way through the animation is shifted to match the current progress, not
        // placed back at the start.
        applyTransformation(renderPassData.yCoords);
    }

    @Override
    public void prepare() {
        TransformationHelpers.copyData(renderPassData.yCoords,yCoordsBackup);
    }

    @Override
    public void transformByDelta(float delta) {
        translateValues(renderPassData.yCoords, yCoordsBackup, delta);
    }

    @Override
    public void applyOffset() {
        float offset = getOffset();
        // Subtracts the whole offset from every y coordinate. The steps from onTransform add
        // offset × delta back, so with offset 40 and two steps of 0.5 the points return to where
        // they started.
        TransformationHelpers.offsetData(renderPassData.yCoords,-offset);
    }
}
