/*
 * Shared base for XY-style series tooltips. It caches its series info's renderable series, and on
 * update refreshes that info from the hit test before asking the subclass for new text through
 * updateText. updateTooltip places the view at the info's pixel coordinate. onDrawTooltipOverlay
 * marks that same point with a filled circle of 5 dp radius in the series colour.
 */
package com.ixvevio.charting.visuals.renderableSeries.tooltips;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.HitTestInfo;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.SeriesInfo;
import com.ixvevio.core.common.Action2;

public abstract class SeriesTooltipBase<T extends SeriesInfo<?>> extends SeriesTooltipCore<T> implements ISeriesTooltip {

	private final IRenderableSeries renderableSeries;
	private final float overlayRadius;
	private final Paint paint = new Paint();

	public SeriesTooltipBase(final Context context, final T seriesInfo) {
		super(context, seriesInfo);
		this.renderableSeries = (IRenderableSeries) seriesInfo.renderableSeries;

		final Resources res = context.getResources();
		final DisplayMetrics displayMetrics = res.getDisplayMetrics();

		overlayRadius = android.util.TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, displayMetrics);
	}

	@Override
	public boolean containsHitRenderableSeries(final IRenderableSeries renderableSeries) {
		// Identity comparison: only the exact series instance counts as a match.
		return this.getRenderableSeries() == renderableSeries;
	}

	@Override
	public final IRenderableSeries getRenderableSeries() {
		return renderableSeries;
	}

	@Override
	public final SeriesInfo getSeriesInfo() {
		return (SeriesInfo)seriesInfo;
	}

	public void onDrawTooltipOverlay(Canvas canvas, PointF pointF, int seriesColor) {
		paint.setColor(seriesColor);
		// The single Paint is recoloured on each call, so every overlay reuses one object.
		canvas.drawCircle(pointF.x, pointF.y, overlayRadius, paint);
	}

	@Override
	public final void onDrawTooltipOverlay(Canvas canvas) {
		final T seriesInfo = this.seriesInfo;
		onDrawTooltipOverlay(canvas, seriesInfo.xyCoordinate, seriesInfo.seriesColor);
	}

	@Override
	public void update(final HitTestInfo hitTestInfo, final boolean isHit) {
		final T seriesInfo = this.seriesInfo;

		seriesInfo.update(hitTestInfo, isHit);
		// The text is built after the info update so it formats values from this hit rather than
		// the previous one.
		updateText(seriesInfo);
	}

	public abstract void updateText(SeriesInfo seriesInfo);

	@Override
	public void updateTooltip(final Action2<View, PointF> coordinateSetter, final PointF tooltipOffset) {
		final T seriesInfo = this.seriesInfo;
		coordinateSetter.execute(this, seriesInfo.xyCoordinate);
		// The offset receives a copy of the coordinate used for placement.
		tooltipOffset.set(seriesInfo.xyCoordinate);
	}
}
