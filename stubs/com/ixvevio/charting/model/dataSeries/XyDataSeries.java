// Stands in for the IxveVio charting library (com/ixvevio stays out of the build: its core, native renderer and licence code are not in the tree).
package com.ixvevio.charting.model.dataSeries;

import com.ixvevio.core.utility.ComparableUtil;
import com.ixvevio.data.model.DoubleRange;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class XyDataSeries<TX extends Comparable<TX>, TY extends Comparable<TY>> implements IDataSeries {
    protected final Class<TX> xType;
    protected final Class<TY> yType;
    protected final List<TX> xValues = new ArrayList<>();
    protected final List<TY> yValues = new ArrayList<>();
    protected boolean acceptsUnsortedData;

    public XyDataSeries(Class<TX> xType, Class<TY> yType) {
        this.xType = xType;
        this.yType = yType;
    }

    public void setAcceptsUnsortedData(boolean accepts) {
        acceptsUnsortedData = accepts;
    }

    public synchronized void append(TX x, TY y) {
        checkSorted(x);
        xValues.add(x);
        yValues.add(y);
    }

    public synchronized void append(Iterable<TX> x, Iterable<TY> y) {
        Iterator<TY> ys = y.iterator();
        for (TX value : x) append(value, ys.next());
    }

    public synchronized void updateYAt(int index, TY y) {
        yValues.set(index, y);
    }

    @Override
    public synchronized int getCount() {
        return xValues.size();
    }

    @Override
    public synchronized void clear() {
        xValues.clear();
        yValues.clear();
    }

    @Override
    public synchronized DoubleRange getYRange() {
        return rangeOf(yValues);
    }

    protected void checkSorted(TX x) {
        if (!acceptsUnsortedData && !xValues.isEmpty() && xValues.get(xValues.size() - 1).compareTo(x) > 0) {
            throw new UnsupportedOperationException(
                    "Data has been appended to a DataSeries which is unsorted in the X-Direction");
        }
    }

    static DoubleRange rangeOf(List<? extends Comparable<?>> values) {
        if (values.isEmpty()) return null;
        double min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
        for (Comparable<?> value : values) {
            double v = ComparableUtil.toDouble(value);
            min = Math.min(min, v);
            max = Math.max(max, v);
        }
        return new DoubleRange(min, max);
    }
}
