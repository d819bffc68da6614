/*
 * Manages the views for a set of series tooltips on a chart's modifier surface. On attach it adds
 * a full-size TooltipLayout to the surface and inflates the layout resource, which must be an
 * ITooltipContainer, then registers that container as a service the tooltips attach to. The
 * tooltip collection is a projection of the observed series, and an observer keeps the container
 * in step as tooltips come and go. On each update the callback decides for each tooltip whether it
 * shows; the container view is then added to or removed from the layout and anchored at the touch
 * point according to the tooltip position. detach expects a prior attachTo.
 */
package com.ixvevio.charting.modifiers.behaviors;

import android.content.Context;
import android.graphics.PointF;
import android.view.LayoutInflater;
import android.view.View;

import com.ixvevio.charting.modifiers.IChartModifierCore;
import com.ixvevio.charting.modifiers.TooltipPosition;
import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.themes.IThemeable;
import com.ixvevio.charting.visuals.IIxveVioSurfaceBase;
import com.ixvevio.charting.visuals.layout.CanvasLayout;
import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeriesCore;
import com.ixvevio.charting.visuals.renderableSeries.tooltips.ISeriesTooltipCore;
import com.ixvevio.core.AttachableServiceContainer;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.framework.IAttachable;
import com.ixvevio.core.framework.IViewContainer;
import com.ixvevio.core.observable.CollectionChangedEventArgs;
import com.ixvevio.core.observable.ICollectionObserver;
import com.ixvevio.core.observable.ObservableCollection;
import com.ixvevio.core.observable.ProjectionCollection;
import com.ixvevio.core.utility.Guard;

public class TooltipLayoutHelper<TRenderableSeries extends IRenderableSeriesCore, TSeriesTooltip extends ISeriesTooltipCore> implements IAttachable, IThemeable {
	
	public static interface SeriesTooltipCallback<T extends ISeriesTooltipCore> {
		/**
		 * Returns true when the tooltip was updated for these coordinates and should be shown.
		 */
		boolean tryUpdateTooltip(T tooltip, float xCoord, float yCoord);
	}
	
	private final int layoutResId;
	private final ProjectionCollection<TSeriesTooltip, TRenderableSeries> tooltips;
	private final SeriesTooltipCallback<TSeriesTooltip> callback;

	private TooltipLayout tooltipLayout;
	private ITooltipContainer tooltipContainer;
	
	private IIxveVioSurfaceBase surface;
	private IChartModifierCore modifier;

	// -2 is wrap content, -1 is match parent
	private CanvasLayout.LayoutParams containerParams = new CanvasLayout.LayoutParams(-2, -2);
	private CanvasLayout.LayoutParams surfaceParams = new CanvasLayout.LayoutParams(-1, -1);
	
	private TooltipPosition tooltipPosition = TooltipPosition.TopRight;
	
    /**
     * This is a child container attached to the outer services. It carries the ITooltipContainer
     * registration, and every tooltip attaches to it.
     */
    public final AttachableServiceContainer services = new AttachableServiceContainer();
    
	public TooltipLayoutHelper(final int tooltipLayoutId, final ProjectionCollection<TSeriesTooltip, TRenderableSeries> tooltips, final SeriesTooltipCallback<TSeriesTooltip> callback) {
		this.layoutResId = tooltipLayoutId;
		this.tooltips = tooltips;
		this.callback = callback;
		// Keeps the container in step with the projection: removed tooltips leave the container
		// and detach, and new ones attach to this helper's services and are placed. While detached
		// tooltipContainer is null, so container updates are skipped until attachTo sets it.
		this.tooltips.addObserver(new ICollectionObserver<TSeriesTooltip>() {
			@Override
			public void onCollectionChanged(final ObservableCollection<TSeriesTooltip> observableCollection, final CollectionChangedEventArgs<TSeriesTooltip> eventArgs) {
				final ITooltipContainer container = tooltipContainer;
				for (final TSeriesTooltip seriesTooltip : eventArgs.getOldItems()) {
					if (container != null) {
						seriesTooltip.removeFrom(container);
					}
					seriesTooltip.detach();
				}

				for (final TSeriesTooltip seriesTooltip : eventArgs.getNewItems()) {
					seriesTooltip.attachTo(services);
					if (container != null) {
						seriesTooltip.placeInto(container);
					}
				}

				if (container != null) {
					container.requestLayout();
					container.invalidate();
				}
			}
		});
	}

	private void removeTooltipView() {
		// This relies on attached state, because both the layout and the container are used
		// directly; postInvalidate schedules a redraw of the layout.
		tooltipLayout.safeRemove(tooltipContainer.getView());
		tooltipLayout.postInvalidate();
	}

	@Override
	public void applyThemeProvider(final IThemeProvider themeProvider) {
		// When the helper is not attached the theme is ignored and is not stored for a later
		// attach.
		if(isAttached()){
			tooltipContainer.applyThemeProvider(themeProvider);
		}
	}
	
