/*
 * Builds Android ValueAnimators that drive a chart series. The first kind writes the animated
 * float straight into the series opacity on each frame. The second kind feeds the float as
 * progress into an IRenderPassDataTransformation and then invalidates the series. For that
 * progress animator, the start listener attaches the transformation to the series and seeds it
 * with the first value. The end and cancel listeners end the transformation and detach it again.
 * Both factories return the animator without starting it.
 */
package com.ixvevio.charting.visuals.animations;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;

import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;

public class AnimationsHelper
{
    /**
     * Both update paths cast the animated value to Float, so any custom evaluator passed to the
     * factories must produce Float results, or each frame throws ClassCastException.
     */
    public static void updateOpacity(IRenderableSeries renderableSeries, ValueAnimator animation)
    {
        applyOpacity(renderableSeries, animation);
    }

    public static void updateProgress(IRenderPassDataTransformation renderPassTransformation, IRenderableSeries renderableSeries, ValueAnimator animation)
    {
        applyProgress(renderPassTransformation, renderableSeries, animation);
    }

    private static void applyOpacity(IRenderableSeries renderableSeries, ValueAnimator animation)
    {
        renderableSeries.setOpacity((Float)animation.getAnimatedValue());
    }

    private static void applyProgress(IRenderPassDataTransformation renderPassTransformation, IRenderableSeries renderableSeries, ValueAnimator animation)
    {
        // Storing the progress alone changes nothing on screen; invalidateElement asks the series
        // to redraw with the new value.
        renderPassTransformation.setCurrentProgress((Float)animation.getAnimatedValue());

        renderableSeries.invalidateElement();
    }

    /**
     * Builds an animator running through the given values (from 0 to 1 when none are given) whose
     * every frame sets the series opacity to the animated value.
     */
    public static Animator createOpacityAnimator(
            final IRenderableSeries renderableSeries,
            long duration, long delay,
            TimeInterpolator interpolator,
            TypeEvaluator<Number> evaluator,
            float... values)
    {
        // An empty values array falls back to {0f, 1f}, so a call without values still gets a
        // range; any values that are given are passed through unchanged.
        final ValueAnimator animation = ValueAnimator.ofFloat(values.length > 0 ? values : new float[]{0f, 1f});
        animation.setDuration(duration);
        animation.setStartDelay(delay);
        animation.setInterpolator(interpolator);
        animation.setEvaluator(evaluator);
        animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                updateOpacity(renderableSeries, animation);
            }
        });

        return animation;
    }

    public static Animator createAnimator(
            final IRenderableSeries renderableSeries,
            final IRenderPassDataTransformation renderPassTransformation,
            long duration, long delay,
            TimeInterpolator interpolator,
            TypeEvaluator<Number> evaluator,
            final float... values)
    {
        // Unlike the opacity factory there is no default range here: values must hold at least one
        // entry, because onAnimationStart reads values[0].
        ValueAnimator animation = ValueAnimator.ofFloat(values);
        animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                updateProgress(renderPassTransformation, renderableSeries, animation);
            }
        });

        animation.addListener(new Animator.AnimatorListener()
        {

            @Override
            public void onAnimationStart(Animator animation)
            {
                // The transformation is set on the series before its start hook runs, so the
                // hook's isAttached check sees it in place; values[0] becomes the starting
                // transformation value.
                renderableSeries.setRenderPassDataTransformation(renderPassTransformation);
                renderPassTransformation.onAnimationStart(values[0]);
            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                finishAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animation)
            {
                // Android calls onAnimationEnd after onAnimationCancel when a running animator is
                // cancelled, so finishAnimation can run twice for one cancellation.
                finishAnimation();
            }

            @Override
            public void onAnimationRepeat(Animator animation)
            {
            }

            private void finishAnimation()
            {
                // The end hook runs while the series still holds the transformation, mirroring the
                // start order in reverse.
                renderPassTransformation.onAnimationEnd();
                renderableSeries.setRenderPassDataTransformation(null);
            }
        });

        // Timing settings can follow the listeners because nothing fires until the caller starts
        // the returned animator.
        animation.setDuration(duration);
        animation.setStartDelay(delay);
        animation.setInterpolator(interpolator);
        animation.setEvaluator(evaluator);

        return animation;
    }
}
