/*
 * Tracks renderable series in a collection property and mirrors their selection state into a
 * separate selected-series collection. Each added series is attached, given a selection-change
 * listener and, if already selected, added to the selected collection. Each removed series loses
 * the listener, leaves the selected collection and is detached. Edits to the selected collection
 * are forwarded to the chart listener service under the listener id given at construction.
 */
package com.ixvevio.charting.utility.propertyHelpers;

import com.ixvevio.charting.visuals.changeListener.IChartListenerService;
import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeriesCore;
import com.ixvevio.charting.visuals.renderableSeries.RenderableSeriesChangeListener;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.framework.IAttachable;
import com.ixvevio.core.observable.CollectionChangedEventArgs;
import com.ixvevio.core.observable.ICollectionObserver;
import com.ixvevio.core.observable.ObservableCollection;

public class RenderableSeriesPropertyHelper<E extends IRenderableSeriesCore> extends AttachableCollectionPropertyHelper<E>
{
    private final ObservableCollection b;
    private final RenderableSeriesChangeListener d;
    private final ICollectionObserver e;
    private final int c;

    public RenderableSeriesPropertyHelper(IPropertyHolder holder, int propertyId, ObservableCollection<E> selectedSeries, int listenerId)
    {
        super(holder, propertyId);
        // Adds or removes the series whenever its selection flag changes, so the selected
        // collection follows later toggles and not only the state at attach time.
        this.d = new RenderableSeriesChangeListener()
        {
            @Override
            public void onRenderableSeriesChanged(IRenderableSeriesCore target)
            {
                if (target.getIsSelected())
                {
                    RenderableSeriesPropertyHelper.this.b.add(target);
                }
                else
                {
                    RenderableSeriesPropertyHelper.this.b.remove(target);
                }
            }
        };

        this.e = new ICollectionObserver<E>()
        {
            @Override
            public void onCollectionChanged(ObservableCollection sender, CollectionChangedEventArgs args)
            {
                // Looked up per event through the holder, so it uses whatever service container
                // the holder returns at that moment.
                IChartListenerService listenerService = RenderableSeriesPropertyHelper.this.f.getServices().getService(IChartListenerService.class);
                listenerService.onCollectionChanged(RenderableSeriesPropertyHelper.this.c, args);
            }
        };
        this.b = selectedSeries;
        this.c = listenerId;
        selectedSeries.addObserver(e);
    }

    public static ObservableCollection f(RenderableSeriesPropertyHelper helper)
    {
        return helper.b;
    }

    public static int h(RenderableSeriesPropertyHelper helper)
    {
        return helper.c;
    }

    @Override
    public final void b(Object oldItem)
    {
        IRenderableSeriesCore element = (IRenderableSeriesCore) oldItem;
        // With the listener gone, later selection changes on the removed series no longer edit the
        // selected collection.
        element.removeIsSelectedChangeListener(d);
        b.remove(element);
        element.detach();
    }

    @Override
    public final void d(IServiceContainer services, IAttachable target)
    {
        // The inherited untyped add path arrives here through d, so every added series goes
        // through the typed a below.
        a((IRenderableSeriesCore) target, services);
    }

    @Override
    public final void b(IAttachable target)
    {
        IRenderableSeriesCore element = (IRenderableSeriesCore) target;
        element.removeIsSelectedChangeListener(d);
        b.remove(element);
        element.detach();
    }

    public final void a(IRenderableSeriesCore newItem, IServiceContainer services)
    {
        newItem.attachTo(services);
        // Removing before adding keeps a series that is attached again from being registered twice
        // by this helper.
        newItem.removeIsSelectedChangeListener(d);
        newItem.addIsSelectedChangeListener(d);
        // The contains check stops a series already listed as selected from being added a second
        // time.
        if (newItem.getIsSelected() && !b.contains(newItem))
        {
            b.add(newItem);
        }
    }
}
