/*
 * Delegates formatting to an ILabelFormatter and guards it with a read-write lock. update holds
 * the write lock while the formatter reconfigures itself from the axis, and every formatting call
 * shares the read lock. addTickLabels lets the formatter fill the whole label list and falls back
 * to formatting each tick when the formatter returns false.
 */
package com.ixvevio.charting.numerics.labelProviders;

import com.ixvevio.charting.visuals.axes.IAxisCore;
import com.ixvevio.core.model.DoubleValues;
import com.ixvevio.core.utility.ComparableUtil;

import java.util.List;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class FormatterLabelProviderBase<T extends IAxisCore> extends LabelProviderBase<T> {

    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final ILabelFormatter labelFormatter;

    public FormatterLabelProviderBase(Class<T> class_, ILabelFormatter labelFormatter) {
        super(class_);
        this.labelFormatter = labelFormatter;
    }

    @Override
    public final void addTickLabels(List<CharSequence> result, DoubleValues majorValues) {
        lock.readLock().lock();
        boolean addedAll;
        try {
            // The formatter may produce all tick labels in one pass, which lets it compare
            // neighbouring ticks.
            addedAll = labelFormatter.update(result, majorValues);
        }
        finally {
            lock.readLock().unlock();
        }

        // The fallback runs outside the lock, because each formatLabel call takes the read lock
        // itself.
        if (!addedAll)
            super.addTickLabels(result, majorValues);
    }

    @Override
    public void update() {
        lock.writeLock().lock();
        try {
            // The formatter is reconfigured under the write lock, so no label is formatted with
            // half-applied settings. super.update then rebuilds the labels after the lock is
            // released.
            labelFormatter.update(axis);
        }
        finally {
            lock.writeLock().unlock();
        }
        super.update();
    }

    @Override
    public final CharSequence formatCursorLabel(Comparable dataValue) {
        // Null yields an empty string. Any other value goes through the overridable double
        // overload, so subclasses such as the category provider apply their index mapping to it.
        return dataValue != null ? formatCursorLabel(ComparableUtil.toDouble(dataValue)) : "";
    }

    @Override
    public final CharSequence formatLabel(Comparable dataValue) {
        return dataValue != null ? formatLabel(ComparableUtil.toDouble(dataValue)) : "";
    }

    @Override
    public CharSequence formatCursorLabel(double dataValue) {
        lock.readLock().lock();
        try {
            return labelFormatter.formatCursorLabel(dataValue);
        } finally {
            lock.readLock().unlock();
        }
    }

    @Override
    public CharSequence formatLabel(double dataValue) {
        lock.readLock().lock();
        try {
            return labelFormatter.formatLabel(dataValue);
        } finally {
            lock.readLock().unlock();
        }
    }
}
