/*
 * Shows a bottom sheet for choosing economic calendar dates, driven by a view model that is
 * created once per composition and bound to that composition's coroutine scope. The public
 * composable collects the view model's UI state and calls the state's open handler when it first
 * enters composition. It then hands a copy of the state to the private stateless renderer, with
 * the save handler wrapped so the sheet closes before the view model's save runs. The renderer
 * turns each date item into a cell and drives the save button from the state's enabled flag.
 */
package com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.bs.filter_date

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Surface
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
fun EventCalendarFilterDateBottomSheet(selfClose: () -> Unit) {
	val coroutineScope = rememberCoroutineScope()
	// remember keeps a single view model across recompositions, and rememberCoroutineScope cancels
	// the view model's coroutines when the sheet leaves composition.
	val vm = remember { EventCalendarFilterDateBottomSheetVM(coroutineScope) }
	// Reading .value makes each new emission from the flow recompose the sheet with the latest
	// state.
	val uiState = vm.uiStateFlow.collectAsState().value

	// The Unit key runs this only once per entry into composition, using the state captured then,
	// so later state changes do not call onOpenBS again.
	LaunchedEffect(Unit) {
		uiState.onOpenBS()
	}

	// The copy replaces only onClickSave, so selfClose runs first and the current state's save
	// handler runs after it.
	BottomSheet(
		BottomSheetUiState.Custom(
			content = {
				EventCalendarFilterDateBottomSheet(
					state = uiState.copy(
						onClickSave = {
							selfClose()
							uiState.onClickSave()
						}
					)
				)
			}
		)
	)
}

@Composable
private fun EventCalendarFilterDateBottomSheet(
	state: EventCalendarFilterDateBottomSheetUiState
) {
	Column(
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start
	) {
		Text(
			modifier = Modifier
				.fillMaxWidth()
				.padding(horizontal = 16.dp, vertical = 0.dp)
				.testTagAndId("EventCalendarFilterDateBottomSheet.Title.Text"),
			color = AppThemeParam.colors.textHeadline,
			style = AppThemeParam.typography.title2SemiBold,
			text = stringResource(R.string.economic_calendar_filter_date_bs_title),
		)

		Spacer(modifier = Modifier.height(12.dp))

		Column(
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start,
		) {
			// Cells follow list order, one per item. With an empty list, only the title, the
			// spacers and the save button appear.
			state.items.forEach { dateItem ->
				val textState = CellTextUiState(
					title = dateItem.name,
				)
				// A checked item gets a selected 24 dp selector icon, while an unchecked one gets
				// a null end slot and shows no icon. Taps go straight to the item's own onClick.
				ActiveCell(
					ActiveCellUiState(
						text = textState,
						cellEnd = if(dateItem.isChecked) {
							CellEndUiState.SelectorIcon(
								isSelected = true,
								size = 24.dp,
							)
						} else {null},
						onClick = dateItem.onClick,
					)
				)
			}
		}

		Spacer(modifier = Modifier.height(12.dp))

		// When enabledSaveBtn is false the button uses ButtonState.DISABLE, otherwise DEFAULT.
		Button(
			ButtonStateUI(
				text = stringResource(R.string.economic_calendar_filter_date_bs_btn_save),
				size = ButtonSize.XL,
				style = ButtonStyle.FILL,
				onClick = state.onClickSave,
				state = if (state.enabledSaveBtn) ButtonState.DEFAULT else ButtonState.DISABLE,
				modifier = Modifier
					.fillMaxWidth()
					.padding(horizontal = 16.dp, vertical = 0.dp)
					.testTagAndId("EventCalendarFilterDateBottomSheet.Save.Button")
			)
		)
	}
}

@Preview(
	group = "EventCalendarFilterDateBottomSheet",
	name = "ru",
	locale = "ru"
)
@Preview(
	group = "EventCalendarFilterDateBottomSheet",
	name = "fa",
	locale = "fa"
)
@Preview(
	group = "EventCalendarFilterDateBottomSheet",
	name = "small ru",
	widthDp = 360,
	locale = "ru"
)
@Preview(
	group = "EventCalendarFilterDateBottomSheet",
	name = "large ru",
	widthDp = 600,
	locale = "ru"
)
/**
 * Renders the stateless form with the test state inside AppTheme and a Surface, for ru and fa
 * locales and for 360 and 600 dp widths.
 */
private @Composable fun TestEventCalendarFilterDateBottomSheet() {
	AppTheme {
		Surface {
			EventCalendarFilterDateBottomSheet(testEventCalendarFilterDateBottomSheetUiState)
		}
	}
}
