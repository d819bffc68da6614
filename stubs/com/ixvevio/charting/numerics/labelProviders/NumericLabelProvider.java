// Stands in for the IxveVio charting library (com/ixvevio stays out of the build: its core, native renderer and licence code are not in the tree).
package com.ixvevio.charting.numerics.labelProviders;

import com.ixvevio.charting.visuals.axes.IAxisCore;
import com.ixvevio.core.utility.ComparableUtil;
import java.text.DecimalFormat;

/** Numeric labels; the Comparable form hands the value on as a double. */
public class NumericLabelProvider implements ILabelProvider {
    private final DecimalFormat format = new DecimalFormat("0.####");

    @Override
    public void update(IAxisCore axis) {
    }

    @Override
    public CharSequence formatLabel(Comparable<?> dataValue) {
        return formatLabel(ComparableUtil.toDouble(dataValue));
    }

    public CharSequence formatLabel(double dataValue) {
        return format.format(dataValue);
    }

    @Override
    public CharSequence formatCursorLabel(Comparable<?> dataValue) {
        return formatLabel(dataValue);
    }
}
