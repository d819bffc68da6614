/*
 * Modifier collection for ordinary charts that passes chart notifications on to every modifier.
 * Collection and property changes arrive by index from the chart listener service and go to
 * ChangeListenerHelpers or to the annotation methods here. Rendered and resized messages reach the
 * modifiers through the event aggregator only when the collection was attached with motion events
 * enabled. detach must unsubscribe before the base detach clears the services.
 */
package com.ixvevio.charting.model;

import com.ixvevio.charting.modifiers.IChartModifier;
import com.ixvevio.charting.utility.ChangeListenerHelpers;
import com.ixvevio.charting.utility.ResizedMessage;
import com.ixvevio.charting.visuals.annotations.IAnnotation;
import com.ixvevio.charting.visuals.rendering.RenderedMessage;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.common.Action1;
import com.ixvevio.core.observable.CollectionChangedEventArgs;
import com.ixvevio.core.utility.messaging.IEventAggregator;
import com.ixvevio.core.utility.messaging.MessageSubscriptionToken;

import java.util.Collection;

public class ChartModifierCollection extends ChartModifierCollectionBase<IChartModifier>
{
	/**
	 * Handlers are created once per collection. The tokens below are what unsubscribing needs to
	 * remove them.
	 */
	private final ModifierRenderedAction renderedAction = new ModifierRenderedAction(this);
	/**
	 * Resized messages go through ChangeListenerHelpers, not through onParentSurfaceResized below.
	 */
	private final ModifierResizedAction resizedAction = new ModifierResizedAction(this);

	private MessageSubscriptionToken renderedToken;
	private MessageSubscriptionToken resizedToken;
	
    public ChartModifierCollection()
    {
    }
    
    public ChartModifierCollection(Collection<IChartModifier> collection)
    {
    	super(collection);
    }

	@Override
	public void onCollectionChanged(int index, CollectionChangedEventArgs<?> e)
	{
		// Index 0 is renderable series, 1 is x axes, 2 is y axes, 3 is annotations and 4 is
		// selected series. Any other index is ignored.
		switch (index)
		{
		case 0: 
			ChangeListenerHelpers.onRenderableSeriesCollectionChanged(this, (CollectionChangedEventArgs)e);
			break;
		case 1: 
			ChangeListenerHelpers.onXAxesCollectionChanged(this, (CollectionChangedEventArgs)e);
			break;
		case 2: 
			ChangeListenerHelpers.onYAxesCollectionChanged(this, (CollectionChangedEventArgs)e);
			break;
		case 3:
			onAnnotationsCollectionChanged((CollectionChangedEventArgs<IAnnotation>)e);
			break;
		case 4:
			ChangeListenerHelpers.onSelectedSeriesCollectionChanged(this, (CollectionChangedEventArgs)e);
			break;
		}
	}

	@Override
	public void onPropertyChanged(int propertyIndex)
	{
		// Uses the same numbering as collection changes, but index 4 has no drastic-change handler
		// and is ignored.
		switch (propertyIndex)
		{
		case 0: 
			ChangeListenerHelpers.onRenderableSeriesDrasticallyChanged(this);
			break;
		case 1:
			ChangeListenerHelpers.onXAxesDrasticallyChanged(this);
			break;
		case 2:
			ChangeListenerHelpers.onYAxesDrasticallyChanged(this);
			break;
		case 3:
			onAnnotationsDrasticallyChanged();
			break;
		}
	}	

	public final void onAnnotationsCollectionChanged(CollectionChangedEventArgs<IAnnotation> e)
	{
		for (IChartModifier modifier : this)
		{
			modifier.onAnnotationsCollectionChanged(e);
		}
	}
	
	public final void onAnnotationsDrasticallyChanged()
	{
		for (IChartModifier modifier : this)
		{
			modifier.onAnnotationsDrasticallyChanged();
		}
	}
	
    private void subscribeToMessages(IServiceContainer services)
    {
		IEventAggregator messageBus = services.getService(IEventAggregator.class);
		renderedToken = messageBus.subscribe(RenderedMessage.class, renderedAction);
		resizedToken = messageBus.subscribe(ResizedMessage.class, resizedAction);
    }

    private void unsubscribeFromMessages()
    {
    	// getServices() is set only while the collection is attached, so this must run before
    	// super.detach() clears it.
    	IEventAggregator messageBus = getServices().getService(IEventAggregator.class);
		messageBus.unsubscribe(renderedToken);
		messageBus.unsubscribe(resizedToken);
    }

    public final void onRenderSurfaceRendered(RenderedMessage message)
    {
        for (IChartModifier modifier : this)
        {
            modifier.onRenderSurfaceRendered(message);
        }
    }
    
    public final void onParentSurfaceResized(ResizedMessage message)
    {
        for (IChartModifier modifier : this)
        {
            modifier.onParentSurfaceResized(message);
        }
    }

	@Override
	public void attachTo(IServiceContainer services, boolean motionEventsEnabled)
	{
		super.attachTo(services, motionEventsEnabled);

	    if (motionEventsEnabled)
	    {
	    	subscribeToMessages(services);
	    }
	}
	
	@Override
	public void detach()
    {
        // Mirrors the condition in attachTo, so tokens are removed only when they were created.
        if (isMotionEventsEnabled())
        {
        	unsubscribeFromMessages();
        }

		super.detach();
	}

	public static class ModifierRenderedAction implements Action1<RenderedMessage>
	{
		private final ChartModifierCollection collection;
		
		/**
		 * Private, so only the enclosing collection can create this handler.
		 */
		private ModifierRenderedAction(ChartModifierCollection collection)
		{
			this.collection = collection;
		}
		
		@Override
		public void execute(RenderedMessage message)
		{
			collection.onRenderSurfaceRendered(message);
		}		
	}
}
