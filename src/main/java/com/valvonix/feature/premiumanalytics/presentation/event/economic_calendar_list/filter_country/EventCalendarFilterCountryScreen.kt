/*
 * Renders a country picker for the economic calendar filter from one UI state object that a view
 * model publishes. The public entry point gets the view model, collects its state flow and hosts
 * the internal overload inside a ScreenContainer. The internal overload draws a nav bar with back
 * and save actions, a search field and the selected-country block, then either an empty-result
 * status block or a lazy list. The list is built by two LazyListScope extensions, and only one of
 * them emits items for a given isSkeleton value. While isLoading is set, save and search are
 * disabled and a full-size overlay is laid over the content.
 */
package com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.filter_country

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.valvonix.feature.common.presentation.ui.bottom_nav_bar.BottomNavBarOuterUiState
import com.valvonix.feature.common.presentation.ui.screen_container.ScreenContainer
import com.valvonix.feature.premiumanalytics.R
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.filter_country.item.FilterCountryWithToggleItem
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.filter_country.selected_country.SelectedCountryBlock
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.active_cell.ActiveCell
import com.valvonix.uikit.design_system.view.active_cell.state.ActiveCellUiState
import com.valvonix.uikit.design_system.view.active_cell.state.CellEndUiState
import com.valvonix.uikit.design_system.view.active_cell.state.CellStartImageUiState
import com.valvonix.uikit.design_system.view.active_cell.state.CellTextUiState
import com.valvonix.uikit.design_system.view.nav_bar.NavBar
import com.valvonix.uikit.design_system.view.nav_bar.NavBarActionText
import com.valvonix.uikit.design_system.view.nav_bar.NavBarIconState
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleState
import com.valvonix.uikit.design_system.view.search.SearchView
import com.valvonix.uikit.design_system.view.status_block.StateIconType
import com.valvonix.uikit.design_system.view.status_block.StatusBlock
import com.valvonix.uikit.design_system.view.status_block.StatusBlockUiState
import com.valvonix.uikit.design_system.view.switch_.SwitchUiState
import com.valvonix.uikit.view.list.item.lazyListItemContainerWithRoundedCorner2

// region Code

@Composable
fun EventCalendarFilterCountryScreen() {
    // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so recompositions
    // reuse the same view model instead of creating a new one.
    val viewModel = viewModel<EventCalendarFilterCountryScreenVM>()
    // collectAsState starts from the flow's current value and recomposes this function on each new
    // emission, so every child below reads one consistent snapshot.
    val screenUiState = viewModel.uiStateFlow.collectAsState().value

    // The same onBack handler is given to the container and, through the state, to the nav bar
    // arrow, so both back paths reach the view model the same way.
    ScreenContainer(
        backgroundColor = AppThemeParam.colors.backgroundPrimary,
        navigationBarColor = AppThemeParam.colors.backgroundPrimary,
        state = BottomNavBarOuterUiState(false),
        onBack = screenUiState.onBack,
    ) {
        // This call resolves to the internal overload because it passes a UiState argument; it
        // does not recurse into this function.
        EventCalendarFilterCountryScreen(uiState = screenUiState)
    }
}

@Composable
internal fun EventCalendarFilterCountryScreen(
    uiState: EventCalendarFilterCountryScreenUiState
) {
    // Only the top corners are rounded (16dp), so the screen reads as a sheet over the content
    // behind it.
    Surface(
        modifier = Modifier.fillMaxSize(),
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
    ) {
        // Save is enabled only when isLoading is false and isSaveEnabled is true. With isLoading
        // true, save stays disabled whatever isSaveEnabled holds. The back lambda is remembered
        // per uiState, so a new state object yields a new lambda.
        Scaffold(
            topBar = {
                val onBackAction = remember(uiState) { { uiState.onBack() } }

                NavBar(
                    iconState = NavBarIconState.Arrow(onBackAction),
                    titleState = NavBarTitleState.Texts(stringResource(R.string.economic_calendar_filter_country_screen_title)),
                    content = {
                        NavBarActionText(
                            text = stringResource(R.string.economic_calendar_filter_country_screen_btn_save),
                            onClick = uiState.onClickSave,
                            enabled = uiState.isLoading.not() && uiState.isSaveEnabled,
                        )
                    },
                )
            },
            containerColor = AppThemeParam.colors.backgroundPrimary,
        ) { paddingValues ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
                contentAlignment = Alignment.TopStart,
            ) {
                // The vertical order is search, then the selected-country block, then the results,
                // with 8dp gaps between them.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Typed queries and focus changes go straight to state callbacks, so filtering
                    // is done by whoever owns the state. The field is disabled while loading.
                    SearchView(
                        enabled = uiState.isLoading.not(),
                        onSearch = uiState.onSearch,
                        onFocusChange = uiState.onFocusChangeForSearch,
                        modifier = Modifier.padding(horizontal = 16.dp),
                        hint = R.string.search,
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    SelectedCountryBlock()
                    Spacer(modifier = Modifier.height(8.dp))

                    // When isShowEmptyFilter is set, the status block replaces the whole list,
                    // including the all-countries row.
                    when {
                        uiState.isShowEmptyFilter -> FilteredEmptyBlock()
                        else -> FilterCountryListBlock(uiState = uiState)
                    }
                } // ENDOF Column

                // The overlay is drawn after the Column inside the same Box, so it lies on top and
                // takes pointer hits with an empty handler. Taps meant for the list, search or
                // toggles do not reach them while loading.
                if (uiState.isLoading) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .pointerInput(Unit) {}
                    )
                }
            } // ENDOF Box
        } // ENDOF Scaffold
    }
}

