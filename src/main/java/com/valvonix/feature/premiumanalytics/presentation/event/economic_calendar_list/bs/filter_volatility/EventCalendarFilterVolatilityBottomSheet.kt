/*
 * Shows a bottom sheet for picking volatility filters in the economic calendar. The public
 * composable creates a view model tied to a composition coroutine scope, collects its UI state,
 * fires the state's open callback once, and passes the state to a private composable. That
 * composable draws a title, one selectable cell per item and a save button. The save callback is
 * wrapped so the sheet closes itself before the view model's own save handler runs.
 */
package com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.bs.filter_volatility

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.valvonix.feature.premiumanalytics.R
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.active_cell.ActiveCell
import com.valvonix.uikit.design_system.view.active_cell.state.ActiveCellUiState
import com.valvonix.uikit.design_system.view.active_cell.state.CellEndUiState
import com.valvonix.uikit.design_system.view.active_cell.state.CellTextUiState
import com.valvonix.uikit.design_system.view.bottom_sheet.BottomSheet
import com.valvonix.uikit.design_system.view.bottom_sheet.BottomSheetUiState
import com.valvonix.uikit.design_system.view.button.Button
import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.button.ButtonStateUI
import com.valvonix.uikit.design_system.view.button.ButtonStyle
import com.valvonix.uikit.utils.testTagAndId

@Composable
fun EventCalendarFilterVolatilityBottomSheet(selfClose: () -> Unit) {
    // This scope is cancelled when the composable leaves composition, so any work the view model
    // launches on it stops when the sheet is gone.
    val scope = rememberCoroutineScope()
    // Remembering the view model keeps one instance across recompositions; without it every
    // recomposition would build a new view model and lose the current selections.
    val vm = remember {
        EventCalendarFilterVolatilityBottomSheetVM(scope)
    }
    // Reading the collected value here makes this composable recompose on each new state emission.
    val stateVM = vm.uiStateFlow.collectAsState().value

    // With Unit as the key, this effect runs once per entry into composition and keeps the lambda
    // from the first composition, so onOpenBS comes from the initial state.
    LaunchedEffect(Unit) {
        stateVM.onOpenBS()
    }

    BottomSheet(
        BottomSheetUiState.Custom {
            // The copy replaces only onClickSave: selfClose runs first, then the view model's save
            // handler, and all other fields pass through unchanged.
            EventCalendarFilterVolatilityBottomSheet(
                stateVM.copy(onClickSave = {
                    selfClose()
                    stateVM.onClickSave()
                })
            )
        }
    )
}

@Composable
private fun EventCalendarFilterVolatilityBottomSheet(state: EventCalendarFilterVolatilityBottomSheetUiState) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .testTagAndId("EventCalendarFilterDateBottomSheet.Title.Text"),
            text = stringResource(R.string.economic_calendar_filter_volatility_bs_title),
            style = AppThemeParam.typography.title2SemiBold,
            color = AppThemeParam.colors.textHeadline,
        )
        Spacer(Modifier.height(12.dp))
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each item becomes one cell. Its selector icon reflects isChecked and forwards clicks
            // to the item's own handler. An empty list leaves only the two spacers between the
            // title and the button.
            state.items.forEach { item ->
                ActiveCell(
                    ActiveCellUiState(
                        text = CellTextUiState(
                            title = item.name
                        ),
                        cellEnd = CellEndUiState.SelectorIcon(
                            isSelected = item.isChecked,
                            size = 24.dp,
                            onClick = { item.onClick() }
                        ),
                        isNeedDownDivider = false
                    )
                )
            }
        }
        Spacer(Modifier.height(12.dp))
        // The enabledSaveBtn flag picks DEFAULT or DISABLE, and that decides whether the wrapped
        // save callback can be triggered.
        Button(
            ButtonStateUI(
                text = stringResource(R.string.economic_calendar_filter_date_bs_btn_save),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .testTagAndId("EventCalendarFilterDateBottomSheet.Save.Button"),
                size = ButtonSize.XL,
                style = ButtonStyle.FILL,
                state = if (state.enabledSaveBtn) ButtonState.DEFAULT else ButtonState.DISABLE,
                onClick = state.onClickSave
            )
        )
    }
}

/**
 * Renders the theme in four preview configurations: Russian, Farsi, and Russian at widths of 360
 * and 600 dp.
 */
@Preview(locale = "ru", group = "EventCalendarFilterVolatilityBottomSheet", name = "ru")
@Preview(locale = "fa", group = "EventCalendarFilterVolatilityBottomSheet", name = "fa")
@Preview(widthDp = 360, group = "EventCalendarFilterVolatilityBottomSheet", name = "small ru", locale = "ru")
@Preview(widthDp = 600, group = "EventCalendarFilterVolatilityBottomSheet", name = "large ru", locale = "ru")
@Composable
private fun TestEventCalendarFilterVolatilityBottomSheet() = AppTheme {

}
