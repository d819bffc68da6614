/*
 * Resolves its axis from a service container on attach and, on each request, builds a new AxisInfo
 * and a new AxisTooltip around it; detach drops the axis reference so isAttached returns false.
 */
package com.ixvevio.charting.visuals.axes;

import android.content.Context;

import com.ixvevio.charting.modifiers.RolloverModifier;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.utility.Guard;

public class DefaultAxisInfoProvider implements IAxisInfoProvider {
    public IAxis axis;

    @Override
    public boolean isAttached() {
        return axis != null;
    }

    @Override
    public void attachTo(IServiceContainer serviceContainer) {
        this.axis = serviceContainer.getService(IAxis.class);
    }

    @Override
    public void detach() {
        axis = null;
    }

    @Override
    public AxisInfo getAxisInfo() {
        return new AxisInfo(this.axis);
    }

    @Override
    public final IAxisTooltip getAxisTooltip() {
        // Without a modifier class, RolloverModifier is passed.
        return this.getAxisTooltip(RolloverModifier.class);
    }

    @Override
    public final IAxisTooltip getAxisTooltip(Class<?> modifierClass) {
        // Requires attachment: with axis null this line throws a NullPointerException.
        Context context = this.axis.getContext();
        AxisInfo axisInfo = this.getAxisInfo();

        Guard.notNull(context, "context");

        return new AxisTooltip(context, axisInfo);
    }
}
