/*
 * Container for the tooltip view that ignores every attempt to set a background and places each
 * child at an offset from its anchor point, shifting it where needed to stay inside its own
 * bounds.
 */
package com.ixvevio.charting.modifiers.behaviors;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.ixvevio.charting.visuals.layout.CanvasViewContainer;

public class TooltipLayout extends CanvasViewContainer {
	public static final float TOOLTIP_XY_OFFSET = 6;
	
	public TooltipLayout(final Context context) {
		super(context);
	}

	@Override
	public void setBackground(final Drawable drawable) {
		//overridden to do nothing
	}
	
	@Override
	public void setBackgroundColor(final int color) {
		//overridden to do nothing
	}
	
	@Override
	public void setBackgroundResource(final int resId) {
		//overridden to do nothing
	}

	@Override
	public final void layoutChild(final View child, int left, int top, int right, int bottom) {
		final int childWidth = child.getMeasuredWidth();
		
		// offset the child from the point and keep it inside the layout bounds
		left += TOOLTIP_XY_OFFSET;
		right += TOOLTIP_XY_OFFSET;
		if (right > getWidth()) {
			// When the offset child would pass the right edge, it is moved to the left of the
			// point. For example, with a width of 500, a child width of 100 and a box of 420–520,
			// the offset gives 426–526, and subtracting 112 gives 314–414.
			left -= (childWidth + 2 * TOOLTIP_XY_OFFSET);
			right -= (childWidth + 2 * TOOLTIP_XY_OFFSET);
		}

		final int layoutHeight = getHeight();
		// A child that runs past the bottom edge is moved up by the overflow. The top check comes
		// afterwards, so a child taller than the layout ends up with its top at 0 and its bottom
		// past the edge.
		if (bottom > layoutHeight) {
			final int shift = bottom - layoutHeight;
			top -= shift;
			bottom -= shift;
		}
		if (top < 0) {
			final int shift = -top;
			top += shift;
			bottom += shift;
		}

		child.layout(left, top, right, bottom);
	}
}
