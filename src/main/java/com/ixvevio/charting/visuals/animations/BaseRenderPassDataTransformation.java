/*
 * Holds the animation state shared by the render pass transformations: the progress written by the
 * animator, the value last consumed, and whether an animation is running. setCurrentProgress
 * stores the progress on each frame. getCurrentDelta hands subclasses the change since its
 * previous call. onAnimationStart and onAnimationEnd switch the running flag, which isAttachedFlag
 * combines with the base attachment state.
 */
package com.ixvevio.charting.visuals.animations;

import com.ixvevio.charting.utility.IReadWriteLock;
import com.ixvevio.charting.visuals.renderableSeries.data.ISeriesRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.transformation.RenderPassDataTransformationBase;

public abstract class BaseRenderPassDataTransformation<TRenderPassData extends ISeriesRenderPassData> extends RenderPassDataTransformationBase<TRenderPassData> implements IRenderPassDataTransformation
{
    private float transformationValue;
    private float lastTransformationValue;
    private boolean animating;

    public BaseRenderPassDataTransformation(Class renderPassDataType)
    {
        super(renderPassDataType);
    }

    // Only reported as attached while an animation is running
    @Override
    public final boolean isAttachedFlag()
    {
        return super.isAttachedFlag() && animating;
    }

    /**
     * The read lock is held only while onTransform runs, and the finally block releases it even
     * when onTransform throws.
     */
    public void transformWithLock()
    {
        IReadWriteLock lock = renderPassData.getLock();
        lock.readLock();
        try
        {
            onTransform();
        }
        finally
        {
            lock.readUnlock();
        }
    }

    /**
     * Each call makes the current value the new baseline, so a second call without new progress
     * returns 0. Example: from a baseline of 0, progress 0.3 and then 0.5 return 0.3 and then 0.2.
     */
    public final float getCurrentDelta()
    {
        float currentValue = transformationValue;
        float delta = currentValue - lastTransformationValue;
        lastTransformationValue = currentValue;
        return delta;
    }

    public final float getCurrentTransformationValue()
    {
        return transformationValue;
    }

    @Override
    @Deprecated
    public final void onAnimationStart(float startValue)
    {
        this.transformationValue = startValue;
        this.animating = true;

        // When the transformation is not attached, startValue is only stored and no transform
        // runs.
        if (this.isAttached())
        {
            transformWithLock();
        }
    }

    @Override
    public void onAnimationEnd()
    {
        animating = false;

        if (this.isAttached())
        {
            // Zeroing both values lets the next animation measure its first delta from 0.
            this.transformationValue = 0;
            this.lastTransformationValue = 0;
        }
    }

    @Override
    public final void setCurrentProgress(float progress)
    {
        this.transformationValue = progress;
    }
}
