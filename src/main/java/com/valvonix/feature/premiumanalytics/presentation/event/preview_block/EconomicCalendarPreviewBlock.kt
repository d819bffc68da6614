/*
 * Shows an economic calendar preview block. The public entry point gets a view model, collects its
 * UI state flow, and draws nothing while the state's isShow is false. Otherwise it pads the block
 * and passes the state to a private stateless overload. That overload draws a clickable title, a 4
 * dp gap and a card with one EventDayItem per event id. Previews render the stateless overload
 * with fixed test state.
 */
package com.valvonix.feature.premiumanalytics.presentation.event.preview_block

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.valvonix.feature.common.presentation.ui.view.DelimiterHorizontal
import com.valvonix.feature.premiumanalytics.R
import com.valvonix.feature.premiumanalytics.presentation.event.eventdayitem.EventDayItem
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.card.Card
import com.valvonix.uikit.design_system.view.card.CardUiState
import com.valvonix.uikit.design_system.view.title.Title
import com.valvonix.uikit.design_system.view.title.state.TitleUiState

@Composable
fun EconomicCalendarPreviewBlock(
    values: PaddingValues = PaddingValues(0.dp)
) {
    // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so recomposition
    // reuses the same view model and its flow.
    val economicCalendarPreviewBlockVM: EconomicCalendarPreviewBlockVM = viewModel()
    // collectAsState recomposes this function whenever the flow emits, and .value reads the latest
    // snapshot.
    val uiState = economicCalendarPreviewBlockVM.uiStateFlow.collectAsState().value
    with(uiState) {
        // This early return leaves the whole composable, so no Box is emitted and the hidden block
        // takes no space, including the outer padding.
        if (!isShow) return
        Box(modifier = Modifier.padding(values), contentAlignment = Alignment.TopStart) {
            // Overload resolution by parameter type picks the private stateless version.
            EconomicCalendarPreviewBlock(uiState)
        }
    }
}

@Composable
private fun EconomicCalendarPreviewBlock(state: EconomicCalendarPreviewBlockUiState) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Title(
            TitleUiState(
                title = stringResource(id = R.string.economic_calendar_preview_title),
                isShowIcon = true,
                onClick = state.onClick
            )
        )
        Spacer(modifier = Modifier.height(4.dp))
        Card(
            CardUiState(
                contentPadding = PaddingValues(horizontal = 16.dp),
                content = {
                    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                        state.eventIdList.forEachIndexed { index, event ->
                            EventDayItem(eventId = event, isSkeleton = false)
                            // Dividers go only between items. With three ids, indices 0 and 1 get
                            // one and index 2 (lastIndex) does not. An empty list draws an empty
                            // card, since lastIndex is then -1 and the loop never runs.
                            if (index != state.eventIdList.lastIndex) {
                                DelimiterHorizontal(
                                    modifier = Modifier.padding(start = 16.dp),
                                    color = AppThemeParam.colors.strokePrimary,
                                    thickness = 0.5.dp
                                )
                            }
                        }
                    }
                },
                backgroundColor = AppThemeParam.colors.backgroundPrimaryElevated
            )
        )
    }
}

/**
 * Each annotation renders the same function under a different locale or width, all listed under
 * one preview group.
 */
@Preview(
    name = "ru",
    locale = "ru",
    group = "EconomicCalendarPreviewBlock"
)
@Preview(
    name = "fa",
    locale = "fa",
    group = "EconomicCalendarPreviewBlock"
)
@Preview(
    name = "small ru",
    locale = "ru",
    widthDp = 360,
    group = "EconomicCalendarPreviewBlock"
)
@Preview(
    name = "large ru",
    locale = "ru",
    widthDp = 600,
    group = "EconomicCalendarPreviewBlock"
)
@Composable
private fun TestEconomicCalendarPreviewBlock() {
    AppTheme(false, false) {
        Surface {
            // Calling the stateless overload with fixed state lets the preview render without a
            // view model.
            EconomicCalendarPreviewBlock(state = testEconomicCalendarPreviewBlockUiState)
        }
    }
}
