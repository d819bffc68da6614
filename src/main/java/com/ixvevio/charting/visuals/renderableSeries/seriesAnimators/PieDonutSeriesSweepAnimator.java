/*
 * Animates a pie or donut series by driving its scale from 0 to 1 over a given duration. attachTo
 * fetches the series from the service container, and animate configures and starts the shared
 * ValueAnimator. Each frame callback pushes the animated fraction into setScale. The listener
 * callbacks keep the animating flag in step with start, end and cancel.
 */
package com.ixvevio.charting.visuals.renderableSeries.seriesAnimators;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.ixvevio.charting.visuals.renderableSeries.IPieRenderableSeries;
import com.ixvevio.core.IServiceContainer;

public class PieDonutSeriesSweepAnimator implements ISeriesAnimator, ValueAnimator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {

	/**
	 * Created once and reused; the listeners added in the constructor stay registered across every
	 * animate call.
	 */
	public final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);

	private boolean animating;
	private boolean attached;
	public IPieRenderableSeries renderableSeries;

	public PieDonutSeriesSweepAnimator() {
		valueAnimator.addUpdateListener(this);
		valueAnimator.addListener(this);
	}

	@Override
	public void animate(final long durationMs) {
		// Linear timing makes the scale grow in proportion to elapsed time, for example 0.5 at
		// half the duration.
		animate(durationMs, new LinearInterpolator());
	}

	@Override
	public void animate(final long durationMs, final TimeInterpolator interpolator) {
		final ValueAnimator valueAnimator = this.valueAnimator;

		valueAnimator.setDuration(durationMs);
		valueAnimator.setInterpolator(interpolator);
		valueAnimator.start();
	}

	@Override
	public void attachTo(IServiceContainer services) {
		renderableSeries = services.getService(IPieRenderableSeries.class);
		attached = true;
	}

	@Override
	public void cancelAnimation() {
		valueAnimator.cancel();
	}

	@Override
	public void detach() {
		renderableSeries = null;
		attached = false;
	}

	@Override
	public final boolean isAnimating() {
		return animating;
	}

	@Override
	public final boolean isAttached() {
		return attached;
	}

	@Override
	public void onAnimationCancel(final Animator animation) {
		animating = false;
	}

	@Override
	public void onAnimationEnd(final Animator animation) {
		animating = false;
	}

	@Override
	public void onAnimationRepeat(final Animator animation) {

	}

	@Override
	public void onAnimationStart(final Animator animation) {
		animating = true;
	}

	@Override
	public void onAnimationUpdate(final ValueAnimator valueAnimator) {
		final float value = valueAnimator.getAnimatedFraction();
		// renderableSeries is dereferenced without a check, so the animator must stay attached for
		// as long as frames arrive.
		this.renderableSeries.setScale(value);
	}
}
