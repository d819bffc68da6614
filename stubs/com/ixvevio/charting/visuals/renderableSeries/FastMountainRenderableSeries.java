// Stands in for the IxveVio charting library (com/ixvevio stays out of the build: its core, native renderer and licence code are not in the tree).
package com.ixvevio.charting.visuals.renderableSeries;

public class FastMountainRenderableSeries extends BaseRenderableSeries {
    /** Top and bottom colour of the area's vertical gradient. */
    public int areaFillStartColor;
    public int areaFillEndColor;
}
