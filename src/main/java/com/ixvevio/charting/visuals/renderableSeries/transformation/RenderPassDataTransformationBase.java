/*
 * Applies a per-series transformation to render pass data of one expected type, binding to a
 * series through a service container. attachTo looks up the series, takes its current render pass
 * data, checks it against the type given to the constructor and calls prepare under the data's
 * read lock. After that, onRenderPassDataChanged re-runs prepare then onDataChanged, and transform
 * runs onTransform, both only while attached. detach runs onDetach under the same read lock and
 * clears the shared series and data references.
 */
package com.ixvevio.charting.visuals.renderableSeries.transformation;

import com.ixvevio.charting.utility.IReadWriteLock;
import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.data.ISeriesRenderPassData;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.utility.Guard;

public abstract class RenderPassDataTransformationBase<TRenderPassData extends ISeriesRenderPassData> implements IRenderPassDataTransformation {

    // ------------------------------------------------------------------------
    //   Members
    // ------------------------------------------------------------------------

    private IRenderableSeries renderableSeries;

    /**
     * Class the series' current render pass data is checked against in attachTo.
     */
    private final Class renderPassDataType;

    /**
     * Set in attachTo, cleared in detach; gates onRenderPassDataChanged and transform.
     */
    private boolean attached;

    // ------------------------------------------------------------------------
    //   Properties
    // ------------------------------------------------------------------------

    public ISeriesRenderPassData renderPassData;

    // ------------------------------------------------------------------------
    //   Construction
    // ------------------------------------------------------------------------

    public RenderPassDataTransformationBase(final Class renderPassDataType) {
        this.renderPassDataType = renderPassDataType;
    }

    // ------------------------------------------------------------------------
    //   Public Methods
    // ------------------------------------------------------------------------

    @Override
    public void attachTo(final IServiceContainer services) {
        renderableSeries = services.getService(IRenderableSeries.class);
        ISeriesRenderPassData renderPassData = renderableSeries.getCurrentRenderPassData();
        // The field receives the value returned by Guard.instanceOf for the requested type, while
        // the validity check below reads the unchecked local.
        this.renderPassData = (ISeriesRenderPassData) Guard.instanceOf(renderPassData, renderPassDataType);
        // Marked attached even when the data is invalid and prepare is skipped, so later
        // onRenderPassDataChanged calls still reach prepare.
        attached = true;
        if (renderPassData.isValid()) {
            // prepare reads the data, so it holds the read lock and releases it in finally even if
            // prepare throws.
            IReadWriteLock lock = this.renderPassData.getLock();
            lock.readLock();
            try {
                prepare();
            } finally {
                lock.readUnlock();
            }
        }
    }

    @Override
    public void detach() {
        // Requires a prior attachTo, because the lock comes from the attached render pass data.
        IReadWriteLock lock = renderPassData.getLock();
        lock.readLock();
        try {
            onDetach();
        } finally {
            lock.readUnlock();
        }
        // References are cleared only after onDetach has finished using the data under the lock.
        renderableSeries = null;
        renderPassData = null;
        attached = false;
    }

    public boolean isAttachedFlag() {
        return attached;
    }

    @Override
    public final boolean isAttached() {
        return attached;
    }

    @Override
    public final void onRenderPassDataChanged() {
        // Unlike attachTo, prepare and onDataChanged run here without taking the data's read lock.
        if (isAttachedFlag()) {
            prepare();
            onDataChanged();
        }
    }

    @Override
    public final void transform() {
        if (isAttached()) {
            onTransform();
        }
    }

    // ------------------------------------------------------------------------
    //   Abstract Methods
    // ------------------------------------------------------------------------

    public abstract void onTransform();

    public abstract void onDetach();

    public abstract void onDataChanged();

    public abstract void prepare();
}
