// Stands in for the IxveVio charting library (com/ixvevio stays out of the build: its core, native renderer and licence code are not in the tree).
package com.ixvevio.charting.model.dataSeries;

import com.ixvevio.data.model.DoubleRange;

public interface IDataSeries {
    int getCount();

    /** The lowest and highest y value, or null when the series is empty. */
    DoubleRange getYRange();

    void clear();
}
