/*
 * Base for axes whose coordinates come from an index calculator supplied by an IIndexDataProvider.
 * The provider is attached and detached together with the axis, and swapping it recreates the
 * calculators and invalidates the axis. The coordinate calculator and the interactivity helper
 * both use the provider's current index calculator. Values are converted to and from doubles
 * through ComparableUtil.
 */
package com.ixvevio.charting.visuals.axes;

import com.ixvevio.charting.numerics.coordinateCalculators.CoordinateCalculatorFactory;
import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.numerics.indexDataProvider.IIndexCalculator;
import com.ixvevio.charting.numerics.indexDataProvider.IIndexDataProvider;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.utility.AttachableHelper;
import com.ixvevio.core.utility.ComparableUtil;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.data.model.IRange;
import com.ixvevio.data.model.RangeBase;

public abstract class IndexAxisBase<T extends Comparable<T>> extends AxisBase<T> implements IIndexAxis {
    /**
     * Must be set before any calculator is created, since getCurrentIndexCalculator dereferences
     * it; the setter refuses null, but this public field can be assigned directly.
     */
    public IIndexDataProvider indexDataProvider;

    public IndexAxisBase(RangeBase range, AxisModifierSurface modifierSurface) {
        super(range, modifierSurface);
    }

    @Override
    public void attachTo(IServiceContainer services) {
        super.attachTo(services);
        AttachableHelper.tryAttachTo(this, indexDataProvider);
    }

    @Override
    public void detach() {
        AttachableHelper.tryDetachFrom(this, indexDataProvider);
        super.detach();
    }

    @Override
    public final IAxisInteractivityHelper createInteractivityHelper(ICoordinateCalculator currentCoordinateCalculator) {
        return new IndexAxisInteractivityHelper(currentCoordinateCalculator, getCurrentIndexCalculator());
    }

    @Override
    public final ICoordinateCalculator createCalculator(AxisParams axisParams, double visibleMin, double visibleMax) {
        return CoordinateCalculatorFactory.createIndexCalculator(axisParams, visibleMin, visibleMax, getCurrentIndexCalculator());
    }

    @Override
    public final double toDouble(Comparable comparable) {
        return ComparableUtil.toDouble(comparable);
    }

    @Override
    public final Comparable fromDouble(double value) {
        return ComparableUtil.toDate(value);
    }

    /**
     * Rejects null. Setting the same instance again returns early, so calculators are not rebuilt.
     * Otherwise the old provider is detached, the new one attached, and calculators recreated
     * before the axis is invalidated.
     */
    public final void setIndexDataProvider(IIndexDataProvider value) {
        Guard.notNull(value, "IndexDataProvider should be not null");
        if (indexDataProvider == value) {
            return;
        }

        AttachableHelper.tryDetachFrom(this, indexDataProvider);
        indexDataProvider = value;
        AttachableHelper.tryAttachTo(this, value);
        recreateCalculators();
        invalidateElement(true);
    }

    @Override
    public final IIndexCalculator getCurrentIndexCalculator() {
        return indexDataProvider.getCurrentIndexCalculator();
    }

    @Override
    public final boolean satisfiesZoomConstraints(IRange range) {
        final Comparable min = getMinimalZoomConstrain();
        final Comparable max = getMaximumZoomConstrain();

        return (min == null || ComparableUtil.toDouble(range.getDiff()) >= ComparableUtil.toDouble(min))
                && (max == null || ComparableUtil.toDouble(range.getDiff()) <= ComparableUtil.toDouble(max));
    }
}
