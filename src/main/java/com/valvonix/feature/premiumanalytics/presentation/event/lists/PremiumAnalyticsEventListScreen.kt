/*
 * Shows a full-screen list of event day items under a titled navigation bar. The public composable
 * builds the view model once, collects its UI state and passes it to the private overload, which
 * only renders. Both the container's back handler and the nav bar arrow send the same OnBack
 * action to the view model's processAction.
 */
package com.valvonix.feature.premiumanalytics.presentation.event.lists

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.valvonix.feature.common.presentation.ui.screen_container.ScreenContainer
import com.valvonix.feature.premiumanalytics.presentation.event.eventdayitem.EventDayItem
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.nav_bar.NavBar
import com.valvonix.uikit.design_system.view.nav_bar.NavBarIconState
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleState
import com.valvonix.uikit.utils.testTagAndId

@Composable
fun PremiumAnalyticsEventListScreen() {
    val coroutineScope = rememberCoroutineScope()
    // remember has no keys, so the view model is created once and kept across recompositions; any
    // coroutines it runs in this scope are cancelled when the screen leaves composition.
    val vm = remember { PremiumAnalyticsEventListScreenVM(coroutineScope) }

    ScreenContainer(
        backgroundColor = AppThemeParam.colors.backgroundPrimary,
        onBack = { vm.processAction(PremiumAnalyticsEventListScreenUiAction.OnBack) },
    ) {
        // Reading the collected state through the delegate makes this content recompose whenever
        // the view model emits a new state.
        val uiState by vm.uiState.collectAsState()
        // Resolves to the private overload by its parameters, keeping rendering free of view model
        // access.
        PremiumAnalyticsEventListScreen(
            state = uiState,
            processAction = vm::processAction,
        )
    }
}

@Composable
private fun PremiumAnalyticsEventListScreen(
    state: PremiumAnalyticsEventListScreenUiState,
    processAction: (PremiumAnalyticsEventListScreenUiAction) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .testTagAndId("PremiumAnalyticsEventListScreen")
            .background(AppThemeParam.colors.backgroundPrimary),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The title comes from a string resource id held in the state.
        NavBar(
            iconState = NavBarIconState.Arrow { processAction(PremiumAnalyticsEventListScreenUiAction.OnBack) },
            titleState = NavBarTitleState.Texts(title = stringResource(state.titleResId)),
        )
        // No item keys are given, so rows are identified by their position in eventIdList.
        LazyColumn {
            itemsIndexed(
                items = state.eventIdList,
            ) { index, item ->
                EventDayItem(item, true)

                // Divider between items, not after the last one
                if (index < state.eventIdList.size - 1) {
                    // With three items the check is index < 2, so indices 0 and 1 get a divider
                    // and index 2 does not.
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 8.dp, vertical = 4.dp)
                            .height(1.dp)
                            .background(AppThemeParam.colors.strokePrimary)
                    )
                }
            }
        }
    }
}
