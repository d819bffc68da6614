/*
 * Holds the state that tooltip behaviors share: the observed series collection, the source mode
 * that decides which series qualify, and whether interpolation is used. It maps a renderable
 * series to its tooltip through the series' info provider, keyed by the modifier type. It also
 * decides when a series can supply a tooltip and when a hit result counts. Subclasses react to a
 * new series collection through onObservableSeriesChanged.
 */
package com.ixvevio.charting.modifiers.behaviors;

import com.ixvevio.charting.modifiers.IChartModifier;
import com.ixvevio.charting.modifiers.SourceMode;
import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.HitTestInfo;
import com.ixvevio.charting.visuals.renderableSeries.tooltips.ISeriesTooltip;
import com.ixvevio.core.common.Func1;
import com.ixvevio.core.observable.ObservableCollection;

public abstract class TooltipBehaviorBase<T extends IChartModifier> extends ModifierBehavior<T> implements Func1<IRenderableSeries, ISeriesTooltip> {
	public static final float CURSOR_XY_OFFSET = 6;
	
	private ObservableCollection<IRenderableSeries> observableSeries;
	private SourceMode sourceMode = SourceMode.AllVisibleSeries;
	private boolean useInterpolation;

	public TooltipBehaviorBase(final Class<T> modifierType) {
		super(modifierType);
	}
	
	private boolean isSeriesIncluded(final IRenderableSeries series) {
		final SourceMode mode = getSourceMode();
		
		// For example, AllSeries admits a hidden series, SelectedSeries admits a selected series
		// even when it is hidden, and AllVisibleSeries rejects any hidden series whatever its
		// selection state.
		return mode == SourceMode.AllSeries ||
			(series.getIsVisible() && mode == SourceMode.AllVisibleSeries) ||
			(series.getIsSelected() && mode == SourceMode.SelectedSeries) ||
			(!series.getIsSelected() && mode == SourceMode.UnselectedSeries);
	}
	
	public abstract void onObservableSeriesChanged();
	
	public boolean isHitValid(final HitTestInfo hitTestInfo) {
		final boolean valid = !hitTestInfo.isEmpty() && hitTestInfo.isHit;
		// When interpolation is on, a hit must also lie within the data bounds. Without
		// interpolation, any non-empty hit is accepted.
		return useInterpolation ? valid && hitTestInfo.isWithinDataBounds : valid;		
	}
	
	public final boolean canProvideTooltip(final IRenderableSeries series) {
		// The null check comes first, so the visibility and selection checks never see a null
		// series.
		return series != null && isSeriesIncluded(series) && series.hasDataSeries();
	}
	public final ObservableCollection<IRenderableSeries> getObservableSeries() {
		return observableSeries;
	}
	
	public final SourceMode getSourceMode() {
		return sourceMode;
	}
	
	public final boolean getUseInterpolation() {
		return useInterpolation;
	}
	
	public final void setObservableSeries(final ObservableCollection<IRenderableSeries> value) {
		// This is an identity comparison, so setting the same collection again does nothing and
		// does not notify the subclass.
		if (observableSeries == value){
			return;
		}
		
		observableSeries = value;
		onObservableSeriesChanged();
	}
	
	public final void setSourceMode(final SourceMode value) {
		sourceMode = value;
	}
	
	public final void setUseInterpolation(final boolean value) {
		useInterpolation = value;
	}
	
	@Override
    public ISeriesTooltip func(final IRenderableSeries series) {
		return series.getSeriesInfoProvider().getSeriesTooltip(modifierType);
    }
}
