/*
 * Base for axis drawables that store the width and height they measured, set by subclasses through
 * setMeasuredDimensions and read back by callers.
 */
package com.ixvevio.charting.visuals.axes;

import com.ixvevio.charting.visuals.rendering.IRenderSurfaceChangedListener;
import com.ixvevio.core.framework.DisposableBase;
import com.ixvevio.drawing.common.IDrawable;

abstract class AxisRendererComponent extends DisposableBase implements IDrawable, IRenderSurfaceChangedListener {
    private int measuredWidth;
    private int measuredHeight;

    public final int getMeasuredHeight() {
        return measuredHeight;
    }

    public final int getMeasuredWidth() {
        return measuredWidth;
    }

    @Override
    public void onRenderSurfaceChanged() {
        // A change of render surface disposes the component.
        dispose();
    }

    public final void setMeasuredDimensions(int measuredWidth, int measuredHeight) {
        this.measuredWidth = measuredWidth;
        this.measuredHeight = measuredHeight;
    }
}
