/*
 * Cursor tooltip behavior that hit-tests series by a vertical slice at the pointer's x. It accepts
 * a result either as a direct hit or as any point within data bounds. It starts and continues
 * updates only while the pointer is inside bounds, and turns an update outside bounds into an end
 * of update.
 */
package com.ixvevio.charting.modifiers.behaviors;

import android.graphics.PointF;

import com.ixvevio.charting.modifiers.CursorModifier;
import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.HitTestInfo;

public class CursorTooltipBehavior<T extends CursorModifier> extends TooltipBehavior<T>
{
	public CursorTooltipBehavior(Class<T> modifierType, int tooltipContainerId)
	{
		super(modifierType, tooltipContainerId);
	}

	@Override
	public final boolean isHitValid(HitTestInfo hitTestInfo)
	{
		// An empty result is always rejected; otherwise a slice result inside the data bounds is
		// enough even without a direct hit.
		return !hitTestInfo.isEmpty() && (hitTestInfo.isHit || hitTestInfo.isWithinDataBounds);
	}

	@Override
	public final void hitTest(HitTestInfo outInfo, IRenderableSeries rs, float x, float y)
	{
		rs.verticalSliceHitTest(outInfo, x, y);
	}

	@Override
	public void onBeginUpdate(PointF pt, boolean isInsideBounds)
	{
		// Outside bounds the base class is not called, so currentPoint and the tooltip stay
		// unchanged.
		if (isInsideBounds)
		{
			super.onBeginUpdate(pt, isInsideBounds);
		}
	}

	@Override
	public void onEndUpdate(PointF pt, boolean isInsideBounds)
	{
		super.onEndUpdate(pt, isInsideBounds);

		if (isInsideBounds)
		{
			// Set after super has stored pt, so that inside bounds hasValidPoint turns false and
			// the drawn markers disappear.
			currentPoint.set(Float.NaN, Float.NaN);
		}
	}

	@Override
	public void onUpdate(PointF pt, boolean isInsideBounds)
	{
		if (isInsideBounds)
		{
			super.onUpdate(pt, isInsideBounds);
		}
		else
		{
			// Leaving the bounds mid-gesture ends the update just as lifting the pointer would.
			onEndUpdate(pt, isInsideBounds);
		}
	}
}
