/*
 * Formats a high/low series tooltip as an optional name line plus "Highest:" and "Lowest:" lines,
 * coloured with the series colour.
 */
package com.ixvevio.charting.visuals.renderableSeries.tooltips;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.ixvevio.charting.visuals.renderableSeries.hitTest.HlSeriesInfo;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.SeriesInfo;

public class HlSeriesTooltip extends SeriesTooltipBase<HlSeriesInfo<?>> {

    public HlSeriesTooltip(Context context, HlSeriesInfo<?> hlSeriesInfo) {
        super(context, hlSeriesInfo);
    }

    @Override
    public final void updateText(SeriesInfo seriesInfo) {
        // The cast expects the HlSeriesInfo this tooltip was built with.
        HlSeriesInfo<?> hlSeriesInfo = (HlSeriesInfo<?>) seriesInfo;

        SpannableStringBuilder sb = new SpannableStringBuilder();

        if (hlSeriesInfo.seriesName != null) {
            sb.append(hlSeriesInfo.seriesName).append("\n");
        }
        sb.append("Highest: ").append(hlSeriesInfo.getFormattedHighValue()).append("\n");
        sb.append("Lowest: ").append(hlSeriesInfo.getFormattedLowValue());

        setText(sb);
        setSeriesColor(hlSeriesInfo.seriesColor);
    }
}
