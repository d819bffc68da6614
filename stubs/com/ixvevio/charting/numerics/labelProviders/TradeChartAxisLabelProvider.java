// Stands in for the IxveVio charting library (com/ixvevio stays out of the build: its core, native renderer and licence code are not in the tree).
package com.ixvevio.charting.numerics.labelProviders;

import com.ixvevio.charting.visuals.axes.CategoryDateAxis;
import com.ixvevio.charting.visuals.axes.IAxisCore;

/** Date labels of a category axis, worded by the app's formatter. */
public class TradeChartAxisLabelProvider implements ILabelProvider {
    private final ILabelFormatter<CategoryDateAxis> formatter;

    public TradeChartAxisLabelProvider(ILabelFormatter<CategoryDateAxis> formatter) {
        this.formatter = formatter;
    }

    @Override
    public void update(IAxisCore axis) {
        formatter.update((CategoryDateAxis) axis);
    }

    @Override
    public CharSequence formatLabel(Comparable<?> dataValue) {
        return formatter.formatLabel(dataValue);
    }

    @Override
    public CharSequence formatCursorLabel(Comparable<?> dataValue) {
        return formatter.formatCursorLabel(dataValue);
    }
}
