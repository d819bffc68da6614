/*
 * Modifier collection for pie charts that passes chart notifications on to every pie modifier.
 * Collection and property changes arrive by index from the chart listener service. Pie-rendered
 * and resized messages reach the modifiers through the event aggregator only when the collection
 * was attached with motion events enabled. detach unsubscribes before the base detach, which
 * clears the services that unsubscribeFromMessages reads.
 */
package com.ixvevio.charting.model;

import com.ixvevio.charting.modifiers.IPieChartModifier;
import com.ixvevio.charting.utility.ChangeListenerHelpers;
import com.ixvevio.charting.utility.ResizedMessage;
import com.ixvevio.charting.visuals.PieChartRenderedMessage;
import com.ixvevio.charting.visuals.renderableSeries.IPieSegment;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.common.Action1;
import com.ixvevio.core.observable.CollectionChangedEventArgs;
import com.ixvevio.core.utility.messaging.IEventAggregator;
import com.ixvevio.core.utility.messaging.MessageSubscriptionToken;

import java.util.Collection;

public class PieChartModifierCollection extends ChartModifierCollectionBase<IPieChartModifier>
{
	private final ModifierRenderedAction renderedAction = new ModifierRenderedAction(this);
	/**
	 * Uses the same resized handler class as ChartModifierCollection, which hands this collection
	 * to ChangeListenerHelpers.
	 */
	private final ModifierResizedAction resizedAction = new ModifierResizedAction(this);

	private MessageSubscriptionToken renderedToken;
	private MessageSubscriptionToken resizedToken;
	
    public PieChartModifierCollection()
    {
    	super();
    }
    
    public PieChartModifierCollection(Collection<IPieChartModifier> col)
    {
    	super(col);
    }

    private void subscribeToMessages(IServiceContainer services)
    {
		IEventAggregator messageBus = services.getService(IEventAggregator.class);
		// Subscribes to PieChartRenderedMessage rather than RenderedMessage, so the handler ends
		// in onPieRenderSurfaceRendered.
		renderedToken = messageBus.subscribe(PieChartRenderedMessage.class, renderedAction);
		resizedToken = messageBus.subscribe(ResizedMessage.class, resizedAction);
    }

    private void unsubscribeFromMessages()
    {
    	IEventAggregator messageBus = getServices().getService(IEventAggregator.class);
		messageBus.unsubscribe(renderedToken);
		messageBus.unsubscribe(resizedToken);
    }

    public final void onPieRenderSurfaceRendered(PieChartRenderedMessage message)
    {
        for (int i = 0, size = this.size(); i < size; i++)
        {
            this.get(i).onPieRenderSurfaceRendered(message);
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
        // Uses the same condition as attachTo, so tokens are removed only when they exist.
        if (isMotionEventsEnabled())
        {
        	unsubscribeFromMessages();
        }

		super.detach();
	}
	
	@Override
	public void onCollectionChanged(int index, CollectionChangedEventArgs<?> e) 
	{
		// Index 0 is renderable series, 1 is selected series, 2 is segments and 3 is selected
		// segments. Other indexes are ignored.
		switch(index)
		{
		case 0:
			ChangeListenerHelpers.onRenderableSeriesCollectionChanged(this, (CollectionChangedEventArgs) e);
			break;
		case 1:
			ChangeListenerHelpers.onSelectedSeriesCollectionChanged(this, (CollectionChangedEventArgs) e);
			break;
		case 2:
			onSegmentsCollectionChanged((CollectionChangedEventArgs<IPieSegment>) e);
			break;
		case 3:
			onSelectedSegmentsCollectionChanged((CollectionChangedEventArgs<IPieSegment>) e);
			break;
		}
	}


	@Override
	public void onPropertyChanged(int propertyIndex) 
	{
		// Only indexes 0 and 2 have drastic-change handlers. Indexes 1, 3 and any other index are
		// ignored.
		switch(propertyIndex)
		{
		case 0:
			ChangeListenerHelpers.onRenderableSeriesDrasticallyChanged(this);
			break;
		case 2:
			onSegmentCollectionDrasticallyChanged();
			break;
		}
	}


	/**
	 * Each pie modifier is told that the whole segment collection changed, with no event details.
	 */
	public final void onSegmentCollectionDrasticallyChanged() 
	{
        for (int i = 0, size = this.size(); i < size; i++)
        {
            this.get(i).onSegmentCollectionDrasticallyChanged();
        }
	}
	
	public final void onSegmentsCollectionChanged(CollectionChangedEventArgs<IPieSegment> e)
	{
        for (int i = 0, size = this.size(); i < size; i++)
        {
            this.get(i).onSegmentsCollectionChanged(e);
        }
	}
	
	public final void onSelectedSegmentsCollectionChanged(CollectionChangedEventArgs<IPieSegment> e)
	{
        for (int i = 0, size = this.size(); i < size; i++)
        {
            this.get(i).onSelectedSegmentsCollectionChanged(e);
        }
	}

	public static class ModifierRenderedAction implements Action1<PieChartRenderedMessage>
	{
		private final PieChartModifierCollection collection;
		
		/**
		 * Public here, unlike the private constructor of the ChartModifierCollection handler.
		 */
		public ModifierRenderedAction(PieChartModifierCollection collection)
		{
			this.collection = collection;
		}
		
		@Override
		public void execute(PieChartRenderedMessage message)
		{
			collection.onPieRenderSurfaceRendered(message);
		}		
	}


}
