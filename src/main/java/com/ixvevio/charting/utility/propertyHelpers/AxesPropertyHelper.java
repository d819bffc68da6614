/*
 * Routes axis collection changes through the surface's layout manager instead of attaching axes
 * directly. Each change callback looks the layout manager up, lets the base loops call the
 * overrides here, then clears it again. The overlay flag chosen at construction is passed with
 * every axis that gets attached.
 */
package com.ixvevio.charting.utility.propertyHelpers;

import com.ixvevio.charting.layoutManagers.ILayoutManager;
import com.ixvevio.charting.visuals.IIxveVioSurface;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.framework.IAttachable;
import com.ixvevio.core.observable.CollectionChangedEventArgs;
import com.ixvevio.core.observable.ObservableCollection;

public class AxesPropertyHelper extends AttachableCollectionPropertyHelper<IAxis>
{
    /**
     * Holds the layout manager only for the span of a change callback. The four overrides below
     * dereference it, so they must run inside onCollectionChanged or
     * onCollectionDrasticallyChanged.
     */
    private ILayoutManager c;
    private final boolean b;

    public AxesPropertyHelper(IPropertyHolder holder, int propertyId, boolean overlay)
    {
        super(holder, propertyId);
        this.b = overlay;
    }

    @Override
    public final void a(Object newItem, IServiceContainer services)
    {
        c.attachAxis((IAxis) newItem, b);
    }

    @Override
    public final void b(Object oldItem)
    {
        c.detachAxis((IAxis) oldItem);
    }

    @Override
    public final void d(IServiceContainer services, IAttachable target)
    {
        c.attachAxis((IAxis) target, b);
    }

    @Override
    public final void b(IAttachable target)
    {
        c.detachAxis((IAxis) target);
    }

    @Override
    public void onCollectionChanged(ObservableCollection<IAxis> collection, CollectionChangedEventArgs<IAxis> args) throws Exception
    {
        // Assumes the holder is an IIxveVioSurface. The layout manager is fetched again on each
        // change, so the current one is used.
        this.c = ((IIxveVioSurface) f).getLayoutManager();
        super.onCollectionChanged(collection, args);
        // Dropped once the base loops are done, so no reference to the manager is kept between
        // changes.
        this.c = null;
    }

    @Override
    public void onCollectionDrasticallyChanged(ObservableCollection<IAxis> oldCollection, ObservableCollection<IAxis> newCollection)
    {
        this.c = ((IIxveVioSurface) f).getLayoutManager();
        super.onCollectionDrasticallyChanged(oldCollection, newCollection);
        this.c = null;
    }
}
