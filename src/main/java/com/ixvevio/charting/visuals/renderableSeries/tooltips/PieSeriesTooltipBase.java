/*
 * Base view for pie and donut segment tooltips. The constructor sets a 3 dp padding and a
 * GradientDrawable background whose stroke is 2 dp wide, and the colour setters restyle that
 * drawable and the text. update refreshes the held PieSeriesInfo from a PieHitTestInfo and then
 * calls the subclass's updateText. updateTooltip places the view at the info's xyCoordinate.
 * attachTo and detach only flip the attached flag.
 */
package com.ixvevio.charting.visuals.renderableSeries.tooltips;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PointF;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.ixvevio.charting.visuals.TooltipBase;
import com.ixvevio.charting.visuals.renderableSeries.IPieRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.PieHitTestInfo;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.PieSeriesInfo;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.common.Action2;
import com.ixvevio.drawing.utility.ColorUtil;

public abstract class PieSeriesTooltipBase<T extends PieSeriesInfo> extends TooltipBase implements IPieSeriesTooltip {

	private final PieSeriesInfo seriesInfo;
	private final IPieRenderableSeries renderableSeries;
	private final GradientDrawable backgroundDrawable = new GradientDrawable();
	private final int strokeWidth;

	private boolean attached;

	public PieSeriesTooltipBase(final Context context, final PieSeriesInfo seriesInfo) {
		super(context);
		this.seriesInfo = seriesInfo;
		this.renderableSeries = seriesInfo.renderableSeries;

		final Resources res = context.getResources();
		final DisplayMetrics displayMetrics = res.getDisplayMetrics();

		// At a density of 2.0, 3 dp rounds to 6 px of padding and 2 dp to a 4 px stroke.
		final int padding = Math.round(android.util.TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, displayMetrics));
		this.setPadding(padding, padding, padding, padding);

		strokeWidth = Math.round(android.util.TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, displayMetrics));
		this.setBackground(backgroundDrawable);
	}

	@Override
	public void attachTo(final IServiceContainer services) {
		this.attached = true;
	}

	@Override
	public void clear() {
		seriesInfo.clear();
	}

	@Override
	public void detach() {
		this.attached = false;
	}

	@Override
	public final IPieRenderableSeries getRenderableSeries() {
		return renderableSeries;
	}

	@Override
	public final PieSeriesInfo getSeriesInfo() {
		return seriesInfo;
	}

	@Override
	public final boolean isAttached() {
		return this.attached;
	}

	/**
	 * The background gets the segment colour with 0.7 passed to ColorUtil.argb and the border gets
	 * the plain colour. The text uses the inverse of seriesInfo.segmentColor rather than the
	 * argument.
	 */
	public final void setSegmentColor(int segmentColor) {
		setTooltipBackgroundColor(ColorUtil.argb(segmentColor, 0.7f));
		setTooltipStroke(segmentColor);
		setTooltipTextColor(ColorUtil.getInvertedColor(seriesInfo.segmentColor));
	}

	@Override
	public final void setTooltipBackgroundColor(final int color) {
		backgroundDrawable.setColor(color);
	}

	@Override
	public final void setTooltipStroke(final int color) {
		// The stroke width fixed at construction is reused, so only the colour changes.
		backgroundDrawable.setStroke(strokeWidth, color);
	}

	@Override
	public final void setTooltipTextColor(final int color) {
		this.setTextColor(color);
	}

	@Override
	public void update(final PieHitTestInfo hitTestInfo) {
		this.seriesInfo.update(hitTestInfo);
		// updateText runs after the info update so it reads the fields just refreshed.
		this.updateText(seriesInfo);
	}

	@Override
	public void updateTooltip(
			final Action2<View, PointF> coordinateSetter,
			final PointF tooltipOffset) {
		coordinateSetter.execute(this, this.seriesInfo.xyCoordinate);
		// tooltipOffset receives a copy of the coordinates, not a shared reference.
		tooltipOffset.set(this.seriesInfo.xyCoordinate);
	}

	public abstract void updateText(PieSeriesInfo seriesInfo);

}
