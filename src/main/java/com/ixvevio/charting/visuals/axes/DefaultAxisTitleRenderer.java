/*
 * Renders an axis title by delegating to one component chosen from the axis' title orientation.
 * onAxisAttached builds that component and wraps it in a margin decorator when needed. measure
 * caches the component's size for the layout manager, and onLayout and onDraw forward to it.
 * onAxisLayoutChanged rebuilds the component.
 */
package com.ixvevio.charting.visuals.axes;

import android.graphics.Rect;

import com.ixvevio.core.framework.DisposableBase;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IRenderContext2D;

final class DefaultAxisTitleRenderer extends AxisRendererBase implements IAxisTitleRenderer {
    private int measuredWidth;
    private int measuredHeight;

    private LayoutableAxisRendererComponent component;

    public DefaultAxisTitleRenderer() {
    }

    /**
     * Wraps the component only when at least one margin is positive. Example: margins 0, 4, 0, 0
     * give a decorator, while all zero or negative margins return the component unchanged.
     */
    private static LayoutableAxisRendererComponent withMargins(LayoutableAxisRendererComponent component, IAxis axis) {
        final int marginLeft = axis.getAxisTitleMarginLeft();
        final int marginTop = axis.getAxisTitleMarginTop();
        final int marginRight = axis.getAxisTitleMarginRight();
        final int marginBottom = axis.getAxisTitleMarginBottom();

        if (marginLeft > 0 ||
                marginTop > 0 ||
                marginRight > 0 ||
                marginBottom > 0) {
            return new MarginRendererComponentDecorator(component, marginLeft, marginTop, marginRight, marginBottom);
        }

        return component;
    }

    @Override
    public final void onAxisAttached(IAxis axis) {
        // Replaces the current component without disposing it; onAxisLayoutChanged calls
        // releaseResources first.
        final AxisTitleOrientation titleOrientation = axis.getAxisTitleOrientation();

        switch (titleOrientation) {
            case Horizontal:
                component = new HorizontalAxisTitleRendererComponent();
                break;
            case Vertical:
                component = new VerticalAxisTitleRendererComponent();
                break;
            case VerticalFlipped:
                component = new VerticalFlippedAxisTitleRendererComponent();
                break;
            case Auto:
                // Auto gives a horizontal axis horizontal text and any other axis the non-flipped
                // vertical component.
                component = axis.isHorizontalAxis() ?
                        new HorizontalAxisTitleRendererComponent() :
                        new VerticalAxisTitleRendererComponent();
                break;
        }

        component = withMargins(component, axis);
    }

    @Override
    public final int getDesiredHeight() {
        return measuredHeight;
    }

    @Override
    public final int getDesiredWidth() {
        return measuredWidth;
    }

    @Override
    public final void releaseResources() {
        DisposableBase.tryDispose(component);
        component = null;
    }

    @Override
    public void measure() {
        // Needs a component from onAxisAttached; it throws after releaseResources.
        component.measure(axis);
        measuredWidth = component.getMeasuredWidth();
        measuredHeight = component.getMeasuredHeight();
    }

    @Override
    public void onLayout(IAssetManager2D assetManager2D, Rect titleRect) {
        component.layout(titleRect, axis);
    }

    @Override
    public void onRenderSurfaceChanged() {
        component.onRenderSurfaceChanged();
    }

    @Override
    public void onDraw(IRenderContext2D renderContext, IAssetManager2D assetManager2D) {
        component.onDraw(renderContext, assetManager2D);
    }

    @Override
    public void onAxisLayoutChanged() {
        // Reattaching rebuilds the component with the current orientation and margins; this does
        // nothing while detached.
        if (isAttached()) {
            releaseResources();
            onAxisAttached(axis);
        }
    }
}
