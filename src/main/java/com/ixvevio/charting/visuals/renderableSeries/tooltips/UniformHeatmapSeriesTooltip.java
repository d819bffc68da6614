/*
 * Renders a heatmap cell tooltip as up to four lines: an optional series name, formatted X and Y,
 * and the Z value, then colors the view from the series color.
 */
package com.ixvevio.charting.visuals.renderableSeries.tooltips;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.ixvevio.charting.visuals.renderableSeries.hitTest.SeriesInfo;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.UniformHeatmapSeriesInfo;

import java.text.DecimalFormat;

public class UniformHeatmapSeriesTooltip extends SeriesTooltipBase<UniformHeatmapSeriesInfo> {

    /**
     * The pattern 0.00 always prints two decimals, e.g. 3.14159 becomes 3.14 and 2 becomes 2.00;
     * separators follow the default locale.
     */
    private final DecimalFormat decimalFormat = new DecimalFormat("0.00");

    public UniformHeatmapSeriesTooltip(Context context, UniformHeatmapSeriesInfo uniformHeatmapSeriesInfo) {
        super(context, uniformHeatmapSeriesInfo);
    }

    @Override
    public final void formatTooltip(SeriesInfo seriesInfo) {
        UniformHeatmapSeriesInfo uniformHeatmapSeriesInfo = (UniformHeatmapSeriesInfo) seriesInfo;

        SpannableStringBuilder tooltipText = new SpannableStringBuilder();
        {
            if (uniformHeatmapSeriesInfo.seriesName != null)
                tooltipText.append(uniformHeatmapSeriesInfo.seriesName).append("\n");

            tooltipText.append("X: ").append(uniformHeatmapSeriesInfo.getFormattedXValue()).append("\n");
            tooltipText.append("Y: ").append(uniformHeatmapSeriesInfo.getFormattedYValue()).append("\n");
            tooltipText.append("Z: ").append(decimalFormat.format(uniformHeatmapSeriesInfo.zValue));
        }

        this.setText(tooltipText);
        // Coloring runs after the text is set, applying fill, stroke and text color from the
        // series color.
        this.setSeriesColor(uniformHeatmapSeriesInfo.seriesColor);
    }
}
