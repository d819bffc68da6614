/*
 * Observable collection of chart modifiers that attaches and detaches its items together with
 * itself. attachTo stores the services and the motion event publisher, then attaches every item.
 * When motion events are enabled, it also subscribes each item to the motion event manager. detach
 * reverses this and clears the state. A constructor-registered observer detaches removed items and
 * attaches added items only while the collection is attached.
 */
package com.ixvevio.charting.model;

import com.ixvevio.charting.modifiers.IChartModifierCore;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.IServiceProvider;
import com.ixvevio.core.framework.IAttachable;
import com.ixvevio.core.observable.CollectionChangedEventArgs;
import com.ixvevio.core.observable.ObservableCollection;
import com.ixvevio.core.utility.touch.IMotionEventManager;
import com.ixvevio.core.utility.touch.IPublishMotionEvents;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class ChartModifierCollectionCore<T extends IChartModifierCore> extends ObservableCollection<T> implements IAttachable, IServiceProvider 
{
	private IServiceContainer services;
	private IPublishMotionEvents motionEvents;
    private boolean attached = false;
    private boolean motionEventsEnabled = false;
    
    public ChartModifierCollectionCore()
    {
    	this(Collections.<T> emptyList());
    }
    
    public ChartModifierCollectionCore(Collection<T> collection)
    {
    	super(collection);
    	
    	addObserver((sender, e) -> handleCollectionChanged(this, sender, e));
    }

    private void onItemsChanged(ObservableCollection<T> sender, CollectionChangedEventArgs<T> e) 
	{
		List<T> oldItems = e.getOldItems();
		List<T> newItems = e.getNewItems();

		// Removed items are detached even when the collection itself is not attached.
		if (oldItems != null)
		{
			detachItems(oldItems);
		}

		if (newItems != null && attached)
		{
			attachItems(newItems);
		}
	}

    private void attachItems(Collection<T> items) 
    {
    	for (IChartModifierCore modifier : items)
    	{
    		modifier.attachTo(services);
    		
    		// Each modifier is subscribed to the publisher fetched in attachTo.
    		if (motionEventsEnabled)
    		{
    			services.getService(IMotionEventManager.class).subscribe(motionEvents, modifier);
    		}
    	}
	}
    
	private void detachItems(Collection<T> items) 
    {
    	for (IChartModifierCore modifier : items)
    	{
    		if (motionEventsEnabled)
    		{
    			services.getService(IMotionEventManager.class).unsubscribe(modifier);
    		}

    		modifier.detach();
    	}
	}

	@Override
	public final boolean isAttached() 
	{
    	return attached;
	}

	@Override
	public final void attachTo(IServiceContainer services) 
	{
		// The one-argument form always enables motion events.
		attachTo(services, true);
	}

	public void attachTo(IServiceContainer services, boolean motionEventsEnabled) 
	{
		this.services = services;
		this.attached = true;
		this.motionEventsEnabled = motionEventsEnabled;
		// Fetched before attachItems, which needs it for each subscription.
		this.motionEvents = services.getService(IPublishMotionEvents.class);

		attachItems(this);
	}

	@Override
	public void detach() 
	{
		// Items are detached first because detachItems still reads services, which is cleared just
		// after.
		detachItems(this);

		this.motionEvents = null;
		this.services = null;
    	this.attached = false;
		this.motionEventsEnabled = false;
	}

	public final boolean isMotionEventsEnabled() 
	{
		return motionEventsEnabled;
	}

	@Override
	public IServiceContainer getServices()
	{
		return services;
	}

	/**
	 * Static bridge that casts the wildcard event and sender so the observer lambda can call the
	 * private onItemsChanged.
	 */
	public static void handleCollectionChanged(ChartModifierCollectionCore modifiers, ObservableCollection<?> sender, CollectionChangedEventArgs<? extends IChartModifierCore> e) 
	{
		CollectionChangedEventArgs<IChartModifierCore> modifierItems = (CollectionChangedEventArgs<IChartModifierCore>) e;
		
		modifiers.onItemsChanged((ObservableCollection<IChartModifierCore>)sender, modifierItems);
	}
}
