/*
 * Draws a titled card with one event item per id in the block's state, or nothing at all when the
 * id list is empty. The stateful overload builds the view model once, collects its state flow and
 * hands its processAction method to the stateless overload. The stateless overload renders only
 * from the EventsDayBlockUiState it is given. A tap on the title is reported as OnClickTitle. Two
 * previews show the filled and skeleton states in two locales.
 */
package com.valvonix.feature.premiumanalytics.presentation.main.eventsdayblock

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valvonix.feature.common.presentation.ui.view.DelimiterHorizontal
import com.valvonix.feature.premiumanalytics.R
import com.valvonix.feature.premiumanalytics.presentation.event.eventdayitem.EventDayItem
import com.valvonix.feature.premiumanalytics.presentation.main.paMainScreenSubtitlePaddingValue
import com.valvonix.feature.premiumanalytics.presentation.view.TitleWithArrowBlock
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.card.Card
import com.valvonix.uikit.design_system.view.card.CardUiState

@Composable
fun EventsDayBlock() {
    // rememberCoroutineScope gives a scope tied to this composition, cancelled when the block
    // leaves it, and that scope is handed to the view model.
    val scope = rememberCoroutineScope()
    // remember keeps one view model across recompositions; without it every recomposition would
    // build a new one and start from fresh state.
    val vm = remember { EventsDayBlockVM(scope) }
    // collectAsState subscribes to the flow and triggers recomposition on each new value, and
    // .value reads the current one.
    val state = vm.eventsDayBlockUiStateFlow.collectAsState().value
    // The bound reference vm::processAction routes every UI action to the view model.
    EventsDayBlock(
        state = state,
        function = vm::processAction,
    )
}

@Composable
fun EventsDayBlock(
    modifier: Modifier = Modifier,
    state: EventsDayBlockUiState,
    function: (EventsDayBlockUiAction) -> Unit,
) {
    // The block is hidden entirely when there are no events
    if (state.eventIdList.isNotEmpty()) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The click lambda wraps the generic callback, so this title can only emit
            // OnClickTitle.
            TitleWithArrowBlock(
                Modifier
                    .padding(paMainScreenSubtitlePaddingValue),
                stringResource(state.titleResId),
                state.isSkeleton,
                { function.invoke(EventsDayBlockUiAction.OnClickTitle) },
                "EventsDayBlock",
            )
            // Gap between the title row and the card.
            Spacer(modifier = Modifier.height(12.dp))
            Card(
                CardUiState(
                    contentPadding = PaddingValues(horizontal = 16.dp),
                    backgroundColor = AppThemeParam.colors.backgroundPrimaryElevated,
                    content = {
                        Column(
                            verticalArrangement = Arrangement.spacedBy(1.dp),
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The index only decides where delimiters go. With 7 ids, delimiters
                            // follow indices 0 to 5, giving 6, and a single id gets none.
                            state.eventIdList.forEachIndexed { i, eventId ->
                                EventDayItem(
                                    eventId = eventId,
                                    isSkeleton = true,
                                )
                                // Delimiter between items, none after the last one
                                if (i != state.eventIdList.size - 1) {
                                    DelimiterHorizontal(
                                        color = AppThemeParam.colors.strokePrimary,
                                        thickness = 0.5.dp,
                                    )
                                }
                            }
                        }
                    },
                )
            )
            // Bottom spacing that separates this block from whatever follows it on the main
            // screen.
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

/**
 * Seven ids exercise the delimiter logic, and the fa locale renders the layout right-to-left.
 */
@Preview(locale = "ru")
@Preview(locale = "fa")
@Composable
private fun testEventsDayBlock() {
    AppTheme {
        EventsDayBlock(
            state = EventsDayBlockUiState(
                isSkeleton = false,
                titleResId = R.string.premium_analytics_main_week_event_title,
                eventIdList = listOf("", "", "", "", "", "", ""),
            ),
            function = {},
        )
    }
}

/**
 * Same data as the preview above with isSkeleton set to true, so the title's loading appearance
 * can be checked.
 */
@Preview(locale = "ru")
@Preview(locale = "fa")
@Composable
private fun testEventsDayBlockSkeleton() {
    AppTheme {
        EventsDayBlock(
            state = EventsDayBlockUiState(
                isSkeleton = true,
                titleResId = R.string.premium_analytics_main_week_event_title,
                eventIdList = listOf("", "", "", "", "", "", ""),
            ),
            function = {},
        )
    }
}
