/*
 * Draws a static mountain chart of close prices over time by hosting a charting surface inside
 * Compose through AndroidView. Theme colors are turned into a StaticChartColor, which the factory
 * uses to build the surface with a category-date X axis, a right-aligned numeric Y axis and an
 * empty mountain series. On later updates, updateChartContent recomputes axis ranges and zoom
 * limits from the UI state, sets an optional decimal label format, refills the series and zooms to
 * fit. Both steps rely on the shared axis ids and on the mountain series sitting at index 0.
 */
package com.valvonix.feature.chart.presentation.ui.chart

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidView
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.ixvevio.charting.model.dataSeries.XyDataSeries
import com.ixvevio.charting.modifiers.ModifierGroup
import com.ixvevio.charting.visuals.IxveVioSurface
import com.ixvevio.charting.visuals.axes.AutoRange
import com.ixvevio.charting.visuals.axes.AxisAlignment
import com.ixvevio.charting.visuals.axes.IAxis
import com.ixvevio.charting.visuals.axes.IAxisCore
import com.ixvevio.charting.visuals.axes.NumericAxis
import com.ixvevio.charting.numerics.labelProviders.NumericLabelProvider
import com.ixvevio.core.framework.UpdateSuspender
import com.ixvevio.data.model.DoubleRange
import com.ixvevio.drawing.common.SolidPenStyle
import com.ixvevio.extensions.builders.IxveVioBuilder
import java.util.Date
import java.util.Locale
import kotlin.math.min

@Composable
fun StaticChartView(
    uiState: StaticChartViewUiState
) {
    val colorByBackgroundPrimary = AppThemeParam.colors.backgroundPrimaryElevated
    val colorByGridLine = AppThemeParam.colors.strokePrimary
    val colorByAxisText = AppThemeParam.colors.textSecondary
    val colorTextSelected = AppThemeParam.colors.accentBranded
    // Keyed on the four theme colors, so the ARGB conversion runs again only when one of them
    // changes. The brand color stays a Compose Color because addMountainSeries derives alpha
    // variants from it.
    val colors = remember(
        colorByBackgroundPrimary,
        colorByAxisText,
        colorByGridLine,
        colorTextSelected
    ) {
        StaticChartColor(
            colorBrand = colorTextSelected,
            colorText = colorByAxisText.toArgb(),
            colorGridLine = colorByGridLine.toArgb(),
            colorBackground = colorByBackgroundPrimary.toArgb()
        )
    }
    Box(modifier = uiState.modifier) {
        // The factory builds the surface, and the update block applies uiState to it, again
        // whenever a recomposition passes new state.
        AndroidView(
            modifier = Modifier.fillMaxSize(),
            factory = { context ->
                initChart(
                    context = context,
                    chartColors = colors
                )
            },
            update = { surface ->
                UpdateSuspender.using(surface) {
                    // Running inside UpdateSuspender groups the range, label and data changes so
                    // they are applied together instead of one at a time.
                    updateChartContent(
                        uiState = uiState,
                        surface = surface
                    )
                }
            }
        )
    }
}

/**
 * These ids tie the axes built in initChart to the series in addMountainSeries and to the lookups
 * in updateChartContent, so all three must use the same values.
 */
private const val X_AXIS_ID = "X_AXIS_ID"
private const val Y_AXIS_ID = "Y_AXIS_ID"

private fun initChart(context: Context, chartColors: StaticChartColor): IxveVioSurface {
    val ixveVioSurface = IxveVioSurface(context)
    // The builder is initialized with the context before its instance is fetched on the next line.
    IxveVioBuilder.init(context)
    val builder = IxveVioBuilder.instance()
    ixveVioSurface.setBackgroundColor(chartColors.colorBackground)
    ixveVioSurface.renderableSeriesAreaBorderStyle = SolidPenStyle(chartColors.colorGridLine, false, 2f, null)
    val modifierGroup: ModifierGroup = builder.newModifierGroupWithDefaultModifiers().build()
    ixveVioSurface.chartModifiers.add(modifierGroup)
    // The ranges that updateChartContent sets on this axis are point indices from 0 to lastIndex.
    // GrowBy adds 8% padding past the maximum end only.
    val xAxis: IAxis = builder.newCategoryDateAxis()
        .withAxisId(X_AXIS_ID)
        .withGrowBy(0.0, 0.08)
        .withDrawMinorTicks(false)
        .withDrawMinorGridLines(false)
        .withDrawMajorBands(false)
        .withMajorGridLineStyle(chartColors.colorGridLine)
        .withMajorTickLineStyle(chartColors.colorGridLine)
        .withTextColor(chartColors.colorText)
        .build()
    // Always auto-ranges to the data, with 10% headroom above the maximum and none below.
    val yAxis: NumericAxis = builder.newNumericAxis()
        .withAxisId(Y_AXIS_ID)
        .withGrowBy(0.0, 0.1)
        .withAutoRangeMode(AutoRange.Always)
        .withAxisAlignment(AxisAlignment.Right)
        .withDrawMinorTicks(false)
        .withDrawMinorGridLines(false)
        .withDrawMajorBands(false)
        .withMajorGridLineStyle(chartColors.colorGridLine)
        .withMajorTickLineStyle(chartColors.colorGridLine)
        .withTextColor(chartColors.colorText)
        .build()
    // The axes are added before the series whose X and Y axis ids refer to them.
    UpdateSuspender.using(ixveVioSurface) { addAxes(ixveVioSurface, xAxis, yAxis) }
    UpdateSuspender.using(ixveVioSurface) { addMountainSeries(builder, chartColors, ixveVioSurface) }
    return ixveVioSurface
}

