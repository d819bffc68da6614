/*
 * Scales Y pixel coordinates about the pixel position of a fixed data value, the zero line.
 * prepare converts zeroValue into that coordinate through the Y coordinate calculator. onTransform
 * passes the progress change since the last call to the subclass applyDelta. transformWithLock
 * follows the locked transform with the subclass alignToZeroLine. scaleValues and offsetValues are
 * the per-array helpers that subclasses apply to each coordinate array they own.
 */
package com.ixvevio.charting.visuals.animations;

import android.support.v4.media.a_2;

import com.ixvevio.charting.visuals.renderableSeries.data.XSeriesRenderPassData;
import com.ixvevio.core.model.FloatValues;

public abstract class ScaleTransformationBase<T extends XSeriesRenderPassData> extends BaseRenderPassDataTransformation<T>
{
    private final double zeroValue;
    private float zeroLineCoordinate;

    public ScaleTransformationBase(Class renderPassDataType, double zeroValue)
    {
        super(renderPassDataType);
        this.zeroValue = zeroValue;
    }

    @Override
    public final void onTransform()
    {
        // Returning before getCurrentDelta leaves the baseline unchanged, so progress skipped
        // while the data is invalid arrives as one larger delta on the next valid pass.
        if (!renderPassData.isValid()) return;

        float delta = getCurrentDelta();

        applyDelta(delta);
    }

    public abstract void applyDelta(float delta);

    @Override
    public void prepare()
    {
        // zeroLineCoordinate depends on the current axis mapping, so it is recomputed on every
        // prepare, and each subclass shown calls super.prepare before filling its caches.
        this.zeroLineCoordinate = renderPassData.getYCoordinateCalculator().getCoordinate(zeroValue);
    }

    @Override
    public final void transformWithLock()
    {
        super.transformWithLock();
        if (!renderPassData.isValid()) return;

        alignToZeroLine();
    }

    public abstract void alignToZeroLine();

    public final float getZeroLineCoordinate()
    {
        return zeroLineCoordinate;
    }

    public final void scaleValues(FloatValues values)
    {
        float scale = getCurrentTransformationValue();
        float[] valuesArray = values.getItemsArray();
        int size = values.size();
        for (int i = 0; i < size; i++)
        {
            // Each entry is rewritten in place from itself, the zero line coordinate and the
            // current transformation value; only the first size() entries of the backing array are
            // touched.
            valuesArray[i] = a_2.b(valuesArray[i], zeroLineCoordinate, scale, zeroLineCoordinate);
        }
    }

    public final void offsetValues(FloatValues values, FloatValues valuesCache, float delta)
    {
        float[] valuesArray = values.getItemsArray();
        // The loop length comes from the cache, so the target array must be at least as long as
        // the cache. Each value moves by its cached distance from the zero line times delta: with
        // a zero line of 100, a cached 40 and a delta of 0.25, the value moves by -15.
        int size = valuesCache.size();
        for (int i = 0; i < size; i++)
        {
            float value = valuesCache.get(i);
            value = (value - zeroLineCoordinate) * delta;
            valuesArray[i] += value;
        }
    }
}
