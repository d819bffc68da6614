// Stands in for the IxveVio charting library (com/ixvevio stays out of the build: its core, native renderer and licence code are not in the tree).
package com.ixvevio.charting.visuals;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.ixvevio.charting.model.dataSeries.IDataSeries;
import com.ixvevio.charting.modifiers.ChartModifierCollection;
import com.ixvevio.charting.visuals.axes.AxisBase;
import com.ixvevio.charting.visuals.axes.AxisCollection;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.RenderableSeriesCollection;
import com.ixvevio.data.model.DoubleRange;
import com.ixvevio.drawing.canvas.RenderSurface;
import com.ixvevio.drawing.common.PenStyle;

/**
 * The chart view. The licence check stays in force: no runtime key passes it, so the surface shows
 * why it is unlicensed over a blank chart instead of drawing the series.
 */
public class IxveVioSurface extends ViewGroup {
    private static String runtimeLicenseKey;

    private final AxisCollection xAxes = new AxisCollection();
    private final AxisCollection yAxes = new AxisCollection();
    private final RenderableSeriesCollection renderableSeries = new RenderableSeriesCollection();
    private final ChartModifierCollection chartModifiers = new ChartModifierCollection();
    private final TextView licenseMessage;
    private View renderSurface;
    private PenStyle renderableSeriesAreaBorderStyle;
    private int themeId;
    private int suspendCount;

    public IxveVioSurface(Context context) {
        this(context, null);
    }

    public IxveVioSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
        licenseMessage = new TextView(context);
        licenseMessage.setGravity(Gravity.CENTER);
        licenseMessage.setTextColor(Color.RED);
        addView(licenseMessage);
        setRenderSurface(new RenderSurface(context));
    }

    public static void setRuntimeLicenseKey(String key) {
        runtimeLicenseKey = key;
    }

    /** The reason this chart may not draw; no key is accepted. */
    public static String getLicenseError() {
        if (runtimeLicenseKey == null || runtimeLicenseKey.isEmpty()) {
            return "Unlicensed: no IxveVio runtime licence key was set";
        }
        return "Unlicensed: the IxveVio runtime licence key is not valid";
    }

    public void setRenderSurface(RenderSurface surface) {
        if (renderSurface != null) removeView(renderSurface);
        renderSurface = surface;
        addView(surface, 0);
        invalidateElement();
    }

    public AxisCollection getXAxes() {
        return xAxes;
    }

    public AxisCollection getYAxes() {
        return yAxes;
    }

    public RenderableSeriesCollection getRenderableSeries() {
        return renderableSeries;
    }

    public ChartModifierCollection getChartModifiers() {
        return chartModifiers;
    }

    public PenStyle getRenderableSeriesAreaBorderStyle() {
        return renderableSeriesAreaBorderStyle;
    }

    public void setRenderableSeriesAreaBorderStyle(PenStyle style) {
        renderableSeriesAreaBorderStyle = style;
    }

    public void setTheme(int themeId) {
        this.themeId = themeId;
        invalidateElement();
    }

    /** Fits every axis to the data of the visible series bound to it. */
    public void zoomExtents() {
        zoomAxes(xAxes, true);
        zoomAxes(yAxes, false);
        invalidateElement();
    }

    private void zoomAxes(AxisCollection axes, boolean xAxis) {
        for (IAxis axis : axes) {
            double min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
            for (IRenderableSeries series : renderableSeries) {
                String seriesAxisId = xAxis ? series.getXAxisId() : series.getYAxisId();
                IDataSeries data = series.getDataSeries();
                if (!series.isVisible() || data == null) continue;
                if (seriesAxisId != null && !seriesAxisId.equals(axis.getAxisId())) continue;
                DoubleRange range = ((AxisBase) axis).dataRangeOf(data, xAxis);
                if (range == null) continue;
                min = Math.min(min, range.getMinAsDouble());
                max = Math.max(max, range.getMaxAsDouble());
            }
            if (min <= max) ((AxisBase) axis).zoomTo(new DoubleRange(min, max));
        }
    }

    public void suspendUpdates() {
        suspendCount++;
    }

    public void resumeUpdates() {
        if (--suspendCount == 0) invalidateElement();
    }

    public boolean isSuspended() {
        return suspendCount > 0;
    }

    /** Redraws unless suspended; the licence message stands in for the series while unlicensed. */
    public void invalidateElement() {
        if (isSuspended()) return;
        licenseMessage.setText(getLicenseError());
        if (renderSurface != null) renderSurface.setVisibility(INVISIBLE);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, right - left, bottom - top);
        }
    }
}
