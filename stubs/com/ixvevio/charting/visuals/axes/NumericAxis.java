// Stands in for the IxveVio charting library (com/ixvevio stays out of the build: its core, native renderer and licence code are not in the tree).
package com.ixvevio.charting.visuals.axes;

import com.ixvevio.charting.model.dataSeries.IDataSeries;
import com.ixvevio.charting.numerics.labelProviders.NumericLabelProvider;
import com.ixvevio.data.model.DoubleRange;

public class NumericAxis extends AxisBase {
    public NumericAxis() {
        super(new NumericLabelProvider());
    }

    @Override
    public DoubleRange dataRangeOf(IDataSeries series, boolean xAxis) {
        return xAxis ? null : series.getYRange();
    }
}
