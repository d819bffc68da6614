// Stands in for the IxveVio charting library (com/ixvevio stays out of the build: its core, native renderer and licence code are not in the tree).
package com.ixvevio.charting.visuals.axes;

import java.util.ArrayList;

public class AxisCollection extends ArrayList<IAxis> {
    public IAxis getAxisById(String axisId) {
        for (IAxis axis : this) {
            if (axisId.equals(axis.getAxisId())) return axis;
        }
        throw new IllegalArgumentException("AxisCollection has no axis with Id=" + axisId);
    }
}