	@Override
	public void attachTo(final IServiceContainer services) {
		this.services.attachTo(services);
		
		this.surface = services.<IIxveVioSurfaceBase>getService(IIxveVioSurfaceBase.class);
		this.modifier = services.<IChartModifierCore>getService(IChartModifierCore.class);
		
		final Context context = surface.getContext();
		final IViewContainer surfaceCanvas = surface.getModifierSurface();
		
		tooltipLayout = new TooltipLayout(context);
        
		final LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// The layout is inflated without a parent, so its layout params are assigned separately
		// once it exists.
		final View inflatedLayout = layoutInflater.inflate(layoutResId, null);
		tooltipContainer = Guard.instanceOf(inflatedLayout, ITooltipContainer.class);
		
		this.services.registerService(ITooltipContainer.class, tooltipContainer);
		
		// The surface params match the parent, so the tooltip layout covers the whole modifier
		// surface.
		surfaceCanvas.safeAdd(tooltipLayout, surfaceParams);
        // positionTooltip later changes this same params object in place to move the container.
        tooltipContainer.setLayoutParams(containerParams);
	}
	
	@Override
	public void detach() {
		// The container view leaves the tooltip layout before the layout leaves the surface. The
		// surface is taken from the modifier here, not from the stored surface.
		removeTooltipView();

		services.deregisterService(ITooltipContainer.class);
		
		final IViewContainer surfaceCanvas = modifier.getModifierSurface();
		surfaceCanvas.safeRemove(tooltipLayout);
		
		tooltipLayout = null;
		tooltipContainer = null;
		
		surface = null;
		modifier = null;

		// The services are detached last, after the container registration has been removed and
		// all references have been dropped.
		services.detach();
	}
	
	public final TooltipPosition getTooltipPosition() {
		return tooltipPosition;
	}
	
	@Override
	public final boolean isAttached() {
		return services.isAttached();
	}
	   
	public final void setObservableSeries(final ObservableCollection<TRenderableSeries> value) {
		tooltips.setSourceCollection(value); 
	}
	   
	public final void setTooltipPosition(final TooltipPosition value) {
	    tooltipPosition = value;
	}
	
	public void tryRemoveTooltip() {
		// When the helper is not attached this does nothing. Otherwise every tooltip is cleared
		// and the container view is removed.
		if(isAttached()){
			for(TSeriesTooltip tooltip : tooltips){
				tooltip.clear();
			}
			
			removeTooltipView();
		}
	}
	
	public void tryUpdateTooltip(final PointF point) {
		if(isAttached()){
			final float xCoord = point.x;
			final float yCoord = point.y;
		
			boolean shouldAddTooltip = false;
			
			final SeriesTooltipCallback<TSeriesTooltip> callback = this.callback;
			// When there are no tooltips the view is removed, but the container is still
			// positioned and refreshed below.
			if (!tooltips.isEmpty()) {	
				// The container is cleared first, and each tooltip is placed back only if the
				// callback accepts it. Rejected tooltips are removed and cleared.
				tooltipContainer.clear();
				
				for (int i = 0, length = tooltips.size(); i<length; i++) {
					final TSeriesTooltip seriesTooltip = tooltips.get(i);
					if (callback.tryUpdateTooltip(seriesTooltip, xCoord, yCoord)) {	
						seriesTooltip.placeInto(tooltipContainer);
						seriesTooltip.requestLayout();
						seriesTooltip.invalidate();						
						
						shouldAddTooltip = true;
					} else {
						seriesTooltip.removeFrom(tooltipContainer);
						seriesTooltip.clear();
					}
				}
				
				// The container view is shown if at least one tooltip accepted the point, and
				// hidden otherwise.
				if(shouldAddTooltip){
					addTooltipView();
				} else {
					removeTooltipView();
				}
			} else {
				removeTooltipView();
			}
			
			// Positioning runs even when nothing is shown, which keeps the params in step with the
			// latest point.
			positionTooltip(point);
			
			tooltipContainer.requestLayout();
			tooltipContainer.invalidate();
		}
	}
	
	private void addTooltipView() {
		tooltipLayout.safeAdd(tooltipContainer.getView());
	}
	
	private void positionTooltip(final PointF point) {
		// alignment flags passed to the container's layout params
		int alignmentX = 0;
		int alignmentY = 8;
		
		// TopRight keeps the defaults of 0 and 8. BottomLeft falls through into default, which
		// gives a Y of 0 and an X of 2. Any other position apart from BottomRight gets an X of 2
		// with a Y of 8, and BottomRight sets Y to 0 while keeping X at 0.
		switch(tooltipPosition){
		case TopRight:
			break;
		case BottomLeft:
			alignmentY = 0;
		default:
			alignmentX = 2;
			break;
		case BottomRight:
			alignmentY = 0;
			break;
		}
		
		// The cast truncates the coordinate, so 12.9 becomes 12.
		containerParams.setLeftWithAlignment((int) (point.x), alignmentX);
		containerParams.setTopWithAlignment((int) (point.y), alignmentY);
	}
}
