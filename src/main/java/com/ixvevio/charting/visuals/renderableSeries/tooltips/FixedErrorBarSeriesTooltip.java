/*
 * Formats the tooltip for a fixed error bar series as an optional series-name line followed by
 * "Highest:" and "Lowest:" lines, then tints it with the series colour.
 */
package com.ixvevio.charting.visuals.renderableSeries.tooltips;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.ixvevio.charting.visuals.renderableSeries.hitTest.FixedErrorBarsSeriesInfo;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.SeriesInfo;

public class FixedErrorBarSeriesTooltip extends SeriesTooltipBase<FixedErrorBarsSeriesInfo> {

    public FixedErrorBarSeriesTooltip(Context context, FixedErrorBarsSeriesInfo seriesInfo) {
        super(context, seriesInfo);
    }

    @Override
    public final void updateText(SeriesInfo seriesInfo) {
        FixedErrorBarsSeriesInfo fixedErrorBarsSeriesInfo = (FixedErrorBarsSeriesInfo) seriesInfo;

        SpannableStringBuilder sb = new SpannableStringBuilder();

        // The name line is left out only when seriesName is null; an empty name still adds a blank
        // line.
        if (fixedErrorBarsSeriesInfo.seriesName != null) {
            sb.append(fixedErrorBarsSeriesInfo.seriesName).append("\n");
        }
        sb.append("Highest: ").append(fixedErrorBarsSeriesInfo.getFormattedHighValue()).append("\n");
        sb.append("Lowest: ").append(fixedErrorBarsSeriesInfo.getFormattedLowValue());

        setText(sb);
        setSeriesColor(fixedErrorBarsSeriesInfo.seriesColor);
    }

}
