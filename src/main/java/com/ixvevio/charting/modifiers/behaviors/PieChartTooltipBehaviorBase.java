/*
 * Shared base for pie chart tooltip behaviors. It holds the observable series collection and the
 * source mode that decides which series may be hit-tested, and defaults to visible series only.
 * Swapping the collection calls the abstract onObservableSeriesChanged hook. func maps a series to
 * the tooltip from its info provider.
 */
package com.ixvevio.charting.modifiers.behaviors;

import com.ixvevio.charting.modifiers.IPieChartModifier;
import com.ixvevio.charting.modifiers.SourceMode;
import com.ixvevio.charting.visuals.renderableSeries.IPieRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.tooltips.IPieSeriesTooltip;
import com.ixvevio.core.common.Func1;
import com.ixvevio.core.observable.ObservableCollection;

public abstract class PieChartTooltipBehaviorBase<T extends IPieChartModifier>
	extends ModifierBehavior<T>
	implements Func1<IPieRenderableSeries, IPieSeriesTooltip>
{
	private SourceMode sourceMode;
	private ObservableCollection<IPieRenderableSeries> observableSeries;

	public PieChartTooltipBehaviorBase(Class modifierType)
	{
		super(modifierType);

		sourceMode = SourceMode.AllVisibleSeries;
	}

	private boolean canInclude(IPieRenderableSeries rs)
	{
		final SourceMode sourceMode = getSourceMode();

		// AllSeries admits every series, AllVisibleSeries admits only visible ones, and any other
		// mode admits none.
		return sourceMode == SourceMode.AllSeries || (rs.getIsVisible() && sourceMode == SourceMode.AllVisibleSeries);
	}

	public final boolean canHitTest(IPieRenderableSeries rs)
	{
		// The null check runs first; a series with no segments is skipped because there is nothing
		// to hit.
		return rs != null && canInclude(rs) && rs.hasSegments();
	}

	public final ObservableCollection<IPieRenderableSeries> getObservableSeries()
	{
		return observableSeries;
	}

	public final SourceMode getSourceMode()
	{
		return sourceMode;
	}

	public final void setObservableSeries(ObservableCollection<IPieRenderableSeries> observableSeries)
	{
		// Setting the same instance again is a no-op and does not call the hook.
		if (this.observableSeries == observableSeries)
		{
			return;
		}

		this.observableSeries = observableSeries;
		onObservableSeriesChanged();
	}

	public final void setSourceMode(SourceMode sourceMode)
	{
		// Raises no notification; the new mode applies from the next canHitTest call.
		this.sourceMode = sourceMode;
	}

	@Override
	public IPieSeriesTooltip func(IPieRenderableSeries source)
	{
		return source.getSeriesInfoProvider().getSeriesTooltip();
	}

	public abstract void onObservableSeriesChanged();
}
