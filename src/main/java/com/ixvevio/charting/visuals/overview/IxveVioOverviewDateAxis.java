/*
 * Tracks, for a date X axis, the earliest and latest dates seen in the parent's and the overview's
 * series and the spans between them, and places the overview annotations from the parent's visible
 * range. The overview view feeds it first and last X values through the setMinMax methods, hands
 * it both axes' range objects, and calls updateOverviewGrip whenever the parent range moves. Spans
 * are stored as Date objects holding a millisecond count, so a zero span equals new Date(0).
 */
package com.ixvevio.charting.visuals.overview;

import com.ixvevio.charting.visuals.annotations.BoxAnnotation;
import com.ixvevio.charting.visuals.annotations.VerticalLineAnnotation;
import com.ixvevio.data.model.IRange;

import java.util.Date;

public class IxveVioOverviewDateAxis implements IIxveVioOverviewAxis<Date> {

	/**
	 * Range objects supplied by the overview view; updateOverviewGrip reads their bounds.
	 */
	private IRange<Date> parentXAxisVisibleRange, overviewXAxisVisibleRange;

	/**
	 * Parent bounds start at date zero with a zero span, which the overview view treats as no data
	 * yet.
	 */
	private Date minParentDate = new Date(0);
	private Date maxParentDate = new Date(0);
	private Date parentSpan = new Date(maxParentDate.getTime() - minParentDate.getTime());
	/**
	 * The first expansion always takes its min, so the initial zero date never stays as the lower
	 * bound.
	 */
	private boolean parentRangeSet;

	private Date minOverviewDate = new Date(0);
	private Date maxOverviewDate = new Date(0);
	private Date overviewSpan = new Date(minOverviewDate.getTime() - maxOverviewDate.getTime());
	private boolean overviewRangeSet;

	/**
	 * Widens the bounds: min replaces the stored one on the first call or when earlier, max when
	 * later, and the span is recomputed. Calls with 10 s to 20 s and then 5 s to 15 s leave 5 s to
	 * 20 s with a span of 15 s.
	 */
	private void expandOverviewRange(Date min, Date max){

		if(!overviewRangeSet || min.compareTo(minOverviewDate) < 0)
			minOverviewDate = min;
		overviewRangeSet = true;

		if(max.compareTo(maxOverviewDate) > 0)
			maxOverviewDate = max;

		overviewSpan = new Date(maxOverviewDate.getTime() - minOverviewDate.getTime());
	}

	private void expandParentRange(Date min, Date max){

		if (!parentRangeSet || min.compareTo(minParentDate) < 0)
			minParentDate = min;
		parentRangeSet = true;

		if (max.compareTo(maxParentDate) > 0)
			maxParentDate = max;

		parentSpan = new Date(maxParentDate.getTime() - minParentDate.getTime());
	}

	/**
	 * The window spans exactly the parent's visible min and max.
	 */
	@Override
	public Date calculateBoxAnnotationX1(Date min, Date max) {
		return min;
	}

	@Override
	public Date calculateBoxAnnotationX2(Date min, Date max) {
		return max;
	}

	@Override
	public Date getoverviewMaxX() {
		return maxOverviewDate;
	}

	@Override
	public Date getoverviewMinX() {
		return minOverviewDate;
	}

	@Override
	public Comparable<Date> getOverviewRange() {
		return overviewSpan;
	}

	@Override
	public IRange<Date> getOverviewXAxisVisibleRange() {
		return overviewXAxisVisibleRange;
	}

	@Override
	public Comparable<Date> getParentRange() {
		return parentSpan;
	}

	@Override
	public IRange<Date> getParentXAxisVisibleRange() {
		return parentXAxisVisibleRange;
	}

	@Override
	public void setMinMaxOverviewRange(Object min, Object max) {
		if(min instanceof Date && max instanceof Date)
			expandOverviewRange((Date)min, (Date) max);
	}

	@Override
	public void setMinMaxParentRange(Object min, Object max) {
		if(min instanceof Date && max instanceof Date)
			expandParentRange((Date)min, (Date) max);
	}

	@Override
	public void setOverviewXAxisVisibleRange(IRange<Date> overviewXAxisVisibleRange) {
		this.overviewXAxisVisibleRange = overviewXAxisVisibleRange;
	}

	@Override
	public void setParentXAxisVisibleRange(IRange<Date> parentXAxisVisibleRange) {
		this.parentXAxisVisibleRange = parentXAxisVisibleRange;
	}

	/**
	 * Sets the window to the parent range, the shades from the overview range edges up to the
	 * window, and the grips at the window edges.
	 */
	@Override
	public void updateOverviewGrip(IRange<Date> parentXAxisVisibleRange, IRange<Date> overviewXAxisVisibleRange,
			BoxAnnotation selectedAreaAnnotation, VerticalLineAnnotation leftGripAnnotation,
			BoxAnnotation leftShadeAnnotation, VerticalLineAnnotation rightGripAnnotation,
			BoxAnnotation rightShadeAnnotation) {

		Date selectedAreax1 = calculateBoxAnnotationX1(parentXAxisVisibleRange.getMin(), parentXAxisVisibleRange.getMax());

		Date selectedAreax2 = calculateBoxAnnotationX2(parentXAxisVisibleRange.getMin(), parentXAxisVisibleRange.getMax());

		Date overviewMaxX = getoverviewMaxX();
		Date overviewMinX = getoverviewMinX();

		selectedAreaAnnotation.setX1(selectedAreax1);
		selectedAreaAnnotation.setX2(selectedAreax2);

		leftGripAnnotation.setX1(selectedAreax1);

		long x2 = selectedAreax1.getTime();
		// Each grip's X2 extends past its X1 by a share of the overview date span: a thousandth
		// for the left grip and a hundredth for the right, so a span of 100,000 ms gives offsets
		// of 100 ms and 1,000 ms.
		long x1 = (overviewMaxX.getTime() - overviewMinX.getTime())/1000;
		long x10 = x2 + x1;



		leftGripAnnotation.setX2(new Date(x10));



		leftShadeAnnotation.setX1(overviewXAxisVisibleRange.getMin());

		leftShadeAnnotation.setX2(selectedAreax1);

		rightGripAnnotation.setX1(selectedAreax2);

		long x20 = selectedAreax2.getTime();
		long x11 = (overviewMaxX.getTime() - overviewMinX.getTime())/100 ;
		long x12 = x20 + x11;

		rightGripAnnotation.setX2(new Date(x12));

		rightShadeAnnotation.setX1(selectedAreax2);

		rightShadeAnnotation.setX2(overviewXAxisVisibleRange.getMax());

	}

}
