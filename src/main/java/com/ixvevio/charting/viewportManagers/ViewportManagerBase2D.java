/*
 * Zooms a 2D surface to its data extents. X axes animate to their maximum range; Y axes then fit
 * either to the data inside those new X windows or, with no renderable series, to their own
 * maximum range. The X pass returns a map from axis id to a coordinate calculator built from each
 * X axis's maximum range, which is how the Y pass learns the windows. Non-animated variants pass a
 * duration of 0, and each entry point that does any work runs it under this manager's update
 * suspension.
 */
package com.ixvevio.charting.viewportManagers;

import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.visuals.IIxveVioSurface;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.core.framework.IDisposable;
import com.ixvevio.core.utility.ListUtil;
import com.ixvevio.core.utility.IxveVioDebugLogger;
import com.ixvevio.data.model.IRange;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class ViewportManagerBase2D<TParentSurface extends IIxveVioSurface> extends ViewportManagerBase<TParentSurface>
{
    @Override
    public void animateZoomExtents(long duration)
    {
        a(duration);
    }

    @Override
    public void animateZoomExtentsX(long duration)
    {
        final IDisposable ignored = suspendUpdates();
        try
        {
            b(duration);
        }
        finally
        {
            ignored.dispose();
        }
    }

    @Override
    public void animateZoomExtentsY(long duration)
    {
        // Passes null instead of X windows, so when series are present getWindowedYRange receives
        // null rather than ranges from an X zoom.
        a(null, duration);
    }

    @Override
    public void zoomExtents()
    {
        a(0L);
    }

    @Override
    public void zoomExtentsX()
    {
        final IDisposable ignored = suspendUpdates();
        try
        {
            // b does not suspend updates itself, so the X-only paths supply the suspension here.
            b(0L);
        }
        finally
        {
            ignored.dispose();
        }
    }

    @Override
    public void zoomExtentsY()
    {
        a(null, 0L);
    }

    private void a(long duration)
    {
        // Unlike the X-only and Y-only paths, a full zoom needs at least one X and one Y axis and
        // returns otherwise.
        if (!isAttached() || ListUtil.isNullOrEmpty(((IIxveVioSurface) d).getXAxes()) ||
                ListUtil.isNullOrEmpty(((IIxveVioSurface) d).getYAxes()))
        {
            return;
        }

        IxveVioDebugLogger.instance().writeLine("IxveVioSurface", "zoomExtents() called");
        final IDisposable ignored = suspendUpdates();
        try
        {
            // X runs first because the Y fit reads the calculators for the new X ranges, not the
            // visible ranges from before the zoom.
            final Map xWindows = b(duration);
            a(xWindows, duration);
        }
        finally
        {
            ignored.dispose();
        }
    }

    private Map b(long duration)
    {
        if (!isAttached())
        {
            return Collections.emptyMap();
        }

        IxveVioDebugLogger.instance().writeLine("IxveVioSurface", "zoomExtentsX() called");
        final HashMap xWindows = new HashMap();
        for (IAxis axis : ((IIxveVioSurface) d).getXAxes())
        {
            IRange range = axis.getMaximumRange(true);
            ICoordinateCalculator calc = axis.createCoordinateCalculatorFrom(range);
            axis.animateVisibleRangeTo(range, duration);
            xWindows.put(axis.getAxisId(), calc);
        }
        return xWindows;
    }

    private void a(Map xWindows, long duration)
    {
        if (!isAttached())
        {
            return;
        }

        IxveVioDebugLogger.instance().writeLine("IxveVioSurface", "zoomExtentsY() called");
        final boolean hasSeries = !(ListUtil.isNullOrEmpty(((IIxveVioSurface) d).getRenderableSeries()));
        final IDisposable ignored = suspendUpdates();
        try
        {
            for (IAxis axis : ((IIxveVioSurface) d).getYAxes())
            {
                // With series present, the Y range comes from the X windows map; an empty or null
                // series list falls back to the axis's maximum range.
                IRange range = hasSeries ? axis.getWindowedYRange(xWindows) : axis.getMaximumRange();
                axis.animateVisibleRangeTo(range, duration);
            }
        }
        finally
        {
            ignored.dispose();
        }
    }
}
