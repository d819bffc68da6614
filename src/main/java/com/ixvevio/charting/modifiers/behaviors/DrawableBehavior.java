/*
 * Base for behaviors that paint over the chart. attachTo adds a full-size Overlay view to the
 * modifier surface, and detach removes it. Each update callback sets or clears the updating flag
 * and posts a redraw. The overlay's onDraw calls drawContent only while the behavior is enabled
 * and an update is in progress.
 */
package com.ixvevio.charting.modifiers.behaviors;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.ixvevio.charting.modifiers.IChartModifierCore;
import com.ixvevio.charting.visuals.layout.CanvasLayout;
import com.ixvevio.core.IServiceContainer;

public abstract class DrawableBehavior<T extends IChartModifierCore> extends ModifierBehavior<T>
{
	private Overlay overlay;

	/**
	 * True between a begin or ongoing update and its end or a clear; read by Overlay.onDraw to
	 * decide whether to draw.
	 */
	private boolean updating;

	public DrawableBehavior(Class modifierType)
	{
		super(modifierType);
	}

	private void invalidateOverlay()
	{
		if (isAttached())
		{
			// postInvalidate only queues a redraw on the UI thread; the isAttached check guards
			// against calls before attachTo creates the overlay.
			overlay.postInvalidate();
		}
	}

	@Override
	public void attachTo(IServiceContainer services)
	{
		super.attachTo(services);

		// A new overlay is created on every attach, using the surface resolved by super.attachTo.
		overlay = new Overlay(surface.getContext());

		surface.getModifierSurface().safeAdd(overlay);
	}

	@Override
	public void clear()
	{
		super.clear();
		updating = false;

		// Forces a redraw with updating false, so anything drawn earlier disappears.
		invalidateOverlay();
	}

	@Override
	public void detach()
	{
		// Must run before super.detach, which sets modifier to null.
		modifier.getModifierSurface().safeRemove(overlay);

		super.detach();
	}

	public abstract void drawContent(Canvas canvas);

	@Override
	public void onBeginUpdate(PointF pt, boolean isInsideBounds)
	{
		super.onBeginUpdate(pt, isInsideBounds);
		updating = true;

		invalidateOverlay();
	}

	@Override
	public void onEndUpdate(PointF pt, boolean isInsideBounds)
	{
		super.onEndUpdate(pt, isInsideBounds);
		updating = false;

		invalidateOverlay();
	}

	@Override
	public void onUpdate(PointF pt, boolean isInsideBounds)
	{
		super.onUpdate(pt, isInsideBounds);
		updating = true;

		invalidateOverlay();
	}

	public class Overlay extends View
	{
		/**
		 * Matches the parent's size so drawContent can use the canvas height and width as the
		 * chart area.
		 */
		private final CanvasLayout.LayoutParams layoutParams = new CanvasLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		public Overlay(Context context)
		{
			super(context);

			setLayoutParams(layoutParams);
			// Makes sure onDraw is called for this view.
			setWillNotDraw(false);
		}

		/**
		 * The background setters are no-ops, so the overlay stays transparent and only drawContent
		 * paints on it.
		 */
		@Override
		public void setBackground(Drawable background)
		{
		}

		@Override
		public void setBackgroundColor(int color)
		{
		}

		@Override
		public void setBackgroundResource(int resid)
		{
		}

		@Override
		public final void onDraw(Canvas canvas)
		{
			final DrawableBehavior<T> behavior = DrawableBehavior.this;
			if (behavior.getIsEnabled() && updating)
			{
				behavior.drawContent(canvas);
			}
		}
	}
}
