// Stands in for the IxveVio charting library (com/ixvevio stays out of the build: its core, native renderer and licence code are not in the tree).
package com.ixvevio.charting.visuals.axes;

import com.ixvevio.charting.model.dataSeries.IDataSeries;
import com.ixvevio.charting.numerics.labelProviders.NumericLabelProvider;
import com.ixvevio.data.model.DoubleRange;

/** Places points by their index, so gaps in time take no space. */
public class CategoryDateAxis extends AxisBase {
    public CategoryDateAxis() {
        super(new NumericLabelProvider());
    }

    @Override
    public DoubleRange dataRangeOf(IDataSeries series, boolean xAxis) {
        return series.getCount() == 0 ? null : new DoubleRange(0, series.getCount() - 1);
    }
}
