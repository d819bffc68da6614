/*
 * Attaches each item added to a watched collection to the holder's services and detaches each
 * removed item. It does this by routing the untyped add and remove callbacks from
 * CollectionPropertyHelper into typed overloads that subclasses can replace.
 */
package com.ixvevio.charting.utility.propertyHelpers;

import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.framework.IAttachable;

public class AttachableCollectionPropertyHelper<E extends IAttachable> extends CollectionPropertyHelper<E>
{
    public AttachableCollectionPropertyHelper(IPropertyHolder holder, int propertyId)
    {
        super(holder, propertyId);
    }

    @Override
    public void a(Object newItem, IServiceContainer services)
    {
        // A subclass that overrides the typed d also changes this untyped add path, because both
        // end up in d.
        d(services, (IAttachable) newItem);
    }

    public void d(IServiceContainer services, IAttachable item)
    {
        item.attachTo(services);
    }

    // forwards untyped items to the typed overload
    @Override
    public void b(Object oldItem)
    {
        b((IAttachable) oldItem);
    }

    public void b(IAttachable item)
    {
        item.detach();
    }
}