private fun addAxes(surface: IxveVioSurface, xAxis: IAxis, yAxis: NumericAxis) {
    surface.xAxes.add(xAxis)
    surface.yAxes.add(yAxis)
}

/**
 * Creates an empty Date-to-Double data series (Double as the boxed Java type) and a mountain
 * series whose stroke is the brand color at 57% alpha, with a fill gradient that fades from 57% to
 * fully transparent.
 */
private fun addMountainSeries(builder: IxveVioBuilder, color: StaticChartColor, surface: IxveVioSurface) {
    // Series data
    val series = XyDataSeries<Date, Double>(Date::class.java, Double::class.javaObjectType)

    // Renderable series
    val lineSeries = builder.newMountainSeries()
        .withDataSeries(series)
        .withXAxisId(X_AXIS_ID)
        .withYAxisId(Y_AXIS_ID)
        .withStrokeStyle(color.colorBrand.copy(alpha = 0.57f).toArgb(), 1f, true)
        .withAreaFillLinearGradientColors(
            color.colorBrand.copy(alpha = 0.57f).toArgb(),
            color.colorBrand.copy(alpha = 0.0f).toArgb()
        )
        .build()
    // This is the first renderable series, and updateChartContent reads it back at index 0.
    surface.renderableSeries.add(lineSeries)
}

/**
 * With 50 points, lastIndex is 49 and 50 × 0.08 = 4, so the visible range is 0–49, the limit and
 * maximum zoom are 53, and the minimum zoom is min(10, 53) = 10. With an empty list, lastIndex is
 * −1, so the range is 0 to −1 and the minimum zoom is −1.
 */
private fun updateChartContent(uiState: StaticChartViewUiState, surface: IxveVioSurface) {
    val xAxis: IAxisCore = surface.xAxes.getAxisById(X_AXIS_ID)
    xAxis.visibleRange = DoubleRange(0.0, uiState.chartData.lastIndex.toDouble())
    xAxis.visibleRangeLimit = DoubleRange(
        0.0, (uiState.chartData.lastIndex.toDouble() + uiState.chartData.size * 0.08)
    )
    xAxis.maximumZoomConstrain = (uiState.chartData.lastIndex.toDouble() + uiState.chartData.size * 0.08)
    xAxis.minimalZoomConstrain = min(10.0, (uiState.chartData.lastIndex.toDouble() + uiState.chartData.size * 0.08))
    val yAxis: IAxisCore = surface.yAxes.getAxisById(Y_AXIS_ID)
    // A null digits value leaves whatever label provider the axis already has in place.
    uiState.digits?.let { digits ->
        yAxis.labelProvider = object : NumericLabelProvider() {
            override fun formatLabel(dataValue: Double): CharSequence {
                // Locale.ROOT keeps a dot separator and ASCII digits in every locale. For example,
                // digits 4 formats 1.5 as "1.5000".
                return String.format(Locale.ROOT, "%.${digits}f", dataValue)
            }
        }
    }
    yAxis.visibleRangeLimit = null
    val maxValueInChart: Double? = uiState.chartData.maxOfOrNull { it.close }
    // Caps zoom-out at 120% of the highest close, so a maximum of 250 gives 300. With no data the
    // cap is 1.2.
    yAxis.maximumZoomConstrain = (maxValueInChart ?: 1.0) * 1.2
    yAxis.minimalZoomConstrain = 0.0
    // The cast relies on index 0 holding the Date/Double series created in addMountainSeries.
    val chartLastData = surface.renderableSeries[0].dataSeries as XyDataSeries<Date, Double>
    // Clearing first makes the new points replace the old ones rather than being added after them.
    chartLastData.clear()
    // Both lists are mapped from chartData in the same order, so each time is paired with its own
    // close.
    chartLastData.append(uiState.chartData.map { it.time }, uiState.chartData.map { it.close })
    surface.zoomExtents()
}

/**
 * These previews render the test state in Russian and Persian locales and at 360dp and 600dp
 * widths.
 */
@Preview(
    group = "StaticChartView",
    name = "ru",
    locale = "ru"
)
@Preview(
    group = "StaticChartView",
    name = "fa",
    locale = "fa",
)
@Preview(
    group = "StaticChartView",
    name = "small ru",
    locale = "ru",
    widthDp = 360,
)
@Preview(
    group = "StaticChartView",
    name = "large ru",
    locale = "ru",
    widthDp = 600,
)
@Composable
private fun TestStaticChartView() {
    // AppTheme provides the AppThemeParam colors that StaticChartView reads.
    AppTheme {
        StaticChartView(
            uiState = testStaticChartViewUiState
        )
    }
}