@Composable
private fun FilterCountryListBlock(
        uiState: EventCalendarFilterCountryScreenUiState
) {
    // skeletonBlock emits rows only when isSkeleton is true and listBlock only when it is false,
    // so the list never shows placeholders and real countries together. The trailing 16dp spacer
    // item is always added.
    LazyColumn(modifier = Modifier.padding(horizontal = 16.dp)) {
        skeletonBlock(uiState = uiState)
        listBlock(uiState = uiState)

        item {
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

@Composable
private fun FilteredEmptyBlock() {
    // Horizontal padding of 24dp keeps the empty-state title off the screen edges.
    StatusBlock(
        state = StatusBlockUiState.State(
            icon = StateIconType.Empty,
            title = stringResource(R.string.economic_calendar_filter_country_empty_list),
            contentPadding = PaddingValues(horizontal = 24.dp),
        ),
    )
}

/**
 * The four previews cover the ru and fa locales (fa lays out right to left) and the widths 360dp
 * and 600dp.
 */
@Preview(locale = "ru", group = "EventCalendarFilterCountryScreen", name = "ru")
@Preview(locale = "fa", group = "EventCalendarFilterCountryScreen", name = "fa")
@Preview(locale = "ru", widthDp = 360, group = "EventCalendarFilterCountryScreen", name = "small ru")
@Preview(locale = "ru", widthDp = 600, group = "EventCalendarFilterCountryScreen", name = "large ru")
@Composable
private fun TestEventCalendarFilterCountryScreen() {
    AppTheme {
    }
}
// endregion Code

// region Internal parts
@Composable
private fun AllCountriesItem(
    uiState: EventCalendarFilterCountryScreenUiState,
) {
    // The switch shows isCheckedAllCountries and reports each toggle through
    // onClickCheckAllCountries. isSkeleton is passed to the image, the text and the cell, so the
    // whole row renders as a placeholder together. The row is always enabled.
    ActiveCell(
        ActiveCellUiState(
            startImage = CellStartImageUiState.Custom(
                enabled = true,
                isSkeleton = uiState.isSkeleton,
                content = { _, _ -> Image(painter = painterResource(id = R.drawable.international_common), contentDescription = null) }
            ),
            cellEnd = CellEndUiState.Switch(
                uiState = SwitchUiState(
                    onCheckedChange = uiState.onClickCheckAllCountries,
                    checked = uiState.isCheckedAllCountries,
                    enabled = true,
                )
            ),
            text = CellTextUiState(title = stringResource(R.string.economic_calendar_filter_country_all_countries), isSkeleton = uiState.isSkeleton, maxLines = 1),
            isSkeleton = uiState.isSkeleton,
            modifier = Modifier.background(AppThemeParam.colors.backgroundPrimaryElevated),
        )
    )
}

// region List blocks
private fun LazyListScope.skeletonBlock(uiState: EventCalendarFilterCountryScreenUiState) {
    when {
        uiState.isSkeleton -> {
            // Fourteen placeholder strings, "-1" through "-14", act as country codes and produce
            // fourteen skeleton rows.
            lazyListItemContainerWithRoundedCorner2(elements = listOf("-1", "-2", "-3", "-4", "-5", "-6", "-7", "-8", "-9", "-10", "-11", "-12", "-13", "-14")) { lazyCellItemIndex: Int, countryCode: String ->
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // In the skeleton the all-countries row always sits above the first
                    // placeholder. The real list adds it only when isShowAllCountriesItem is set.
                    if (lazyCellItemIndex == 0) {
                        AllCountriesItem(uiState = uiState)
                    }

                    FilterCountryWithToggleItem(
                        countryCode = countryCode,
                        isLastElement = lazyCellItemIndex == uiState.countryCodes.lastIndex,
                    )
                }
            }
        }
    }
}

private fun LazyListScope.listBlock(uiState: EventCalendarFilterCountryScreenUiState) {
    // This returns Unit without emitting items while the skeleton is showing, leaving the list to
    // skeletonBlock.
    when {
        uiState.isSkeleton -> Unit
        else -> {
            // Each row gets its index within countryCodes along with the code itself. If
            // countryCodes is empty, no rows are emitted, so the all-countries row is not shown
            // either.
            lazyListItemContainerWithRoundedCorner2(elements = uiState.countryCodes) { lazyCellItemIndex: Int, countryCode: String ->
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // For example, with countryCodes ["US","DE"] and isShowAllCountriesItem true,
                    // row 0 shows the all-countries cell followed by US, and row 1 shows only DE.
                    if (lazyCellItemIndex == 0 && uiState.isShowAllCountriesItem) {
                        AllCountriesItem(uiState = uiState)
                    }

                    // isLastElement is true only when the index equals lastIndex. In the
                    // ["US","DE"] example that is index 1, so only DE is marked last.
                    FilterCountryWithToggleItem(
                        countryCode = countryCode,
                        isLastElement = lazyCellItemIndex == uiState.countryCodes.lastIndex,
                    )
                } // ENDOF Column
            }
        }
    }
}
// endregion List blocks
// endregion Internal parts
