/*
 * Formats an XYZ tooltip as an optional series-name line, a labelled Y line and a labelled Z line,
 * then colors the view from the series color.
 */
package com.ixvevio.charting.visuals.renderableSeries.tooltips;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.ixvevio.charting.visuals.renderableSeries.hitTest.SeriesInfo;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.XyzSeriesInfo;

public class XyzSeriesTooltip extends SeriesTooltipBase<XyzSeriesInfo<?>> {

    public XyzSeriesTooltip(Context context, XyzSeriesInfo xyzSeriesInfo) {
        super(context, xyzSeriesInfo);
    }

    @Override
    public final void formatTooltip(SeriesInfo seriesInfo) {
        XyzSeriesInfo xyzSeriesInfo = (XyzSeriesInfo) seriesInfo;

        SpannableStringBuilder tooltipText = new SpannableStringBuilder();
        {
            if (xyzSeriesInfo.seriesName != null)
                tooltipText.append(xyzSeriesInfo.seriesName).append("\n");

            tooltipText.append("YValue - ").append(xyzSeriesInfo.getFormattedYValue()).append("\n");
            // Z goes through String.valueOf rather than a fixed pattern, so its digits follow
            // Java's default text for the field's type, unlike the heatmap tooltip's two decimals.
            tooltipText.append("ZValue - ").append(String.valueOf(xyzSeriesInfo.zValue));
        }

        this.setText(tooltipText);
        this.setSeriesColor(xyzSeriesInfo.seriesColor);
    }
}
