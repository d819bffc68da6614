/*
 * Formats a pie segment tooltip as an optional series name, then "title: value", and colours it
 * from the segment.
 */
package com.ixvevio.charting.visuals.renderableSeries.tooltips;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.ixvevio.charting.visuals.renderableSeries.hitTest.PieSeriesInfo;
import com.ixvevio.core.utility.StringUtil;

public class PieSeriesTooltip extends PieSeriesTooltipBase<PieSeriesInfo> {

    public PieSeriesTooltip(Context context, PieSeriesInfo seriesInfo) {
        super(context, seriesInfo);
    }

    @Override
    public final void updateText(PieSeriesInfo seriesInfo){
        SpannableStringBuilder sb = new SpannableStringBuilder();

        final String seriesName = seriesInfo.renderableSeries.getSeriesName();
        // Unlike the XY tooltips, the name comes from the renderable series and is skipped when
        // empty as well as when null.
        if (!StringUtil.isNullOrEmpty(seriesName)) {
            sb.append(seriesName).append("\n");
        }

        if (seriesInfo.segmentTitle != null) {
            sb.append(seriesInfo.segmentTitle).append(": ");
        }

        // segmentValue is printed through toString with no formatter.
        sb.append(seriesInfo.segmentValue.toString());
        setText(sb);
        setSegmentColor(seriesInfo.segmentColor);
    }
}
