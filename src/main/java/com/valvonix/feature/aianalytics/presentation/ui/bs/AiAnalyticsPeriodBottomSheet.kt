/*
 * Shows a bottom sheet for choosing an analytics period. The public entry point builds its view
 * model, collects its UI state and passes it to a stateless overload that draws a title and one
 * row per period. The previews feed that overload fixed sample state instead. Selection is handled
 * behind each item's onClick, so rendering only reflects isChecked.
 */
package com.valvonix.feature.aianalytics.presentation.ui.bs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valvonix.resource.R
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.active_cell.ActiveCell
import com.valvonix.uikit.design_system.view.active_cell.state.ActiveCellUiState
import com.valvonix.uikit.design_system.view.active_cell.state.CellEndUiState
import com.valvonix.uikit.design_system.view.active_cell.state.CellTextUiState
import com.valvonix.uikit.design_system.view.bottom_sheet.BottomSheet
import com.valvonix.uikit.design_system.view.bottom_sheet.BottomSheetUiState
import com.valvonix.uikit.utils.testTagAndId

@Composable
fun AiAnalyticsPeriodBottomSheet() {
    // The scope is cancelled when this composable leaves the composition, so any work the view
    // model launches in it stops with the sheet.
    val scope = rememberCoroutineScope()
    // remember keeps one view model across recompositions. Without it, each recomposition would
    // build a new one with a fresh state flow.
    val vm = remember { AiAnalyticsPeriodBottomSheetVM(scope) }
    // collectAsState with no initial value needs a StateFlow, whose current value seeds the first
    // frame.
    val state by vm.uiStateFlow.collectAsState()
    // Keyed on Unit, this runs once on entering the composition and uses the state captured then,
    // not later values.
    LaunchedEffect(Unit) { state.onOpenBS() }
    BottomSheet(
        BottomSheetUiState.Custom {
            AiAnalyticsPeriodBottomSheet(state)
        }
    )
}

@Composable
internal fun AiAnalyticsPeriodBottomSheet(state: AiAnalyticsPeriodBottomSheetUiState) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.ai_analytics_period_bs_title),
            color = AppThemeParam.colors.textHeadline,
            style = AppThemeParam.typography.title2SemiBold,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .testTagAndId("AiAnalyticsPeriodBottomSheet.Title.Text")
        )
        Spacer(Modifier.height(12.dp))

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Rows render in list order, and an empty list leaves only the title and spacer.
            state.items.forEach { periodItem ->
                ActiveCell(
                    ActiveCellUiState(
                        text = CellTextUiState(title = periodItem.name),
                        cellEnd = if (periodItem.isChecked) {
                            // Only checked items get an end icon, so several checked items each
                            // show one and zero checked items mark no row.
                            CellEndUiState.SelectorIcon(isSelected = true, size = 24.dp)
                        } else {
                            null
                        },
                        isNeedDownDivider = false,
                        onClick = periodItem.onClick,
                    )
                )
            }
        }
    }
}

/**
 * The fa locale exercises right-to-left layout, and widths 360 and 600 check narrow and wide
 * screens.
 */
@Preview(group = "AiAnalyticsPeriodBottomSheet", locale = "ru", name = "ru")
@Preview(group = "AiAnalyticsPeriodBottomSheet", locale = "fa", name = "fa")
@Preview(group = "AiAnalyticsPeriodBottomSheet", locale = "ru", name = "small ru", widthDp = 360)
@Preview(group = "AiAnalyticsPeriodBottomSheet", locale = "ru", name = "large ru", widthDp = 600)
@Composable
private fun TestAiAnalyticsPeriodBottomSheet() {
    AppTheme {
        AiAnalyticsPeriodBottomSheet(testAiAnalyticsPeriodBottomSheet)
    }
}
