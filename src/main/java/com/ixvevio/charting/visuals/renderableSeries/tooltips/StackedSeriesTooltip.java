/*
 * Acts as a stacked-series tooltip that shows just one child tooltip at a time. update picks the
 * active child, and invalidate, placeInto, removeFrom, requestLayout and the color setters forward
 * only to that child, doing nothing while none is chosen. The children come from the base class's
 * projection of the stacked series onto their own tooltips.
 */
package com.ixvevio.charting.visuals.renderableSeries.tooltips;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.view.View;

import com.ixvevio.charting.visuals.renderableSeries.IStackedRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.HitTestInfo;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.StackedSeriesInfo;
import com.ixvevio.core.common.Action2;
import com.ixvevio.core.framework.IViewContainer;
import com.ixvevio.core.observable.ProjectionCollection;

public class StackedSeriesTooltip extends StackedSeriesTooltipBase {

    /**
     * Null until update finds a hit child, and reset to null by clear.
     */
    private ISeriesTooltip activeTooltip;

    public StackedSeriesTooltip(StackedSeriesInfo seriesInfo) {
        super(seriesInfo);
    }

    @Override
    public void clear() {
        super.clear();
        activeTooltip = null;
    }

    @Override
    public void update(HitTestInfo mainInfo, boolean isHit) {
        // The base update runs first, so every child's series info and hit flag are current before
        // they are inspected below.
        super.update(mainInfo, isHit);
        ProjectionCollection<ISeriesTooltip, IStackedRenderableSeries> stackedSeriesTooltips = this.tooltips;
        for (int i = 0, size = stackedSeriesTooltips.size(); i < size; i++) {
            ISeriesTooltip stackedSeriesTooltip = stackedSeriesTooltips.get(i);
            // The first child in collection order whose info is hit and which owns the hit series
            // wins; when none matches, the previous choice is left unchanged.
            if (stackedSeriesTooltip.getSeriesInfo().isHit && stackedSeriesTooltip.containsHitRenderableSeries(mainInfo.hitRenderableSeries)) {
                activeTooltip = stackedSeriesTooltip;
                break;
            }
        }
    }

    @Override
    public void invalidate() {
        if (activeTooltip != null) {
            activeTooltip.invalidate();
        }
    }

    @Override
    public void removeFrom(IViewContainer viewContainer) {
        if (activeTooltip != null) {
            activeTooltip.removeFrom(viewContainer);
        }
    }

    @Override
    public void placeInto(IViewContainer viewContainer) {
        if (activeTooltip != null) {
            activeTooltip.placeInto(viewContainer);
        }
    }

    @Override
    public void updateTooltip(Action2<View, PointF> updateView, PointF point) {
    }

    @Override
    public void onDrawTooltipOverlay(Canvas canvas) {
    }

    @Override
    public void requestLayout() {
        if (activeTooltip != null) {
            activeTooltip.requestLayout();
        }
    }

    @Override
    public ISeriesTooltip func(IStackedRenderableSeries stackedRenderableSeries) {
        // Projection used by the base class's tooltips collection: each stacked series maps to the
        // tooltip its series info provider supplies.
        return stackedRenderableSeries.getSeriesInfoProvider().getSeriesTooltip();
    }

    @Override
    public void setTooltipBackgroundColor(int color) {
        if (activeTooltip != null) {
            activeTooltip.setTooltipBackgroundColor(color);
        }
    }

    @Override
    public void setTooltipTextColor(int color) {
        if (activeTooltip != null) {
            activeTooltip.setTooltipTextColor(color);
        }
    }

    @Override
    public void setTooltipStroke(int color) {
        if (activeTooltip != null) {
            activeTooltip.setTooltipStroke(color);
        }
    }
}
