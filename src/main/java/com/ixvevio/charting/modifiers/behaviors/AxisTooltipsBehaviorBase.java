/*
 * Keeps one tooltip for each X axis and each Y axis, mirroring the observable axis collections
 * through projection collections that call func to obtain each tooltip. Update callbacks from the
 * modifier refresh the tooltips through the abstract updateXTooltip and updateYTooltip. The end of
 * an update removes every tooltip, and so does clear. Theme changes are pushed to every tooltip
 * present.
 */
package com.ixvevio.charting.modifiers.behaviors;

import android.graphics.PointF;

import com.ixvevio.charting.modifiers.IChartModifier;
import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.themes.ThemeManager;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.charting.visuals.axes.IAxisTooltip;
import com.ixvevio.core.common.Func1;
import com.ixvevio.core.observable.ObservableCollection;
import com.ixvevio.core.observable.ProjectionCollection;

import java.util.Iterator;

public abstract class AxisTooltipsBehaviorBase<T extends IChartModifier> extends ModifierBehavior<T> implements Func1<IAxis, IAxisTooltip>
{
	private ObservableCollection observableXAxes;
	private ObservableCollection observableYAxes;

	/**
	 * Built with this object as its Func1, so func supplies the tooltip for each axis of the
	 * source collection given by setObservableXAxes; yTooltips does the same for Y axes.
	 */
	private final ProjectionCollection xTooltips = new ProjectionCollection<>(this);
	private final ProjectionCollection yTooltips = new ProjectionCollection<>(this);

	public AxisTooltipsBehaviorBase(Class modifierType)
	{
		super(modifierType);
	}

	private void updateTooltips(PointF pt, boolean isInsideBounds)
	{
		// Nothing happens before attachTo or while disabled, so tooltips are left as they are.
		if (!isAttached() || !getIsEnabled())
		{
			return;
		}

		final Iterator<IAxisTooltip> xit = xTooltips.iterator();
		while (xit.hasNext())
		{
			updateXTooltip(xit.next(), pt);
		}

		// X tooltips are refreshed on every call, but Y tooltips only while the point is inside
		// the data bounds; outside it they keep their last state.
		if (isInsideBounds)
		{
			final Iterator<IAxisTooltip> yit = yTooltips.iterator();
			while (yit.hasNext())
			{
				updateYTooltip(yit.next(), pt);
			}
		}
	}

	public abstract void updateXTooltip(IAxisTooltip tooltip, PointF pt);

	public abstract void updateYTooltip(IAxisTooltip tooltip, PointF pt);

	@Override
	public void applyThemeProvider(IThemeProvider themeProvider)
	{
		super.applyThemeProvider(themeProvider);

		final Iterator<IAxisTooltip> xit = xTooltips.iterator();
		while (xit.hasNext())
		{
			xit.next().applyThemeProvider(themeProvider);
		}

		final Iterator<IAxisTooltip> yit = yTooltips.iterator();
		while (yit.hasNext())
		{
			yit.next().applyThemeProvider(themeProvider);
		}
	}

	@Override
	public void clear()
	{
		super.clear();
		removeAllTooltips();
	}

	public final ObservableCollection<IAxis> getObservableXAxes()
	{
		return observableXAxes;
	}

	public final ObservableCollection<IAxis> getObservableYAxes()
	{
		return observableYAxes;
	}

	@Override
	public void onBeginUpdate(PointF pt, boolean isInsideDataBounds)
	{
		super.onBeginUpdate(pt, isInsideDataBounds);

		updateTooltips(pt, isInsideDataBounds);
	}

	@Override
	public void onEndUpdate(PointF pt, boolean isInsideDataBounds)
	{
		super.onEndUpdate(pt, isInsideDataBounds);

		// After the base class records the final point, every X and Y tooltip is taken off its
		// axis surface.
		removeAllTooltips();
	}

	@Override
	public void onUpdate(PointF pt, boolean isInsideDataBounds)
	{
		super.onUpdate(pt, isInsideDataBounds);

		updateTooltips(pt, isInsideDataBounds);
	}

	public final void setObservableXAxes(ObservableCollection<IAxis> observableXAxes)
	{
		// Passing the same instance again is a no-op, so the projection is not rebuilt.
		if (this.observableXAxes == observableXAxes)
		{
			return;
		}

		this.observableXAxes = observableXAxes;
		xTooltips.setSourceCollection(observableXAxes);
	}

	public final void setObservableYAxes(ObservableCollection<IAxis> observableYAxes)
	{
		if (this.observableYAxes == observableYAxes)
		{
			return;
		}

		this.observableYAxes = observableYAxes;
		yTooltips.setSourceCollection(observableYAxes);
	}

	@Override
	public IAxisTooltip func(IAxis axis)
	{
		final IAxisTooltip tooltip = axis.getAxisInfoProvider().getAxisTooltip(modifierType);
		tooltip.applyThemeProvider(ThemeManager.getThemeProvider(surface.getTheme()));

		return tooltip;
	}

	private void removeAllTooltips()
	{
		final Iterator<IAxisTooltip> xit = xTooltips.iterator();
		while (xit.hasNext())
		{
			final IAxisTooltip tooltip = xit.next();
			// Each tooltip is removed from the modifier surface of its own axis, not a shared one.
			tooltip.removeFrom(tooltip.getAxis().getAxisModifierSurface());
		}

		final Iterator<IAxisTooltip> yit = yTooltips.iterator();
		while (yit.hasNext())
		{
			final IAxisTooltip tooltip = yit.next();
			tooltip.removeFrom(tooltip.getAxis().getAxisModifierSurface());
		}
	}
}
