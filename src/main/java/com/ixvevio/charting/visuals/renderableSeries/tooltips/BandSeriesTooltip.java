/*
 * Builds the rollover text for a band series: an optional name line, then the larger of the Y and
 * Y1 values above the smaller one. The colour comes from a pluggable selector, so one tooltip
 * class serves either band line.
 */
package com.ixvevio.charting.visuals.renderableSeries.tooltips;

import android.content.Context;

import com.ixvevio.charting.visuals.renderableSeries.hitTest.BandSeriesInfo;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.SeriesInfo;
import com.ixvevio.core.utility.ComparableUtil;

public class BandSeriesTooltip extends SeriesTooltipBase<BandSeriesInfo> {

    /**
     * Strategy for picking which of the band's two colours tints the tooltip.
     */
    public interface BandSeriesColorSelector {
        int selectColorFrom(BandSeriesInfo seriesInfo);
    }

    public static final BandSeriesColorSelector Y_SERIES_COLOR_SELECTOR = new BandSeriesColorSelector() {
        @Override
        public int selectColorFrom(BandSeriesInfo seriesInfo) {
            return seriesInfo.seriesColor;
        }
    };

    public static final BandSeriesColorSelector Y1_SERIES_COLOR_SELECTOR = new BandSeriesColorSelector() {
        @Override
        public int selectColorFrom(BandSeriesInfo seriesInfo) {
            return seriesInfo.y1SeriesColor;
        }
    };

    private final BandSeriesColorSelector colorSelector;

    public BandSeriesTooltip(Context context, BandSeriesInfo seriesInfo) {
        // Defaults to the primary Y series colour.
        this(context, seriesInfo, Y_SERIES_COLOR_SELECTOR);
    }

    public BandSeriesTooltip(Context context, BandSeriesInfo seriesInfo, BandSeriesColorSelector colorSelector) {
        super(context, seriesInfo);

        this.colorSelector = colorSelector;
    }

    @Override
    public final void updateText(SeriesInfo seriesInfo) {
        BandSeriesInfo bandSeriesInfo = (BandSeriesInfo) seriesInfo;

        StringBuilder sb = new StringBuilder();

        // The name line is skipped only when seriesName is null.
        if (bandSeriesInfo.seriesName != null) {
            sb.append(bandSeriesInfo.seriesName).append("\n");
        }

        CharSequence topValue, bottomValue;
        // Ties keep Y on top; for example Y 5 and Y1 8 compare negative, so 8 is printed first and
        // 5 second.
        if (ComparableUtil.compare(bandSeriesInfo.yValue, bandSeriesInfo.y1Value) >= 0) {
            topValue = bandSeriesInfo.getFormattedYValue();
            bottomValue = bandSeriesInfo.getFormattedY1Value();
        } else {
            topValue = bandSeriesInfo.getFormattedY1Value();
            bottomValue = bandSeriesInfo.getFormattedYValue();
        }
        sb.append(topValue).append("\n");
        sb.append(bottomValue);

        setText(sb.toString());
        // The colour is applied after the text, using the selector fixed at construction.
        setSeriesColor(colorSelector.selectColorFrom(bandSeriesInfo));
    }
}
