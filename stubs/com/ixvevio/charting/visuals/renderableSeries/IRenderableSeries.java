// Stands in for the IxveVio charting library (com/ixvevio stays out of the build: its core, native renderer and licence code are not in the tree).
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.charting.model.dataSeries.IDataSeries;

public interface IRenderableSeries {
    IDataSeries getDataSeries();

    boolean isVisible();

    void setVisible(boolean visible);

    String getXAxisId();

    String getYAxisId();
}
