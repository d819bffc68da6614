/*
 * Handles a change of a single-valued property. With the holder's updates suspended, it calls b
 * when there was an old value and a when there is a new one, then invalidates the holder. It then
 * reports the property id to the chart listener service if one is registered.
 */
package com.ixvevio.charting.utility.propertyHelpers;

import com.ixvevio.charting.visuals.changeListener.IChartListenerService;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.framework.IDisposable;

public abstract class PropertyHelper<E>
{
    public final IPropertyHolder b;
    private final int a;

    public PropertyHelper(IPropertyHolder holder, int propertyId)
    {
        this.b = holder;
        this.a = propertyId;
    }

    public final void onPropertyChanged(E oldValue, E newValue)
    {
        IPropertyHolder holder = this.b;
        final IServiceContainer services = holder.getServices();
        final IChartListenerService listenerService = services.getService(IChartListenerService.class);
        final IDisposable ignored = holder.suspendUpdates();
        try
        {
            // The null checks pick the hooks: null to a value calls only a, a value to null calls
            // only b, and null to null calls neither but still invalidates and notifies.
            if (oldValue != null)
            {
                b();
            }
            if (newValue != null)
            {
                a();
            }
            holder.invalidateElement();
        }
        finally
        {
            ignored.dispose();
            if (listenerService != null)
            {
                listenerService.onPropertyChanged(a);
            }
        }
    }

    public abstract void a();

    public abstract void b();
}
