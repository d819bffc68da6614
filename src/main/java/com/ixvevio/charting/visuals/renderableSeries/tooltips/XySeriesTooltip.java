/*
 * Formats an XY tooltip as an optional series-name line followed by the formatted Y value only,
 * then colors the view from the series color.
 */
package com.ixvevio.charting.visuals.renderableSeries.tooltips;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.ixvevio.charting.visuals.renderableSeries.hitTest.SeriesInfo;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.XySeriesInfo;

public class XySeriesTooltip extends SeriesTooltipBase<XySeriesInfo<?>> {

    public XySeriesTooltip(Context context, XySeriesInfo xySeriesInfo) {
        super(context, xySeriesInfo);
    }

    @Override
    public final void formatTooltip(SeriesInfo seriesInfo) {
        XySeriesInfo xySeriesInfo = (XySeriesInfo) seriesInfo;

        SpannableStringBuilder tooltipText = new SpannableStringBuilder();
        {
            if (xySeriesInfo.seriesName != null)
                tooltipText.append(xySeriesInfo.seriesName).append("\n");

            // No X line and no trailing newline, so with a null name the text is the Y value
            // alone.
            tooltipText.append(xySeriesInfo.getFormattedYValue());
        }

        this.setText(tooltipText);
        this.setSeriesColor(xySeriesInfo.seriesColor);
    }
}
