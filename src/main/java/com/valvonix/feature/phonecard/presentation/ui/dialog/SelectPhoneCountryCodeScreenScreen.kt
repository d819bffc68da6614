/*
 * Shows a full-screen list for choosing a phone country code, driven by a view model that the
 * public composable creates and whose state flow it collects. The public entry wraps the content
 * in a screen container with the bottom bar hidden and back handling taken from the state. It then
 * passes the state to an internal stateless overload. That overload draws a nav bar, a search
 * field, and either the country id list or an empty block, with the skeleton status block drawn
 * over the same box. Search and back callbacks come from the UI state, so these composables keep
 * no state of their own.
 */
package com.valvonix.feature.phonecard.presentation.ui.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valvonix.feature.common.presentation.ui.bottom_nav_bar.BottomNavBarOuterUiState
import com.valvonix.feature.common.presentation.ui.screen_container.ScreenContainer
import com.valvonix.feature.phonecard.R
import com.valvonix.feature.phonecard.presentation.ui.dialog.item.PhoneCountryCodeToggleItem
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.nav_bar.NavBar
import com.valvonix.uikit.design_system.view.nav_bar.NavBarIconState
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleState
import com.valvonix.uikit.design_system.view.search.SearchView
import com.valvonix.uikit.design_system.view.status_block.StatusBlock
import com.valvonix.uikit.design_system.view.status_block.StatusBlockUiState
import com.valvonix.uikit.view.list.item.lazyListItemContainerWithRoundedCorner2

@Composable
fun SelectPhoneCountryCodeScreenScreen() {
    val coroutineScope = rememberCoroutineScope()
    // remember has no keys, so one VM lives for as long as this call stays in composition; the
    // scope it receives is cancelled when the call leaves composition.
    val vm = remember { SelectPhoneCountryCodeScreenScreenVM(coroutineScope) }
    // Each new state on the flow recomposes everything below, including the back handler passed to
    // the container.
    val state by vm.uiStateFlow.collectAsState()
    ScreenContainer(
        backgroundColor = AppThemeParam.colors.backgroundPrimary,
        navigationBarColor = AppThemeParam.colors.backgroundPrimary,
        state = BottomNavBarOuterUiState(isVisible = false),
        onBack = state.onBack
    ) {
        // Only the top two corners are rounded by 16dp; the bottom edge stays square.
        Surface(
            modifier = Modifier
                .fillMaxSize(),
            shape = RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp),
        ) {
            SelectPhoneCountryCodeScreenScreen(state)
        }
    }
}

/**
 * Takes the state directly, so previews can render the screen without building a VM or coroutine
 * scope.
 */
@Composable
internal fun SelectPhoneCountryCodeScreenScreen(state: SelectPhoneCountryCodeScreenScreenUiState) {
    // The scaffold padding is applied to the box so the content starts below the nav bar.
    Scaffold(
        containerColor = AppThemeParam.colors.backgroundPrimary,
        topBar = {
            NavBar(
                iconState = NavBarIconState.Arrow(onClick = { state.onBack() }),
                titleState = NavBarTitleState.Texts(title = stringResource(R.string.phone_region_selection)),
            )
        }
    ) { padding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
        ) {
            // While the skeleton flag is set, the search field and list are not composed at all.
            if (!state.isSkeleton) {
                Column(
                    modifier = Modifier
                        .padding(horizontal = 16.dp),
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top
                ) {
                    Spacer(modifier = Modifier.height(1.dp))

                    // The search field stays visible but is disabled while loading.
                    SearchView(
                        onSearch = state.onSearch,
                        enabled = !state.isLoading,
                        hint = R.string.search,
                    )

                    Spacer(modifier = Modifier.height(15.dp))

                    // The empty block draws nothing, so a filter with no matches leaves only the
                    // search field on screen.
                    if (state.isShowEmptyFilter) {
                        FilteredEmptyBlock()
                    } else {
                        FilteredBlock(state)
                    }
                }
            }
            // Composed after the column, so it stacks above it in the box; it receives the
            // skeleton flag whether that flag is true or false.
            StatusBlock(state = StatusBlockUiState.Skeleton(state.isSkeleton, PaddingValues(16.dp)))
        }
    }
}

@Composable
private fun FilteredEmptyBlock() {
    // Nothing is shown when the filter matches no country.
}

@Composable
private fun FilteredBlock(state: SelectPhoneCountryCodeScreenScreenUiState) {
    LazyColumn {
        // isLast is true only at the final index: with three ids, only index 2 gets it; an empty
        // list matches no index because lastIndex is -1.
        lazyListItemContainerWithRoundedCorner2(state.countryIds) { index, id ->
            PhoneCountryCodeToggleItem(id, isLast = index == state.countryIds.lastIndex)
        }
        // Adds 30dp after the last row, and is still present when the id list is empty.
        item { Spacer(Modifier.height(30.dp)) }
    }
}

/**
 * Renders Russian and Persian locales, plus Russian at 360dp and 600dp widths.
 */
@Preview(name = "ru", group = "SelectPhoneCountryCodeScreenScreen", locale = "ru")
@Preview(name = "fa", group = "SelectPhoneCountryCodeScreenScreen", locale = "fa")
@Preview(name = "small ru", group = "SelectPhoneCountryCodeScreenScreen", locale = "ru", widthDp = 360)
@Preview(name = "large ru", group = "SelectPhoneCountryCodeScreenScreen", locale = "ru", widthDp = 600)
@Composable
private fun TestSelectPhoneCountryCodeScreenScreen() {
    AppTheme {
        // Uses the fixed sample UiState, so no VM or coroutine scope is created.
        SelectPhoneCountryCodeScreenScreen(testSelectPhoneCountryCodeScreenScreenUiState)
    }
}
