// Stands in for the IxveVio charting library (com/ixvevio stays out of the build: its core, native renderer and licence code are not in the tree).
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.charting.model.dataSeries.IDataSeries;
import com.ixvevio.drawing.common.PenStyle;

public abstract class BaseRenderableSeries implements IRenderableSeries {
    private IDataSeries dataSeries;
    private boolean visible = true;
    private String xAxisId;
    private String yAxisId;
    private PenStyle strokeStyle;

    @Override
    public IDataSeries getDataSeries() {
        return dataSeries;
    }

    public void setDataSeries(IDataSeries dataSeries) {
        this.dataSeries = dataSeries;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public String getXAxisId() {
        return xAxisId;
    }

    public void setXAxisId(String xAxisId) {
        this.xAxisId = xAxisId;
    }

    @Override
    public String getYAxisId() {
        return yAxisId;
    }

    public void setYAxisId(String yAxisId) {
        this.yAxisId = yAxisId;
    }

    public PenStyle getStrokeStyle() {
        return strokeStyle;
    }

    public void setStrokeStyle(PenStyle strokeStyle) {
        this.strokeStyle = strokeStyle;
    }
}
