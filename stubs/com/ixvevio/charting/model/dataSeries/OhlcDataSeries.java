// Stands in for the IxveVio charting library (com/ixvevio stays out of the build: its core, native renderer and licence code are not in the tree).
package com.ixvevio.charting.model.dataSeries;

import com.ixvevio.data.model.DoubleRange;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OhlcDataSeries<TX extends Comparable<TX>, TY extends Comparable<TY>>
        extends XyDataSeries<TX, TY> implements IOhlcDataSeries<TX, TY> {
    // yValues of the base class hold the close values.
    private final List<TY> openValues = new ArrayList<>();
    private final List<TY> highValues = new ArrayList<>();
    private final List<TY> lowValues = new ArrayList<>();

    public OhlcDataSeries(Class<TX> xType, Class<TY> yType) {
        super(xType, yType);
    }

    @Override
    public synchronized void append(TX x, TY open, TY high, TY low, TY close) {
        append(x, close);
        openValues.add(open);
        highValues.add(high);
        lowValues.add(low);
    }

    @Override
    public synchronized void append(Iterable<TX> x, Iterable<TY> open, Iterable<TY> high, Iterable<TY> low,
                                    Iterable<TY> close) {
        Iterator<TY> o = open.iterator(), h = high.iterator(), l = low.iterator(), c = close.iterator();
        for (TX value : x) append(value, o.next(), h.next(), l.next(), c.next());
    }

    @Override
    public synchronized void update(int index, TY open, TY high, TY low, TY close) {
        openValues.set(index, open);
        highValues.set(index, high);
        lowValues.set(index, low);
        yValues.set(index, close);
    }

    @Override
    public synchronized void clear() {
        super.clear();
        openValues.clear();
        highValues.clear();
        lowValues.clear();
    }

    @Override
    public synchronized DoubleRange getYRange() {
        DoubleRange high = rangeOf(highValues), low = rangeOf(lowValues);
        return high == null ? null : new DoubleRange(low.getMinAsDouble(), high.getMaxAsDouble());
    }
}
