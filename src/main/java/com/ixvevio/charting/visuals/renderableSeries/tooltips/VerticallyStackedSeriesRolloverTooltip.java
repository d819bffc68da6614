/*
 * Shows a tooltip for every series in a vertical stack at once: each view, layout, drawing and
 * color call is forwarded to every child tooltip in the projected collection, in collection order.
 * Updating, clearing, theming and attachment come from the base class, which updates visible
 * children and clears hidden ones, so the forwarded calls here reach cleared children too.
 */
package com.ixvevio.charting.visuals.renderableSeries.tooltips;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.view.View;

import com.ixvevio.charting.visuals.renderableSeries.IStackedRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.StackedSeriesInfo;
import com.ixvevio.core.common.Action2;
import com.ixvevio.core.framework.IViewContainer;
import com.ixvevio.core.observable.ProjectionCollection;

public class VerticallyStackedSeriesRolloverTooltip extends StackedSeriesTooltipBase {

    public VerticallyStackedSeriesRolloverTooltip(StackedSeriesInfo seriesInfo) {
        super(seriesInfo);
    }

    @Override
    public void invalidate() {
        // The size is read once before looping, so the collection must not change while the loop
        // runs; the same pattern holds for every loop below.
        ProjectionCollection<ISeriesTooltip, IStackedRenderableSeries> stackedSeriesTooltips = this.tooltips;
        for (int i = 0, size = stackedSeriesTooltips.size(); i < size; i++) {
            stackedSeriesTooltips.get(i).invalidate();
        }
    }

    @Override
    public void removeFrom(IViewContainer viewContainer) {
        ProjectionCollection<ISeriesTooltip, IStackedRenderableSeries> stackedSeriesTooltips = this.tooltips;
        for (int i = 0, size = stackedSeriesTooltips.size(); i < size; i++) {
            // Every child is removed, including ones whose series is hidden, matching placeInto
            // below.
            stackedSeriesTooltips.get(i).removeFrom(viewContainer);
        }
    }

    @Override
    public void placeInto(IViewContainer viewContainer) {
        ProjectionCollection<ISeriesTooltip, IStackedRenderableSeries> stackedSeriesTooltips = this.tooltips;
        for (int i = 0, size = stackedSeriesTooltips.size(); i < size; i++) {
            stackedSeriesTooltips.get(i).placeInto(viewContainer);
        }
    }

    @Override
    public void updateTooltip(Action2<View, PointF> updateView, PointF point) {
        ProjectionCollection<ISeriesTooltip, IStackedRenderableSeries> stackedSeriesTooltips = this.tooltips;
        for (int i = 0, size = stackedSeriesTooltips.size(); i < size; i++) {
            // The same callback and point are passed unchanged to each child tooltip.
            stackedSeriesTooltips.get(i).updateTooltip(updateView, point);
        }
    }

    @Override
    public void onDrawTooltipOverlay(Canvas canvas) {
        ProjectionCollection<ISeriesTooltip, IStackedRenderableSeries> stackedSeriesTooltips = this.tooltips;
        for (int i = 0, size = stackedSeriesTooltips.size(); i < size; i++) {
            // Each child draws its overlay onto the same canvas in collection order, so later
            // children paint over earlier ones where they overlap.
            stackedSeriesTooltips.get(i).onDrawTooltipOverlay(canvas);
        }
    }

    @Override
    public void requestLayout() {
        ProjectionCollection<ISeriesTooltip, IStackedRenderableSeries> stackedSeriesTooltips = this.tooltips;
        for (int i = 0, size = stackedSeriesTooltips.size(); i < size; i++) {
            stackedSeriesTooltips.get(i).requestLayout();
        }
    }

    @Override
    public ISeriesTooltip func(IStackedRenderableSeries stackedRenderableSeries) {
        // Same projection as the single-active variant: each stacked series maps to the tooltip
        // supplied by its series info provider.
        return stackedRenderableSeries.getSeriesInfoProvider().getSeriesTooltip();
    }

    @Override
    public void setTooltipBackgroundColor(int color) {
        ProjectionCollection<ISeriesTooltip, IStackedRenderableSeries> stackedSeriesTooltips = this.tooltips;
        for (int i = 0, size = stackedSeriesTooltips.size(); i < size; i++) {
            // One color is applied to all children, replacing any per-series fill a child set
            // earlier.
            stackedSeriesTooltips.get(i).setTooltipBackgroundColor(color);
        }
    }

    @Override
    public void setTooltipTextColor(int color) {
        ProjectionCollection<ISeriesTooltip, IStackedRenderableSeries> stackedSeriesTooltips = this.tooltips;
        for (int i = 0, size = stackedSeriesTooltips.size(); i < size; i++) {
            stackedSeriesTooltips.get(i).setTooltipTextColor(color);
        }
    }

    @Override
    public void setTooltipStroke(int color) {
        ProjectionCollection<ISeriesTooltip, IStackedRenderableSeries> stackedSeriesTooltips = this.tooltips;
        for (int i = 0, size = stackedSeriesTooltips.size(); i < size; i++) {
            stackedSeriesTooltips.get(i).setTooltipStroke(color);
        }
    }
}
