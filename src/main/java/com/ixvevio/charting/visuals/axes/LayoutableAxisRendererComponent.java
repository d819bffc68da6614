/*
 * Adds measure and layout steps, given the axis and its rectangle, to an axis renderer component.
 */
package com.ixvevio.charting.visuals.axes;

import android.graphics.Rect;

abstract class LayoutableAxisRendererComponent extends AxisRendererComponent
{
    public abstract void measure(IAxis axis);
    public abstract void layout(Rect axisRect, IAxis axis);
}
