/*
 * Base for axis renderers attached through a service container: attachTo looks up the axis
 * service, sets the attached flag and then passes the axis to onAxisAttached. Both detach and
 * dispose call releaseResources, but only detach also clears the axis and the flag.
 */
package com.ixvevio.charting.visuals.axes;

import com.ixvevio.charting.visuals.rendering.IRenderSurfaceChangedListener;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.framework.DisposableBase;
import com.ixvevio.core.framework.IAttachable;
import com.ixvevio.core.framework.IDisposable;

abstract class AxisRendererBase extends DisposableBase implements IAttachable, IRenderSurfaceChangedListener, IDisposable {
    public IAxis axis;
    private boolean attached;

    @Override
    public void attachTo(IServiceContainer services) {
        final IAxis axis = this.axis = services.getService(IAxis.class);
        attached = true;

        onAxisAttached(axis);
    }

    @Override
    public void detach() {
        releaseResources();

        axis = null;
        attached = false;
    }

    @Override
    public void dispose() {
        releaseResources();
    }

    @Override
    public final boolean isAttached() {
        return attached;
    }

    public abstract void releaseResources();
    public abstract void onAxisAttached(IAxis axis);
}
