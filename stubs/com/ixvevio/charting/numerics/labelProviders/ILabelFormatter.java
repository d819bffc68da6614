// Stands in for the IxveVio charting library (com/ixvevio stays out of the build: its core, native renderer and licence code are not in the tree).
package com.ixvevio.charting.numerics.labelProviders;

import com.ixvevio.charting.visuals.axes.IAxisCore;

public interface ILabelFormatter<TAxis extends IAxisCore> {
    void update(TAxis axis);

    CharSequence formatLabel(Comparable<?> dataValue);

    CharSequence formatCursorLabel(Comparable<?> dataValue);
}
