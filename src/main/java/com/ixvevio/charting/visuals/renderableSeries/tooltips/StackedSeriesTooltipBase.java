/*
 * Groups the tooltips of several stacked series behind one tooltip interface. The constructor
 * projects the stacked info's series list into a live collection of child tooltips using this
 * object's func, and an observer keeps each child attached to a private service container while it
 * is in that list. update refreshes the shared stacked info, then updates visible children and
 * clears hidden ones. The group's attachment state is that of the private container, and children
 * are attached to that container rather than to the services passed to attachTo.
 */
package com.ixvevio.charting.visuals.renderableSeries.tooltips;

import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeriesCore;
import com.ixvevio.charting.visuals.renderableSeries.IStackedRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.HitTestInfo;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.SeriesInfo;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.StackedSeriesInfo;
import com.ixvevio.core.AttachableServiceContainer;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.common.Func1;
import com.ixvevio.core.observable.CollectionChangedEventArgs;
import com.ixvevio.core.observable.ICollectionObserver;
import com.ixvevio.core.observable.ObservableCollection;
import com.ixvevio.core.observable.ProjectionCollection;

public abstract class StackedSeriesTooltipBase implements ISeriesTooltip, Func1<IStackedRenderableSeries, ISeriesTooltip> {

    /**
     * Projection of the stacked info's renderableSeries list; subclasses iterate it to fan out
     * calls to every child.
     */
    public final ProjectionCollection<ISeriesTooltip, IStackedRenderableSeries> tooltips;

    private final StackedSeriesInfo seriesInfo;
    /**
     * Parent that every projected child tooltip is attached to.
     */
    private final AttachableServiceContainer serviceContainer = new AttachableServiceContainer();

    public StackedSeriesTooltipBase(final StackedSeriesInfo stackedSeriesInfo) {
        this.seriesInfo = stackedSeriesInfo;

        this.tooltips = new ProjectionCollection<ISeriesTooltip, IStackedRenderableSeries>(stackedSeriesInfo.renderableSeries, this);
        this.tooltips.addObserver(new ICollectionObserver<ISeriesTooltip>() {
            @Override
            public void onCollectionChanged(ObservableCollection<ISeriesTooltip> sender, CollectionChangedEventArgs<ISeriesTooltip> args) {
                // Removed children are detached before new ones are attached, so a replaced
                // tooltip is released first.
                for (ISeriesTooltip tooltip : args.getOldItems())
                    tooltip.detach();

                for (ISeriesTooltip tooltip : args.getNewItems())
                    tooltip.attachTo(serviceContainer);
            }
        });
    }

    @Override
    public void update(HitTestInfo mainInfo, boolean isHit) {
        seriesInfo.update(mainInfo, isHit);

        ProjectionCollection<ISeriesTooltip, IStackedRenderableSeries> stackedSeriesTooltips = this.tooltips;
        for (int i = 0, size = stackedSeriesTooltips.size(); i < size; i++) {
            ISeriesTooltip stackedSeriesTooltip = stackedSeriesTooltips.get(i);
            IRenderableSeriesCore renderableSeries = stackedSeriesTooltip.getRenderableSeries();
            // A child whose series is missing or hidden is cleared instead of updated, so it
            // cannot keep a stale hit from an earlier pass.
            if (renderableSeries != null && renderableSeries.getIsVisible())
                stackedSeriesTooltip.update(mainInfo, isHit);
            else
                stackedSeriesTooltip.clear();
        }
    }

    @Override
    public boolean containsHitRenderableSeries(IRenderableSeries renderableSeries) {
        // Checks membership in the stacked info's series list, not whether that series was hit.
        return seriesInfo.renderableSeries.contains(renderableSeries);
    }

    @Override
    public void clear() {
        // Clears only the shared stacked info; the children are not cleared here.
        seriesInfo.clear();
    }

    @Override
    public void applyThemeProvider(IThemeProvider themeProvider) {
        ProjectionCollection<ISeriesTooltip, IStackedRenderableSeries> stackedSeriesTooltips = this.tooltips;
        for (int i = 0, size = stackedSeriesTooltips.size(); i < size; i++) {
            stackedSeriesTooltips.get(i).applyThemeProvider(themeProvider);
        }
    }

    @Override
    public IRenderableSeries getRenderableSeries() {
        return seriesInfo.getRenderableSeries();
    }

    @Override
    public SeriesInfo getSeriesInfo() {
        return seriesInfo;
    }

    @Override
    public final boolean isAttached() {
        return serviceContainer.isAttached();
    }

    @Override
    public void attachTo(IServiceContainer services) {
        serviceContainer.attachTo(services);
    }

    @Override
    public void detach() {
        serviceContainer.detach();
    }
}
