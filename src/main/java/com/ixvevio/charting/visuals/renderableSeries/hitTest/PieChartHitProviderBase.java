/*
 * Base for pie and donut hit providers. attachTo fetches the pie series from the service container
 * and stores its current render pass data after passing it through Guard.instanceOf with the data
 * class given to the constructor, and detach drops that data. Subclasses read renderPassData in
 * their hit tests, so attachTo must run before them.
 */
package com.ixvevio.charting.visuals.renderableSeries.hitTest;

import com.ixvevio.charting.visuals.renderableSeries.IPieRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.data.IPieDonutRenderPassData;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.utility.Guard;

public abstract class PieChartHitProviderBase<T extends IPieDonutRenderPassData> implements IPieChartHitProvider {
    private final Class renderPassDataType;

    public IPieRenderableSeries renderableSeries;
    public IPieDonutRenderPassData renderPassData;

    private boolean attached;

    public PieChartHitProviderBase(Class renderPassDataType) {
        this.renderPassDataType = renderPassDataType;
    }

    @Override
    public void attachTo(IServiceContainer services) {
        renderableSeries = services.getService(IPieRenderableSeries.class);
        // The cast is needed because the field has the interface type; subclasses cast it again to
        // their concrete data class.
        renderPassData = (IPieDonutRenderPassData) Guard.instanceOf(renderableSeries.getCurrentRenderPassData(), renderPassDataType);
        attached = true;
    }

    @Override
    public void detach() {
        renderPassData = null;
        attached = false;
    }

    @Override
    public final boolean isAttached() {
        return attached;
    }
}
