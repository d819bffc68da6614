/*
 * Shows one tooltip per observed renderable series. A ProjectionCollection maps each series to its
 * tooltip through the base class's func, and a TooltipLayoutHelper owns the tooltip views. On
 * touch begin and move, and only while the behavior is enabled, the helper walks the tooltips and
 * calls back into tryUpdateTooltip for each one; touch end and clear remove the tooltip. Theme and
 * attach calls go to the base class first and then to the helper, while clear and detach tear down
 * the helper first.
 */
package com.ixvevio.charting.modifiers.behaviors;

import android.graphics.PointF;

import com.ixvevio.charting.modifiers.IChartModifier;
import com.ixvevio.charting.modifiers.TooltipPosition;
import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.utility.IReadWriteLock;
import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.HitTestInfo;
import com.ixvevio.charting.visuals.renderableSeries.tooltips.ISeriesTooltip;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.observable.ProjectionCollection;

public class TooltipBehavior<T extends IChartModifier> extends TooltipBehaviorBase<T> implements TooltipLayoutHelper.SeriesTooltipCallback<ISeriesTooltip> {

	private final TooltipLayoutHelper<IRenderableSeries, ISeriesTooltip> tooltipLayoutHelper;
	
	/**
	 * One HitTestInfo is reused for every hit test, so each call overwrites the previous result.
	 */
	private final HitTestInfo hitTestInfo = new HitTestInfo();
	
	public TooltipBehavior(final Class<T> modifierType, final int tooltipLayoutId) {
		super(modifierType);
		
		// This behavior is both the projection function that turns a series into its tooltip and
		// the callback the helper uses to update each tooltip.
		tooltipLayoutHelper = new TooltipLayoutHelper<IRenderableSeries, ISeriesTooltip>(tooltipLayoutId, new ProjectionCollection<ISeriesTooltip, IRenderableSeries>(this), this);
	}

	@Override
	public void applyThemeProvider(final IThemeProvider themeProvider) {
		super.applyThemeProvider(themeProvider);
		tooltipLayoutHelper.applyThemeProvider(themeProvider);
	}
	
	@Override
	public void attachTo(final IServiceContainer services) {
		super.attachTo(services);
		tooltipLayoutHelper.attachTo(services);
	}
	
	@Override
	public void clear() {
		tooltipLayoutHelper.tryRemoveTooltip();
		super.clear();
	}

	@Override
	public void detach() {
		tooltipLayoutHelper.detach();
		super.detach();
	}
	
	@Override
	public final void onObservableSeriesChanged() {
		// The base setter calls this only when the collection actually changes; the helper then
		// uses the collection as the projection source, which rebuilds the tooltips.
		tooltipLayoutHelper.setObservableSeries(getObservableSeries());
	}
	
	/**
	 * The hit test is a separate public method, so subclasses can change how a series is tested
	 * while tryUpdateTooltip keeps the locking around it.
	 */
	public void hitTest(final HitTestInfo hitTestInfo, final IRenderableSeries series, final float xCoord, final float yCoord) {
		series.hitTest(hitTestInfo, xCoord, yCoord);
	}

	public TooltipPosition getTooltipPosition() {
		return tooltipLayoutHelper.getTooltipPosition();
	}

	@Override
    public void onBeginUpdate(final PointF point, final boolean handled) {
	    super.onBeginUpdate(point, handled);
	    
		if (getIsEnabled()) {
			tooltipLayoutHelper.tryUpdateTooltip(point);
		}
    }

	@Override
    public void onEndUpdate(final PointF point, final boolean cancel) {
		super.onEndUpdate(point, cancel);
		tooltipLayoutHelper.tryRemoveTooltip();
	}

	@Override
    public void onUpdate(final PointF point, final boolean handled) {
		super.onUpdate(point, handled);
		
		if (getIsEnabled()) {
			tooltipLayoutHelper.tryUpdateTooltip(point);
		}
    }

	public void setTooltipPosition(final TooltipPosition value) {
		tooltipLayoutHelper.setTooltipPosition(value);
	}

	@Override
	public boolean tryUpdateTooltip(final ISeriesTooltip seriesTooltip, final float xCoord, final float yCoord) {
		final IRenderableSeries series = seriesTooltip.getRenderableSeries();
		if(canProvideTooltip(series)) {
			final IReadWriteLock dataSeriesLock = series.getDataSeriesLock();
			final IReadWriteLock renderPassDataLock = series.getRenderPassDataLock(); 
			
			// Both read locks are held for the hit test and the tooltip update so that neither the
			// data nor the render-pass data changes underneath them. The finally block releases
			// them in reverse order, even if the hit test throws.
			dataSeriesLock.readLock();
			renderPassDataLock.readLock();
			
			try {
				hitTest(hitTestInfo, series, xCoord, yCoord);
				if (isHitValid(hitTestInfo)) {				
					seriesTooltip.update(hitTestInfo, getUseInterpolation());				
					return true;
				}
			} finally {		
				renderPassDataLock.readUnlock();
				dataSeriesLock.readUnlock();
			}
		}
		
		return false;
	}
}
