/*
 * Base viewport manager that binds to a surface taken from a service container, forwards
 * invalidation to that surface while attached, and applies auto-ranging to axes. Attachment state
 * is a flag set by attachTo and cleared by detach, and invalidation calls are ignored while it is
 * false. The axis operations do nothing while this manager is suspended and run with the axis's
 * own updates suspended. They hand any Exception to the debug logger rather than letting it reach
 * the caller. Three hooks are empty and non-final so subclasses can fill them.
 */
package com.ixvevio.charting.viewportManagers;

import com.valvonix.auth.domain.interactor.AuthUtils;
import com.ixvevio.charting.visuals.IIxveVioSurface;
import com.ixvevio.charting.visuals.IIxveVioSurfaceBase;
import com.ixvevio.charting.visuals.axes.AutoRange;
import com.ixvevio.charting.visuals.axes.IAxisCore;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.framework.IUpdateSuspender;
import com.ixvevio.core.framework.UpdateSuspender;
import com.ixvevio.core.utility.IxveVioDebugLogger;
import com.ixvevio.data.model.IRange;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class ViewportManagerBase<TParentSurface extends IIxveVioSurfaceBase> implements IViewportManager
{
    /**
     * Per-instance counter exposed through getUpdateSuspenderCount; being atomic, it can be
     * changed without extra locking.
     */
    private final AtomicInteger c = new AtomicInteger();
    private final Class b;
    private boolean a;
    /**
     * Surface resolved in attachTo and nulled in detach. Here and in ViewportManagerBase2D it is
     * only dereferenced after checking the attached flag.
     */
    public IIxveVioSurfaceBase d;

    @SuppressWarnings("unchecked")
    public ViewportManagerBase()
    {
        // attachTo always looks up IIxveVioSurface, whatever TParentSurface is.
        b = IIxveVioSurface.class;
    }

    @Override
    public void attachTo(IServiceContainer services)
    {
        //noinspection unchecked
        d = (IIxveVioSurfaceBase) services.getService(b);
        // The flag is set even if the lookup returned null, so attachment state reflects the call,
        // not the lookup result.
        a = true;
    }

    @Override
    public void decrementSuspend()
    {

    }

    @Override
    public void detach()
    {
        d = null;
        a = false;
    }

    @Override
    public final boolean getIsSuspended()
    {
        return UpdateSuspender.getIsSuspended(this);
    }

    @Override
    public final AtomicInteger getUpdateSuspenderCount()
    {
        return c;
    }

    @Override
    public final void invalidateElement()
    {
        if (a)
        {
            d.invalidateElement();
        }
    }

    @Override
    public final void invalidateParentSurface()
    {
        if (a)
        {
            // Same forwarding as invalidateElement: the whole surface is invalidated.
            d.invalidateElement();
        }
    }

    @Override
    public boolean isAttached()
    {
        return a;
    }

    @Override
    public void onVisibleRangeChanged(IAxisCore sender, IRange oldRange, IRange newRange, boolean isAnimating)
    {
    }

    @Override
    public final IUpdateSuspender suspendUpdates()
    {
        return new UpdateSuspender(this);
    }

    @Override
    public void resumeUpdates(IUpdateSuspender suspender)
    {
    }

    @Override
    public final void tryPerformAutoRange(IAxisCore axis)
    {
        // A suspended manager returns without touching the axis.
        if (getIsSuspended())
        {
            return;
        }

        try
        {
            final IUpdateSuspender suspender = axis.suspendUpdates();
            try
            {
                // With resume-on-close turned off, closing this suspender at the end does not
                // resume the axis.
                suspender.setResumeTargetOnClose(false);

                final AutoRange autoRange = axis.getAutoRange();
                // Always re-ranges on every call. Once re-ranges only while the visible range is
                // invalid or still the default, so an axis set to Once whose visible range is
                // valid and not the default is left unchanged.
                if (autoRange == AutoRange.Always || (autoRange == AutoRange.Once && (!axis.hasValidVisibleRange() || axis.hasDefaultVisibleRange())))
                {
                    if (axis.getAutoRange() == AutoRange.Always || axis.getAutoRange() == AutoRange.Once)
                    {
                        IRange maxRange = axis.getMaximumRange(true);
                        // The visible range is changed in place to the maximum range only when one
                        // exists and is defined; otherwise the axis keeps its current range.
                        if (maxRange != null && maxRange.getIsDefined())
                        {
                            axis.getVisibleRange().setMinMaxDouble(maxRange.getMinAsDouble(), maxRange.getMaxAsDouble());
                        }
                    }
                }
            }
            catch (Throwable e)
            {
                // release the suspender, keeping the original failure if closing fails too
                if (suspender != null)
                {
                    try
                    {
                        AuthUtils.close(suspender);
                    }
                    catch (Throwable e1)
                    {
                        e.addSuppressed(e1);
                    }
                }
                throw e;
            }
            AuthUtils.close(suspender);
        }
        catch (Exception ex)
        {
            // Logged and swallowed, so an Exception from auto-ranging does not reach the caller.
            IxveVioDebugLogger.instance().handleException(ex);
        }
    }

    @Override
    public final void updateXAxis(IAxisCore axis)
    {
        if (getIsSuspended())
        {
            return;
        }

        try
        {
            final IUpdateSuspender suspender = axis.suspendUpdates();
            try
            {
                // Besides the suspended check, this only opens and closes an axis suspender with
                // resume-on-close off; the axis range is not changed here.
                suspender.setResumeTargetOnClose(false);
            }
            catch (Throwable e)
            {
                if (suspender != null)
                {
                    try
                    {
                        AuthUtils.close(suspender);
                    }
                    catch (Throwable e1)
                    {
                        e.addSuppressed(e1);
                    }
                }
                throw e;
            }
            AuthUtils.close(suspender);
        }
        catch (Exception ex)
        {
            IxveVioDebugLogger.instance().handleException(ex);
        }
    }

    @Override
    public final void updateYAxis(IAxisCore axis)
    {
        if (getIsSuspended())
        {
            return;
        }

        try
        {
            final IUpdateSuspender suspender = axis.suspendUpdates();
            try
            {
                // Same sequence as updateXAxis, applied to a Y axis.
                suspender.setResumeTargetOnClose(false);
            }
            catch (Throwable e)
            {
                if (suspender != null)
                {
                    try
                    {
                        AuthUtils.close(suspender);
                    }
                    catch (Throwable e1)
                    {
                        e.addSuppressed(e1);
                    }
                }
                throw e;
            }
            AuthUtils.close(suspender);
        }
        catch (Exception ex)
        {
            IxveVioDebugLogger.instance().handleException(ex);
        }

    }
}
