/*
 * Animates coordinates growing out of a zero line as a wave running left to right. Each point
 * starts moving later the higher its index, and takes a waveWidth share of progress to finish.
 * prepare turns zeroLineValue into a coordinate. transformWithLock then runs applyZeroLineOffset,
 * and each onTransform delta adds an increment scaled by the point's backed-up distance from the
 * zero line. Subclasses choose the arrays and their backups.
 */
package com.ixvevio.charting.visuals.animations;

import com.ixvevio.charting.visuals.renderableSeries.data.XSeriesRenderPassData;
import com.ixvevio.core.model.FloatValues;

public abstract class WaveTransformationBase<T extends XSeriesRenderPassData> extends BaseRenderPassDataTransformation<T> {
    private final double zeroLineValue;
    private final float waveWidth;
    /**
     * Set in prepare; it stays 0 until prepare has run.
     */
    private float zeroLineCoordinate;

    public WaveTransformationBase(Class passDataType,
                                  double zeroLineValue,
                                  float waveWidth) {
        super(passDataType);
        this.zeroLineValue = zeroLineValue;
        this.waveWidth = waveWidth;
    }

    public abstract void transformByDelta(final float delta);

    public abstract void applyZeroLineOffset();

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
    public void prepare() {
        // Maps the data value through the series' y coordinate calculator, so it depends on the
        // axis state at preparation.
        zeroLineCoordinate = renderPassData.getYCoordinateCalculator().getCoordinate(zeroLineValue);
    }

    @Override
    public final void transformWithLock() {
        super.transformWithLock();

        if (!renderPassData.isValid()) {
            return;
        }

        applyZeroLineOffset();
    }

    public final float getZeroLineCoordinate() {
        return zeroLineCoordinate;
    }

    public final void applyWave(FloatValues coords) {
        final float transformationWithOffset = getCurrentTransformationValue();
        final float[] itemsArray = coords.getItemsArray();
        final int coordsCount = coords.size();
        for (int i = 0; i < coordsCount; i++) {
            // Point i starts once progress passes (1 - waveWidth) × i / count. For example, with
            // waveWidth 0.5 and 4 points, index 2 starts at 0.25. A waveWidth between 0 and 1
            // keeps the starts at or above 0, and below 1 - waveWidth, so every point reaches full
            // progress by value 1.
            final float coordStart = (1.0f - waveWidth) * i / coordsCount;

            if (coordStart > transformationWithOffset) {
                // A point whose start lies ahead of the progress is held on the zero line.
                itemsArray[i] = zeroLineCoordinate;
            } else {
                // For example, a start of 0.25 at progress 0.5 with waveWidth 0.5 gives 0.5, which
                // puts the point halfway. waveWidth must be above zero for this to be finite.
                float currentCoordProgress = (transformationWithOffset - coordStart) / waveWidth;
                if (currentCoordProgress > 1.0f) {
                    currentCoordProgress = 1.0f;
                }

                // interpolate between the zero line and the current value
                itemsArray[i] = (itemsArray[i] - zeroLineCoordinate) * currentCoordProgress + zeroLineCoordinate;
            }
        }
    }

    public final void applyWaveDelta(FloatValues coords, FloatValues backup, float delta) {
        final float transformationValue = getCurrentTransformationValue();
        final float[] itemsArray = coords.getItemsArray();
        // The count comes from the backup, so coords must hold at least as many items as the
        // backup.
        final int coordsCount = backup.size();
        for (int i = 0; i < coordsCount; i++) {
            final float coordStart = (1.0f - waveWidth) * i / coordsCount;

            if (coordStart > transformationValue) {
                continue;
            }

            // The point's progress before this step is worked out from progress minus delta and
            // clamped to 0..1 in the same way as the current one.
            float prevInterp = (transformationValue - delta) - coordStart;

            if (prevInterp < 0) {
                prevInterp = 0;
            }

            prevInterp /= waveWidth;

            if (prevInterp > 1) {
                prevInterp = 1;
            }

            float currentCoordProgress = (transformationValue - coordStart) / waveWidth;

            if (currentCoordProgress > 1.0f) {
                currentCoordProgress = 1.0f;
            }

            // Adds only the change in progress times the full distance. For example, a start of
            // 0.25, waveWidth 0.5, progress 0.5 and delta 0.1 give 0.5 - 0.3 = 0.2 of the
            // distance.
            final float diff = (currentCoordProgress - prevInterp) * (backup.get(i) - zeroLineCoordinate);
            itemsArray[i] += diff;
        }
    }
}
