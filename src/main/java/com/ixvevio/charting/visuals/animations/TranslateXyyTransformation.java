/*
 * Extends the y translation to the second y array of an xyy series. Each step runs the parent on
 * yCoords first, then applies the same offset arithmetic to y1Coords, which has its own backup.
 */
package com.ixvevio.charting.visuals.animations;

import com.ixvevio.charting.visuals.renderableSeries.data.XyyRenderPassData;
import com.ixvevio.core.model.FloatValues;

public class TranslateXyyTransformation<T extends XyyRenderPassData> extends TranslateXyTransformation<T> {

    private final FloatValues y1CoordsBackup = new FloatValues();

    public TranslateXyyTransformation(Class<T> passDataType, float offset) {
        super(passDataType, offset);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        TransformationHelpers.copyData(y1CoordsBackup, renderPassData.y1Coords);
    }

    @Override
    public final void onDataChanged() {
        super.onDataChanged();

        applyTransformation(renderPassData.y1Coords);
    }

    @Override
    public final void prepare() {
        super.prepare();
        // The parent has already copied yCoords, so both y arrays are paired with their backups
        // before any step runs.
        TransformationHelpers.copyData(renderPassData.y1Coords, y1CoordsBackup);
    }

    @Override
    public final void transformByDelta(float delta) {
        super.transformByDelta(delta);

        translateValues(renderPassData.y1Coords, y1CoordsBackup, delta);
    }

    @Override
    public final void applyOffset() {
        super.applyOffset();

        float offset = getOffset();

        // This is the same full shift the parent gives yCoords, so both y arrays start displaced
        // together and move back at the same rate.
        TransformationHelpers.offsetData(renderPassData.y1Coords, -offset);
    }
}
