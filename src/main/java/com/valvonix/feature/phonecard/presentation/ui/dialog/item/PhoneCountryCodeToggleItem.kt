/*
 * Renders one selectable country row in a phone country code dialog. The public composable keeps a
 * per-country view model, collects its state and passes it to a private stateless overload. That
 * overload maps the state onto a design-system cell: country name as title, dial code as caption,
 * a flag image, a tick only when selected, and the click action. isLast hides the divider under
 * the final row. Previews draw the stateless overload with test state in two locales and two
 * widths.
 */
package com.valvonix.feature.phonecard.presentation.ui.dialog.item

import androidx.compose.foundation.background
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.valvonix.feature.common.presentation.ui.flag_icon.FlagIcon
import com.valvonix.feature.phonecard.R
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.active_cell.ActiveCell
import com.valvonix.uikit.design_system.view.active_cell.state.ActiveCellUiState
import com.valvonix.uikit.design_system.view.active_cell.state.CellEndUiState
import com.valvonix.uikit.design_system.view.active_cell.state.CellStartImageUiState
import com.valvonix.uikit.design_system.view.active_cell.state.CellTextUiState

@Composable
fun PhoneCountryCodeToggleItem(countryId: String, isLast: Boolean) {
    // This scope is cancelled when the item leaves composition, so any work the view model
    // launches in it stops with the row.
    val coroutineScope = rememberCoroutineScope()
    // The view model is recreated whenever the country changes
    val viewModel = remember(countryId) {
        PhoneCountryCodeToggleItemVM(coroutineScope, countryId)
    }
    // No initial value is passed, so the flow's current value is shown first, and each new
    // emission recomposes the row.
    val state by viewModel.uiStateFlow.collectAsState()
    PhoneCountryCodeToggleItem(
        state = state,
        isLast = isLast,
    )
}

@Composable
private fun PhoneCountryCodeToggleItem(
    state: PhoneCountryCodeToggleItemUiState,
    isLast: Boolean
) {
    // enabled and isSkeleton are passed separately to the cell, its text, start image and end
    // icon, so every part switches to the disabled or placeholder look together.
    ActiveCell(
        state = ActiveCellUiState(
            modifier = Modifier.background(color = AppThemeParam.colors.backgroundPrimaryElevated),
            isEnabled = state.enabled,
            isSkeleton = state.isSkeleton,
            text = CellTextUiState(
                isSkeleton = state.isSkeleton,
                title = state.countryNameFormatted,
                maxLines = 1,
                caption = state.dialCodeFormatted,
            ),
            startImage = CellStartImageUiState.Custom(
                enabled = state.enabled,
                isSkeleton = state.isSkeleton,
                content = { enabled, isSkeleton ->
                    FlagIcon(
                        iconUrl = state.iconUrl,
                        enabled = enabled,
                        placeholder = isSkeleton,
                        testTag = "PhoneCountryCodeToggleItem.FlagIcon",
                    )
                }
            ),
            cellEnd = if (state.isSelected) {
                CellEndUiState.Icon(
                    iconId = R.drawable.ic_ds_tick_circle,
                    tint = AppThemeParam.colors.controlsSecondaryActive,
                    isSkeleton = state.isSkeleton,
                )
            } else {
                // Unselected rows get no end element rather than an empty icon.
                null
            },
            isNeedDownDivider = !isLast,
            onClick = state.onClick,
        )
    )
}

@Preview(name = "ru", group = "PhoneCountryCodeToggleItem", locale = "ru")
@Preview(name = "fa", group = "PhoneCountryCodeToggleItem", locale = "fa")
@Preview(name = "small ru", group = "PhoneCountryCodeToggleItem", widthDp = 360, locale = "ru")
@Preview(name = "large ru", group = "PhoneCountryCodeToggleItem", widthDp = 600, locale = "ru")
@Composable
private fun TestPhoneCountryCodeToggleItem() {
    // AppTheme must wrap the preview because the cell reads colors from AppThemeParam.
    AppTheme {
        Surface {
            PhoneCountryCodeToggleItem(
                state = testPhoneCountryCodeToggleItemUiState,
                isLast = false,
            )
        }
    }
}
