/*
 * Shows a sample screen with a top bar that can navigate back, a heading and one static line chart
 * drawn from a fixed series of price closes. The public ChartExampleScreen reads its state from
 * ChartExampleScreenVM's flow and passes it to the internal overload. That overload uses only the
 * state's onBack callback, so the chart data never comes from the state. It builds the point list
 * once through remember and passes it, with a remembered size modifier, to StaticChartView.
 */
package com.valvonix.feature.chart.presentation.ui.example

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.viewmodel.compose.viewModel

import com.valvonix.feature.chart.domain.entity.StaticChartPoint
import com.valvonix.feature.chart.presentation.ui.chart.StaticChartView
import com.valvonix.feature.chart.presentation.ui.chart.StaticChartViewUiState
import com.valvonix.feature.common.presentation.ui.screen_container.ScreenContainerV2
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.nav_bar.NavBar
import com.valvonix.uikit.design_system.view.nav_bar.NavBarIconState
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleState

import java.util.Date

/**
 * Needs a ViewModelStoreOwner in the composition, because viewModel() looks one up to get the VM.
 */
@Composable
fun ChartExampleScreen() {
    // viewModel keeps one instance per ViewModelStoreOwner, so it survives recomposition and later
    // calls from the same owner share it.
    val vm = viewModel<ChartExampleScreenVM>()
    // collectAsState turns each emission into Compose state, so every new uiState recomposes this
    // function.
    val uiState = vm.uiStateFlow.collectAsState().value
    // The container gets the state's onBack, the same callback that the nav bar arrow calls
    // further down.
    ScreenContainerV2(
        onBack = uiState.onBack
    ) {
        ChartExampleScreen(state = uiState)
    }
}

/**
 * Takes the state directly, so it can be rendered without a ViewModel.
 */
