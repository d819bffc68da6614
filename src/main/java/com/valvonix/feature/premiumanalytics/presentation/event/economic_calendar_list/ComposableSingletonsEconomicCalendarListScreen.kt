/*
 * Lazy-list item composables for the economic calendar screen: fixed-height gaps, a centered
 * loading spinner and sample card and header items, plus wrappers that draw the whole screen from
 * a test UI state. Most are LazyItemScope extensions, so they can only be called inside a lazy
 * list's item block.
 */
package com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Surface
import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.item.EventCalendarCard
import com.valvonix.uikit.design_system.view.spinner.Spinner
import com.valvonix.uikit.design_system.view.spinner.SpinnerSize
import com.valvonix.uikit.design_system.view.spinner.SpinnerStateUI
import com.valvonix.uikit.design_system.view.spinner.SpinnerType

@Composable
internal fun LazyItemScope.EventCalendarCardPreview(index: Int) {
    // Passes a fixed argument, so every preview card looks the same.
    EventCalendarCard("-1")
}

@Composable
internal fun LazyItemScope.HeaderItemPreview() {
    // Fixed placeholder text and a true flag make every header preview identical.
    HeaderItem(
        "XX XXXXX, XXXXXXXXXXX",
        true,
    )
}

@Composable
fun LazyItemScope.SpacerItem() {
    Spacer(Modifier.height(24.dp))
}

@Composable
fun LazyItemScope.SmallSpacerItem() {
    Spacer(Modifier.height(4.dp))
}

@Composable
fun LazyItemScope.DividerItem() {
    // Draws only an 8 dp blank gap, with no visible line.
    Spacer(Modifier.height(8.dp))
}

@Composable
fun TabsPreview(tabPositions: List<TabPosition>) {
}

@Composable
fun LazyItemScope.LoadingItem() {
    // Full width plus 24 dp top and 20 dp bottom padding centers the spinner horizontally inside
    // 44 dp of extra vertical space.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp, bottom = 20.dp),
        contentAlignment = Alignment.Center,
    ) {
        Spinner(
            SpinnerStateUI(
                SpinnerSize.L,
                SpinnerType.BUTTON_TRANSLUCENT_GHOST,
            ),
        )
    }
}

@Composable
fun RenderTestScreen() {
    // Draws the full screen from the fixed test state.
    EconomicCalendarListScreen(TestEconomicCalendarListScreenUiState)
}

@Composable
fun SurfacePreview() {
    // Surface supplies the Material background and content color behind the screen.
    Surface {
        RenderTestScreen()
    }
}

@Composable
fun RenderEmptyPreview() {

}
