/*
 * Combines the rollover tooltips of a group of horizontally stacked series but shows only one of
 * them at a time. update lets the base refresh, then scans the per-series tooltips and makes the
 * first whose info was hit and whose series matches the hit series the active one. Drawing,
 * layout, colour and placement calls are forwarded to that active tooltip and do nothing while
 * none is set. placeInto first removes every per-series tooltip from the container so that only
 * the active one ends up shown.
 */
package com.ixvevio.charting.visuals.renderableSeries.tooltips;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.view.View;

import com.ixvevio.charting.modifiers.RolloverModifier;
import com.ixvevio.charting.visuals.ITooltip;
import com.ixvevio.charting.visuals.renderableSeries.IStackedRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.HitTestInfo;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.StackedSeriesInfo;
import com.ixvevio.core.common.Action2;
import com.ixvevio.core.framework.IViewContainer;
import com.ixvevio.core.observable.ProjectionCollection;

public class HorizontallyStackedSeriesRolloverTooltip extends StackedSeriesTooltipBase {

	/**
	 * Null until update finds a match, and again after clear; a later update with no match leaves
	 * the earlier choice in place.
	 */
	private ISeriesTooltip activeTooltip;

	public HorizontallyStackedSeriesRolloverTooltip(final StackedSeriesInfo seriesInfo) {
		super(seriesInfo);
	}

	@Override
	public void clear() {
		super.clear();
		this.activeTooltip = null;
	}

	@Override
	public void invalidate() {
		final ISeriesTooltip activeTooltip = this.activeTooltip;
		if (activeTooltip != null) {
			activeTooltip.invalidate();
		}
	}

	@Override
	public void onDrawTooltipOverlay(Canvas canvas) {
		final ISeriesTooltip activeTooltip = this.activeTooltip;
		if (activeTooltip != null)
			activeTooltip.onDrawTooltipOverlay(canvas);
	}

	@Override
	public void placeInto(final IViewContainer viewContainer) {
		final ProjectionCollection<ISeriesTooltip> tooltips = super.tooltips;
		// Removal runs for every tooltip, including the active one, before the active one is
		// placed again.
		for (int n = 0, sz = tooltips.size(); n < sz; ++n) {
			tooltips.get(n).removeFrom(viewContainer);
		}

		final ITooltip activeTooltip = this.activeTooltip;
		if (activeTooltip != null) {
			activeTooltip.placeInto(viewContainer);
		}
	}

	@Override
	public void removeFrom(final IViewContainer viewContainer) {
		final ITooltip activeTooltip = this.activeTooltip;
		if (activeTooltip != null) {
			activeTooltip.removeFrom(viewContainer);
		}
	}

	@Override
	public void requestLayout() {
		final ISeriesTooltipCore activeTooltip = this.activeTooltip;
		if (activeTooltip != null) {
			activeTooltip.requestLayout();
		}
	}

	@Override
	public void setTooltipBackgroundColor(final int color) {
		final ISeriesTooltipCore activeTooltip = this.activeTooltip;
		if (activeTooltip != null) {
			activeTooltip.setTooltipBackgroundColor(color);
		}
	}

	@Override
	public void setTooltipStroke(final int color) {
		final ISeriesTooltipCore activeTooltip = this.activeTooltip;
		if (activeTooltip != null) {
			activeTooltip.setTooltipStroke(color);
		}
	}

	@Override
	public void setTooltipTextColor(final int color) {
		final ISeriesTooltipCore activeTooltip = this.activeTooltip;
		if (activeTooltip != null) {
			activeTooltip.setTooltipTextColor(color);
		}
	}

	@Override
	public void update(final HitTestInfo hitTestInfo, final boolean isHit) {
		super.update(hitTestInfo, isHit);

		final ProjectionCollection<ISeriesTooltip> tooltips = super.tooltips;
		for (int n = 0, sz = tooltips.size(); n < sz; ++n) {
			final ISeriesTooltip tooltip = tooltips.get(n);

			// Both tests are needed: when tooltips A and B are both marked hit but the hit series
			// is B, only B becomes active; the scan stops at the first match.
			if (tooltip.getSeriesInfo().isHit && tooltip.containsHitRenderableSeries(hitTestInfo.hitRenderableSeries)) {
				this.activeTooltip = tooltip;
				return;
			}
		}
	}

	@Override
	public void updateTooltip(
			final Action2<View, PointF> coordinateSetter,
			final PointF tooltipOffset) {
		final ISeriesTooltip activeTooltip = this.activeTooltip;
		if (activeTooltip != null) {
			activeTooltip.updateTooltip(coordinateSetter, tooltipOffset);
		}
	}

	@Override
	public ISeriesTooltip func(final IStackedRenderableSeries renderableSeries) {
		// Projects a stacked series to the tooltip its series-info provider returns for
		// RolloverModifier.
		return renderableSeries.getSeriesInfoProvider().getSeriesTooltip(RolloverModifier.class);
	}
}
