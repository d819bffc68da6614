/*
 * Runs a rollover modifier's vertical-slice behavior alongside a separate drawing behavior for the
 * rollover line, and forwards every attach, clear, detach and touch event to both. A single Slice,
 * added to the inherited slices list, holds the current touch point. The update handlers copy the
 * incoming point into that slice before passing it on, so the base logic and the line behavior
 * work from the same coordinate. The line behavior is attached to the chart modifier taken from
 * the service container before the base attach runs.
 */
package com.ixvevio.charting.modifiers.behaviors;

import android.graphics.PointF;

import com.ixvevio.charting.modifiers.IChartModifier;
import com.ixvevio.charting.modifiers.RolloverModifier;
import com.ixvevio.core.IServiceContainer;

public class RolloverBehavior<T extends RolloverModifier> extends VerticalSliceBehaviorBase<T>{
	private final Slice slice = new Slice(this);
	private final DrawableBehavior verticalLineBehavior;
	
	public RolloverBehavior(Class<T> modifierType) {
		super(modifierType);
		verticalLineBehavior = new RolloverVerticalLineDrawableBehavior<>(RolloverModifier.class);
		slices.add(slice);
	}

	@Override
	public void attachTo(final IServiceContainer services) {
		ModifierBehavior.attachTo(verticalLineBehavior, services.<IChartModifier>getService(IChartModifier.class), true);
		super.attachTo(services);
	}
	
	@Override
	public void clear() {
		super.clear();
		verticalLineBehavior.clear();
	}

	@Override
	public void detach() {
		super.detach();
		verticalLineBehavior.detach();
	}

	@Override
	public void onBeginUpdate(final PointF point, final boolean shouldHandle) {
		final PointF xyCoordinate = slice.xyCoordinate;
		// The copy happens before either behavior runs, so the slice already holds this point when
		// the base and line behaviors handle it.
		xyCoordinate.set(point);
				
		super.onBeginUpdate(point, shouldHandle);
		verticalLineBehavior.onBeginUpdate(xyCoordinate, shouldHandle);
	}

	@Override
	public void onEndUpdate(final PointF point, final boolean cancel) {
		super.onEndUpdate(point, cancel);		
		verticalLineBehavior.onEndUpdate(point, cancel);
	}

	@Override
	public void onUpdate(final PointF point, final boolean shouldHandle) {
		final PointF xyCoordinate = slice.xyCoordinate;
		xyCoordinate.set(point);

		super.onUpdate(xyCoordinate, shouldHandle);
		verticalLineBehavior.onUpdate(xyCoordinate, shouldHandle);
	}
}
