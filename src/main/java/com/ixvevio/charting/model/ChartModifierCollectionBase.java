/*
 * Adds chart listener registration to the core modifier collection, so subclasses receive the
 * chart's collection and property change callbacks while attached. attachTo registers after the
 * items are attached. detach unregisters before the items are detached.
 */
package com.ixvevio.charting.model;

import com.ixvevio.charting.modifiers.IChartModifierCore;
import com.ixvevio.charting.visuals.changeListener.IChartListener;
import com.ixvevio.charting.visuals.changeListener.IChartListenerService;
import com.ixvevio.core.IServiceContainer;

import java.util.Collection;

public abstract class ChartModifierCollectionBase<T extends IChartModifierCore> extends ChartModifierCollectionCore<T> implements IChartListener
{
	public IChartListenerService listenerService;

    public ChartModifierCollectionBase() {
    }

    public ChartModifierCollectionBase(Collection<T> collection) {
        super(collection);
    }

    @Override public void attachTo(IServiceContainer services, boolean motionEventsEnabled) {
    	super.attachTo(services, motionEventsEnabled);

    	listenerService = services.getService(IChartListenerService.class);
		listenerService.addListener(this);
    }

    @Override public void detach() {
		// Requires an earlier attachTo, because listenerService is null otherwise.
		listenerService.removeListener(this);
		listenerService = null;

    	super.detach();
    	}
    }
