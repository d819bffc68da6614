/*
 * Renders one selectable country row as an ActiveCell with a flag, a single-line country name, a
 * selector icon and an optional bottom divider. The internal composable creates a view model from
 * the country code and last-element flag, collects its state flow and passes each emitted state to
 * a private stateless overload. That overload only maps state fields onto cell state, so previews
 * can feed it fixed test state directly. Other previews run the view-model path under several
 * locales and widths.
 */
package com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.filter_country.item

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.valvonix.feature.common.presentation.ui.flag_icon.FlagIcon
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.active_cell.ActiveCell
import com.valvonix.uikit.design_system.view.active_cell.state.ActiveCellUiState
import com.valvonix.uikit.design_system.view.active_cell.state.CellEndUiState
import com.valvonix.uikit.design_system.view.active_cell.state.CellStartImageUiState
import com.valvonix.uikit.design_system.view.active_cell.state.CellTextUiState

@Composable
internal fun FilterCountryWithToggleItem(countryCode: String, isLastElement: Boolean) {
    // This scope is cancelled when the row leaves composition, which limits the lifetime of any
    // work the view model launches in it; across recompositions it stays the same instance.
    val scope = rememberCoroutineScope()
    // Keyed on both arguments, so a change to either creates a new view model, while otherwise the
    // same instance survives recomposition; the scope is not a key because it does not change.
    val vm = remember(isLastElement, countryCode) {
        FilterCountryWithToggleItemVM(scope, countryCode, isLastElement)
    }
    // Reading value from collectAsState makes this composable recompose on every new emission,
    // starting from the flow's current value rather than an empty initial state.
    val uiState = vm.uiStateFlow.collectAsState().value

    // Delegates to the stateless overload, so the view-model path and the fixed-state previews
    // produce the same layout.
    FilterCountryWithToggleItem(uiState)
}

/**
 * Takes state directly so previews can render without a view model. onClickCheck handles the
 * toggle. The divider is hidden on the last row.
 */
@Composable
private fun FilterCountryWithToggleItem(uiState: FilterCountryWithToggleItemUiState) = ActiveCell(
    ActiveCellUiState(
        modifier = Modifier.background(AppThemeParam.colors.backgroundPrimaryElevated),
        isSkeleton = uiState.isSkeleton,
        startImage = CellStartImageUiState.Custom(
            enabled = true,
            isSkeleton = uiState.isSkeleton,
        ) { disabled, isSkeleton ->
            FlagIcon(
                iconUrl = uiState.iconUrl,
                enabled = !disabled,
                testTag = "FilterCountryWithToggleItem.FlagIcon",
                placeholder = isSkeleton,
            )
        },
        text = CellTextUiState(
            isSkeleton = uiState.isSkeleton,
            title = uiState.countryName,
            maxLines = 1,
        ),
        cellEnd = CellEndUiState.SelectorIcon(
            isSelected = uiState.isChecked,
            onClick = uiState.onClickCheck,
        ),
        isNeedDownDivider = uiState.isLastItem.not(),
    )
)

/**
 * Covers a right-to-left locale (fa) and narrow versus wide widths to check how the flag and name
 * lay out.
 */
@Composable
@Preview(name = "ru", group = "FilterCountryWithToggleItem", locale = "ru")
@Preview(name = "fa", group = "FilterCountryWithToggleItem", locale = "fa")
@Preview(name = "small ru", group = "FilterCountryWithToggleItem", locale = "ru", widthDp = 360)
@Preview(name = "large ru", group = "FilterCountryWithToggleItem", locale = "ru", widthDp = 600)
private fun TestFilterCountryWithToggleItem() = AppTheme {
    // Goes through the view-model path instead of fixed test state, unlike the two previews below.
    FilterCountryWithToggleItem("", false)
}

@Composable
@Preview(name = "ru", group = "FilterCountryWithToggleItem", locale = "ru")
private fun TestFilterCountryWithToggleItem2() = AppTheme {
    // With isLastItem false, the row draws its bottom divider.
    FilterCountryWithToggleItem(uiState = testFilterCountryWithToggleItemUiState)
}

@Composable
@Preview(name = "ru", group = "FilterCountryWithToggleItem", locale = "ru")
private fun TestFilterCountryWithToggleItem3() = AppTheme {
    // Same sample row marked as last, to show it without the bottom divider.
    FilterCountryWithToggleItem(uiState = testFilterCountryWithToggleItemUiState.copy(isLastItem = true))
}
