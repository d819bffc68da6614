/*
 * Pie chart tooltip behavior that delegates layout to a TooltipLayoutHelper. The helper projects
 * each observable pie series into a tooltip through the base class's func, and calls back into
 * tryUpdateTooltip to decide whether a series' tooltip has content at the pointer. Lifecycle,
 * theme and series changes are forwarded to the helper. Updates refresh the tooltip only while
 * enabled, and the end of an update always removes it.
 */
package com.ixvevio.charting.modifiers.behaviors;

import android.graphics.PointF;

import com.ixvevio.charting.modifiers.IPieChartModifier;
import com.ixvevio.charting.modifiers.TooltipPosition;
import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.visuals.renderableSeries.IPieRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.PieHitTestInfo;
import com.ixvevio.charting.visuals.renderableSeries.tooltips.IPieSeriesTooltip;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.observable.ProjectionCollection;

public class PieChartTooltipBehavior<T extends IPieChartModifier> extends PieChartTooltipBehaviorBase<T>
	implements TooltipLayoutHelper.SeriesTooltipCallback<IPieSeriesTooltip>
{
	/**
	 * Reused for every hit test, so a result lasts only until the next call.
	 */
	private final PieHitTestInfo hitTestInfo = new PieHitTestInfo();

	private final TooltipLayoutHelper tooltipLayoutHelper;

	public PieChartTooltipBehavior(Class<T> modifierType, int tooltipContainerId)
	{
		super(modifierType);

		// The projection is built with this object as its Func1, so the base class's func creates
		// each series' tooltip; the last argument is the callback the helper uses for
		// tryUpdateTooltip.
		tooltipLayoutHelper = new TooltipLayoutHelper(
			tooltipContainerId,
			new ProjectionCollection<>(this),
			this);
	}

	@Override
	public void applyThemeProvider(IThemeProvider themeProvider)
	{
		super.applyThemeProvider(themeProvider);
		tooltipLayoutHelper.applyThemeProvider(themeProvider);
	}

	@Override
	public void attachTo(IServiceContainer services)
	{
		super.attachTo(services);
		tooltipLayoutHelper.attachTo(services);
	}

	@Override
	public void clear()
	{
		// The tooltip is removed before super.clear resets currentPoint.
		tooltipLayoutHelper.tryRemoveTooltip();
		super.clear();
	}

	@Override
	public final void onObservableSeriesChanged()
	{
		// Called by the base class's setObservableSeries only when the collection instance
		// actually changes.
		tooltipLayoutHelper.setObservableSeries(getObservableSeries());
	}

	@Override
	public void detach()
	{
		// The helper detaches first, while this behavior's services and references are still in
		// place.
		tooltipLayoutHelper.detach();
		super.detach();
	}

	public TooltipPosition getTooltipPosition()
	{
		return tooltipLayoutHelper.getTooltipPosition();
	}

	@Override
	public void onBeginUpdate(PointF pt, boolean isInsideDataBounds)
	{
		super.onBeginUpdate(pt, isInsideDataBounds);
		if (getIsEnabled())
		{
			tooltipLayoutHelper.tryUpdateTooltip(pt);
		}
	}

	@Override
	public void onEndUpdate(PointF pt, boolean isInsideDataBounds)
	{
		super.onEndUpdate(pt, isInsideDataBounds);

		// Runs even while disabled, so a tooltip shown earlier never outlives the gesture.
		tooltipLayoutHelper.tryRemoveTooltip();
	}

	@Override
	public void onUpdate(PointF pt, boolean isInsideDataBounds)
	{
		super.onUpdate(pt, isInsideDataBounds);
		if (getIsEnabled())
		{
			tooltipLayoutHelper.tryUpdateTooltip(pt);
		}
	}

	public void setTooltipPosition(TooltipPosition position)
	{
		tooltipLayoutHelper.setTooltipPosition(position);
	}

	@Override
	public boolean tryUpdateTooltip(IPieSeriesTooltip tooltip, float x, float y)
	{
		final IPieRenderableSeries rs = tooltip.getRenderableSeries();
		if (canHitTest(rs))
		{
			rs.hitTest(hitTestInfo, x, y);

			if (!hitTestInfo.isEmpty() && hitTestInfo.isHit)
			{
				tooltip.update(hitTestInfo);

				return true;
			}
		}

		return false;
	}
}
