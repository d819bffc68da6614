// Stands in for the IxveVio charting library (com/ixvevio stays out of the build: its core, native renderer and licence code are not in the tree).
package com.ixvevio.charting.visuals.axes;

import com.ixvevio.charting.numerics.labelProviders.ILabelProvider;
import com.ixvevio.data.model.DoubleRange;
import com.ixvevio.data.model.IRange;
import com.ixvevio.drawing.common.PenStyle;

public abstract class AxisBase implements IAxis {
    private String axisId;
    private IRange visibleRange = new DoubleRange(0, 10);
    private IRange visibleRangeLimit;
    private Double maximumZoomConstrain;
    private Double minimalZoomConstrain;
    private ILabelProvider labelProvider;
    private PenStyle majorGridLineStyle;
    private PenStyle majorTickLineStyle;
    private int maxAutoTicks = 10;
    public DoubleRange growBy;
    public AutoRange autoRange = AutoRange.Once;
    public AxisAlignment axisAlignment = AxisAlignment.Auto;
    public boolean drawMinorTicks = true;
    public boolean drawMinorGridLines = true;
    public boolean drawMajorBands = true;
    public int textColor;

    protected AxisBase(ILabelProvider labelProvider) {
        this.labelProvider = labelProvider;
    }

    /** The data extent this axis shows: index positions for a category axis, values otherwise. */
    public abstract DoubleRange dataRangeOf(com.ixvevio.charting.model.dataSeries.IDataSeries series, boolean xAxis);

    /** Fits the visible range to the data, widened by growBy and held inside the limit. */
    public void zoomTo(DoubleRange data) {
        if (data == null) return;
        double min = data.getMinAsDouble(), max = data.getMaxAsDouble(), span = max - min;
        if (growBy != null) {
            min -= span * growBy.getMinAsDouble();
            max += span * growBy.getMaxAsDouble();
        }
        if (visibleRangeLimit != null) {
            min = Math.max(min, visibleRangeLimit.getMinAsDouble());
            max = Math.min(max, visibleRangeLimit.getMaxAsDouble());
        }
        visibleRange.setMinMaxDouble(min, max);
    }

    @Override
    public String getAxisId() {
        return axisId;
    }

    public void setAxisId(String axisId) {
        this.axisId = axisId;
    }

    @Override
    public IRange getVisibleRange() {
        return visibleRange;
    }

    @Override
    public void setVisibleRange(IRange range) {
        visibleRange = range;
    }

    @Override
    public IRange getVisibleRangeLimit() {
        return visibleRangeLimit;
    }

    @Override
    public void setVisibleRangeLimit(IRange limit) {
        visibleRangeLimit = limit;
    }

    @Override
    public Double getMaximumZoomConstrain() {
        return maximumZoomConstrain;
    }

    @Override
    public void setMaximumZoomConstrain(Double constrain) {
        maximumZoomConstrain = constrain;
    }

    @Override
    public Double getMinimalZoomConstrain() {
        return minimalZoomConstrain;
    }

    @Override
    public void setMinimalZoomConstrain(Double constrain) {
        minimalZoomConstrain = constrain;
    }

    @Override
    public ILabelProvider getLabelProvider() {
        return labelProvider;
    }

    @Override
    public void setLabelProvider(ILabelProvider labelProvider) {
        this.labelProvider = labelProvider;
    }

    public PenStyle getMajorGridLineStyle() {
        return majorGridLineStyle;
    }

    public void setMajorGridLineStyle(PenStyle style) {
        majorGridLineStyle = style;
    }

    public PenStyle getMajorTickLineStyle() {
        return majorTickLineStyle;
    }

    public void setMajorTickLineStyle(PenStyle style) {
        majorTickLineStyle = style;
    }

    public int getMaxAutoTicks() {
        return maxAutoTicks;
    }

    public void setMaxAutoTicks(int maxAutoTicks) {
        this.maxAutoTicks = maxAutoTicks;
    }
}
