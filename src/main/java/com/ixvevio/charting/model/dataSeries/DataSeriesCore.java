/*
 * Holds the observer list, the series name and the suspension counter that every data series
 * shares. Mutators call notifyObservers with a change code, and nothing is sent while
 * UpdateSuspender reports this series as suspended. When a suspender closes, resumeUpdates sends
 * one catch-up notification with code -1 if that suspender asks for it. Adding and removing
 * observers and the notify loop all synchronize on one private lock.
 */
package com.ixvevio.charting.model.dataSeries;

import com.ixvevio.core.framework.IUpdateSuspender;
import com.ixvevio.core.framework.UpdateSuspender;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.core.utility.ListUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class DataSeriesCore implements IDataSeriesCore {
    public static final int DEFAULT_SIZE = 128;

    /**
     * Raw list of IDataSeriesObserver, read and changed only while holding observersLock.
     */
    private final List observers = new ArrayList();
    private final Object observersLock = new Object();
    /**
     * Handed to UpdateSuspender through getUpdateSuspenderCount; suspension is then read back
     * through UpdateSuspender.getIsSuspended(this).
     */
    private final AtomicInteger updateSuspenderCount = new AtomicInteger();
    private String seriesName;

    @Override
    public final void addObserver(IDataSeriesObserver observer) {
        // Null observers are rejected before the lock is taken, so the notify loop's cast and call
        // never see null.
        Guard.notNull(observer, "observer");
        synchronized (observersLock) {
            // Done under the same lock as the notify loop, so another thread's loop never sees the
            // list change mid-iteration.
            ListUtil.safeAddExact(observers, observer);
        }
    }

    @Override
    public final void clear() {
        clear(true);
    }

    @Override
    public boolean getHasValues() {
        return getCount() > 0;
    }

    @Override
    public final boolean getIsSuspended() {
        return UpdateSuspender.getIsSuspended(this);
    }

    @Override
    public final String getSeriesName() {
        return seriesName;
    }

    @Override
    public final AtomicInteger getUpdateSuspenderCount() {
        return updateSuspenderCount;
    }

    @Override
    public final void removeObserver(IDataSeriesObserver observer) {
        synchronized (observersLock) {
            observers.remove(observer);
        }
    }

    /**
     * Left empty: this class keeps no per-suspend state of its own to adjust.
     */
    @Override
    public void decrementSuspend() {
    }

    @Override
    public void resumeUpdates(IUpdateSuspender suspender) {
        // -1 is the code sent on resume, and only when the closing suspender is set to resume its
        // target.
        if (suspender.getResumeTargetOnClose()) notifyObservers(-1);
    }

    @Override
    public final void setSeriesName(String value) {
        // Equal names, including both null, return early so observers get no notification for a
        // no-op.
        if (Objects.equals(seriesName, value)) return;

        this.seriesName = value;
        // Integer.MIN_VALUE marks a name change, apart from the data changes that subclasses
        // report with code 1.
        notifyObservers(Integer.MIN_VALUE);
    }

    @Override
    public final IUpdateSuspender suspendUpdates() {
        return new UpdateSuspender(this);
    }

    public final void notifyObservers(int code) {
        // While suspended, changes are dropped rather than queued; the only catch-up is the -1
        // notification from resumeUpdates.
        if (!getIsSuspended()) {
            synchronized (observersLock) {
                // The length is read once; the do-while runs only when there is at least one
                // observer.
                int i = 0, length;
                if ((length = observers.size()) > 0) {
                    do {
                        ((IDataSeriesObserver) observers.get(i)).onDataSeriesChanged(this, code);
                    } while (++i < length);
                }
            }
        }
    }
}
