/*
 * Formats an OHLC series tooltip: an optional series-name line, then open, high, low and close
 * values on separate lines, tinted with the series colour.
 */
package com.ixvevio.charting.visuals.renderableSeries.tooltips;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.ixvevio.charting.visuals.renderableSeries.hitTest.OhlcSeriesInfo;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.SeriesInfo;

public class OhlcSeriesTooltip extends SeriesTooltipBase<OhlcSeriesInfo> {

    public OhlcSeriesTooltip(Context context, OhlcSeriesInfo ohlcSeriesInfo) {
        super(context, ohlcSeriesInfo);
    }

    @Override
    public final void updateText(SeriesInfo seriesInfo) {
        OhlcSeriesInfo ohlcSeriesInfo = (OhlcSeriesInfo) seriesInfo;

        SpannableStringBuilder sb = new SpannableStringBuilder();

        if (ohlcSeriesInfo.seriesName != null) {
            sb.append(ohlcSeriesInfo.seriesName).append("\n");
        }
        // Lines run in open, high, low, close order, with no trailing newline after the close
        // value.
        sb.append("Open: ").append(ohlcSeriesInfo.getFormattedOpenValue()).append("\n");
        sb.append("Highest: ").append(ohlcSeriesInfo.getFormattedHighValue()).append("\n");
        sb.append("Lowest: ").append(ohlcSeriesInfo.getFormattedLowValue()).append("\n");
        sb.append("Close: ").append(ohlcSeriesInfo.getFormattedCloseValue());

        setText(sb);
        setSeriesColor(ohlcSeriesInfo.seriesColor);
    }
}