@Composable
internal fun ChartExampleScreen(state: ChartExampleScreenUiState) {
    // Sample price values, one point every six seconds from a fixed start time
    val staticPoints = remember {
        // Each close becomes a point whose time is the start plus index times 6,000 ms, so the
        // third value (index 2, 11406.84) falls 12,000 ms after the start. The Long literal makes
        // index * 6_000L a Long before the addition.
        listOf(
            11434.84, 11444.08, 11406.84, 11346.75, 11357.04, 11283.10, 11192.58, 11201.97,
            11023.50, 11007.88, 11181.23, 11203.55, 11178.58, 11036.37, 11187.28, 11092.00,
            11052.49, 11006.02, 11255.78, 11362.41, 11382.09, 11362.19, 11359.16, 11372.48,
            11370.06, 11410.32, 11428.56, 11476.54, 11457.47, 11499.25, 11491.91, 11478.13,
            11533.16, 11559.49, 11573.49, 11555.03, 11575.54, 11585.38, 11569.71, 11577.51,
            11670.75, 11691.18, 11722.89, 11697.31, 11674.76, 11637.45, 11671.88, 11755.44,
            11731.90, 11787.38, 11837.93, 11825.29, 11822.80, 11871.84, 11980.52, 11977.19,
            11985.44, 11989.83, 11823.70, 11891.93, 12040.16, 12041.97, 12062.26, 12092.15,
            12161.63, 12233.15, 12239.89, 12229.29, 12273.26, 12268.19, 12226.64, 12288.17,
            12318.14, 12391.25, 12212.79, 12105.78, 12068.50, 12130.45, 12226.34, 12058.02,
            12066.80, 12258.20, 12169.88, 12090.03, 12214.38, 12213.09, 11984.61, 12044.40,
            11993.16, 11855.42, 11613.30, 11774.59, 11858.52, 12036.53, 12018.63, 12086.02,
            12170.56, 12220.59, 12197.88, 12279.01, 12350.61, 12319.73, 12376.72, 12400.03,
            12393.90, 12426.75, 12409.49, 12380.05, 12381.11, 12263.58, 12270.99, 12285.15,
            12341.83, 12201.59, 12266.75, 12453.54, 12505.99, 12479.88, 12595.37, 12690.96,
            12763.31, 12810.54, 12807.36, 12807.51, 12723.58, 12584.17, 12638.74, 12684.68,
            12760.36, 12630.03, 12695.92, 12595.75, 12548.37, 12479.58, 12560.18, 12605.32,
            12512.04, 12381.26, 12356.21, 12394.66, 12402.76, 12441.58, 12569.79, 12290.14,
            12248.55, 12151.26, 12089.96, 12070.81, 12048.94, 12124.36, 11951.91, 11952.97,
            12076.11, 11897.27, 11961.52, 12004.36, 12080.38, 12190.01, 12109.67, 12050.00,
            11934.58, 12043.56, 12188.69, 12261.42, 12414.34, 12582.77, 12569.87, 12626.02,
            12719.49, 12657.20, 12505.76, 12446.88, 12491.61, 12437.12, 12479.73, 12385.16,
            12587.42, 12571.91, 12724.41, 12681.16, 12592.80, 12501.30, 12302.55, 12240.11,
            12143.24, 12132.49, 11866.62, 11896.44, 11383.68, 11444.61, 10809.85, 11239.77,
            10719.94, 11143.31, 11269.02, 11482.90, 11405.93, 11410.21, 10990.58, 10817.65,
            10854.65, 11176.76, 11320.71, 11149.82, 11284.54, 11539.25, 11559.95, 11613.53,
            11493.57, 11240.26, 11139.30, 11414.86, 11295.81, 10992.13, 11061.12, 11105.85,
            11246.73, 11433.18, 11509.09, 11401.01, 11408.66, 11124.84, 10733.83, 10771.48,
            11043.86, 11190.69, 11010.90, 11153.98, 10913.38, 10655.30, 10808.71, 10939.95,
            11123.33, 11103.12, 11433.18, 11416.30, 11518.85, 11478.13, 11644.49, 11397.00,
            11577.05, 11504.62, 11541.78, 11808.79, 11913.62, 11706.62, 11869.04, 12208.55,
            12231.11, 11955.01, 11657.96, 11836.04, 12044.47
        ).mapIndexed { index, value ->
            StaticChartPoint(
                time = Date(1_762_460_983_000 + index * 6_000L),
                close = value
            )
        }
    }

    // systemBarsPadding keeps the whole Scaffold clear of the system bars, and innerPadding below
    // keeps the content clear of the top bar.
    Scaffold(
        modifier = Modifier.systemBarsPadding(),
        topBar = {
            NavBar(
                iconState = NavBarIconState.Arrow(onClick = remember(state) { { state.onBack() } }),
                titleState = NavBarTitleState.Texts(title = "Chart examples"),
            )
        },
        containerColor = AppThemeParam.colors.backgroundPrimary,
        content = { innerPadding ->
            Box(
                modifier = Modifier.fillMaxSize().padding(innerPadding),
                contentAlignment = Alignment.TopStart
            ) {
                // The 16 dp horizontal padding applies to both the heading and the chart, so the
                // chart's fillMaxWidth spans the width minus 32 dp.
                Column(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The heading is a fixed Russian literal rather than a string resource, so it
                    // stays the same under every preview locale.
                    Text(
                        text = "Статичный график",
                        color = AppThemeParam.colors.textPrimary,
                        style = AppThemeParam.typography.subhead,
                    )
                    Spacer(modifier = Modifier.height(16.dp))

                    // remember keeps one Modifier instance across recompositions, so the chart
                    // receives the same object each time.
                    val modifier = remember {
                        Modifier.fillMaxWidth().height(250.dp)
                    }
                    // The modifier fixes the chart's height at 250 dp. updated is a new Date()
                    // each time this block composes, while staticPoints and the modifier stay the
                    // same remembered instances.
                    StaticChartView(
                        uiState = StaticChartViewUiState(modifier, updated = Date(), chartData = staticPoints, digits = 2),
                    )
                }
            }
        },
    )
}

/**
 * The four previews render the same function and differ only by locale and, for two of them, a
 * fixed widthDp of 360 or 600.
 */
@Preview(
    group = "ChartExampleScreen",
    name = "ru",
    locale = "ru"
)
@Preview(
    group = "ChartExampleScreen",
    name = "fa",
    locale = "fa"
)
@Preview(
    group = "ChartExampleScreen",
    name = "small ru",
    locale = "ru",
    widthDp = 360
)
@Preview(
    group = "ChartExampleScreen",
    name = "large ru",
    locale = "ru",
    widthDp = 600
)
@Composable
private fun TestChartExampleScreen() {
    AppTheme {
        // Calls the ViewModel-backed overload rather than passing a state, so the preview also
        // goes through viewModel and the VM's flow.
        ChartExampleScreen()
    }
}
