// Stands in for the IxveVio charting library (com/ixvevio stays out of the build: its core, native renderer and licence code are not in the tree).
package com.ixvevio.charting.visuals.axes;

import com.ixvevio.charting.numerics.labelProviders.ILabelProvider;
import com.ixvevio.data.model.IRange;

public interface IAxisCore {
    String getAxisId();

    IRange getVisibleRange();

    void setVisibleRange(IRange range);

    /** Null means no limit. */
    IRange getVisibleRangeLimit();

    void setVisibleRangeLimit(IRange limit);

    Double getMaximumZoomConstrain();

    void setMaximumZoomConstrain(Double constrain);

    Double getMinimalZoomConstrain();

    void setMinimalZoomConstrain(Double constrain);

    ILabelProvider getLabelProvider();

    void setLabelProvider(ILabelProvider labelProvider);
}
