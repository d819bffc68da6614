// Stands in for the IxveVio charting library (com/ixvevio stays out of the build: its core, native renderer and licence code are not in the tree).
package com.ixvevio.charting.model.dataSeries;

public interface IOhlcDataSeries<TX extends Comparable<TX>, TY extends Comparable<TY>> extends IDataSeries {
    void append(TX x, TY open, TY high, TY low, TY close);

    void append(Iterable<TX> x, Iterable<TY> open, Iterable<TY> high, Iterable<TY> low, Iterable<TY> close);

    void update(int index, TY open, TY high, TY low, TY close);
}
