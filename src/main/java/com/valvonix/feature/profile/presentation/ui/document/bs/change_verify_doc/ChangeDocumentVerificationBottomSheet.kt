/*
 * Shows a bottom sheet that tells the user to contact support to change identity documents, with a
 * support email cell and a Telegram cell. The outer composable builds a view model from the
 * composition's coroutine scope and context, collects its state flow, and passes each new outer
 * state into that state through onChangeOuterUiState. The collected state is drawn by the
 * stateless overload inside a custom BottomSheet. Because that overload takes only a state object,
 * previews can render it without a view model.
 */
package com.valvonix.feature.profile.presentation.ui.document.bs.change_verify_doc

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
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.valvonix.feature.profile.R
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.active_cell.ActiveCell
import com.valvonix.uikit.design_system.view.active_cell.state.ActiveCellUiState
import com.valvonix.uikit.design_system.view.active_cell.state.CellEndUiState
import com.valvonix.uikit.design_system.view.active_cell.state.CellStartImageUiState
import com.valvonix.uikit.design_system.view.active_cell.state.CellTextUiState
import com.valvonix.uikit.design_system.view.bottom_sheet.BottomSheet
import com.valvonix.uikit.design_system.view.bottom_sheet.BottomSheetUiState
import com.valvonix.uikit.utils.testTagAndId

/**
 * Stateful entry point: callers pass only the outer state, and everything the content shows comes
 * from the view model's flow.
 */
@Composable
internal fun ChangeDocumentVerificationBottomSheet(
    uiState: ChangeDocumentVerificationBottomSheetOuterUiState
) {
    // This scope is cancelled when the sheet leaves composition, so work the view model launches
    // in it cannot outlive the sheet.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // remember has no keys, so the view model is built once per entry into composition. The scope
    // and context captured on that first pass are kept even if later recompositions supply
    // different ones.
    val vm = remember { ChangeDocumentVerificationBottomSheetVM(coroutineScope = scope, context = context) }
    // Reading value subscribes this composable, so each emission from the flow recomposes the
    // sheet with the new state.
    val state = vm.uiStateFlow.collectAsState().value

    // The effect restarts only when uiState is not equal to the previous one. Equality of the data
    // class depends on its lambda's equals, so passing a different callback instance relaunches
    // it. The lambda uses the state read in the composition that launched it, not later emissions.
    LaunchedEffect(uiState) {
        state.onChangeOuterUiState(uiState)
    }

    // The Custom variant hands the sheet's whole body to the stateless overload below.
    BottomSheet(
        uiState = BottomSheetUiState.Custom(
            content = { ChangeDocumentVerificationBottomSheet(state = state) }
        )
    )
}

/**
 * Stateless content: a title followed by a nested column of two cells. Each cell's label and click
 * handlers come only from the state fields, so this overload holds no logic of its own.
 */
@Composable
internal fun ChangeDocumentVerificationBottomSheet(
    state: ChangeDocumentVerificationBottomSheetUiState
) {
    // The email cell has a copy action. The Telegram cell has no end icon.
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
        modifier = Modifier,
        content = {
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = stringResource(R.string.to_change_your_identity_documents_contact_support),
                textAlign = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .testTagAndId("ChangeDocumentVerificationBottomSheet.Text.Title"),
                color = AppThemeParam.colors.textHeadline,
                style = AppThemeParam.typography.headlineSemiBold
            )
            Spacer(modifier = Modifier.height(4.dp))
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top,
                modifier = Modifier,
                content = {
                    ActiveCell(
                        state = ActiveCellUiState(
                            startImage = CellStartImageUiState.Icon(
                                enabled = true,
                                isNeedBackground = true,
                                iconResId = R.drawable.ic_ds_letter,
                                iconTint = AppThemeParam.colors.iconsSecondary
                            ),
                            text = CellTextUiState(
                                title = state.supportEmail
                            ),
                            cellEnd = CellEndUiState.Icon(
                                iconId = R.drawable.ic_ds_copy,
                                tint = AppThemeParam.colors.controlsTertiaryActive,
                                onClick = state.onClickSupportEmailCopy
                            ),
                            onClick = state.onClickSupportEmail
                        )
                    )
                    ActiveCell(
                        state = ActiveCellUiState(
                            startImage = CellStartImageUiState.Icon(
                                enabled = true,
                                isNeedBackground = true,
                                iconResId = R.drawable.ic_ds_telegram,
                                iconTint = AppThemeParam.colors.iconsSecondary
                            ),
                            text = CellTextUiState(
                                title = state.supportTelegram
                            ),
                            cellEnd = null,
                            onClick = state.onClickSupportTelegram
                        )
                    )
                }
            )
        }
    )
}


/**
 * The four previews cover Russian and Persian locales and narrow (360dp) and wide (600dp) widths.
 * The Persian one shows the layout right to left.
 */
@Preview(group = "ChangeDocumentVerificationBottomSheet", name = "ru", locale = "ru")
@Preview(group = "ChangeDocumentVerificationBottomSheet", name = "fa", locale = "fa")
@Preview(group = "ChangeDocumentVerificationBottomSheet", name = "small ru", locale = "ru", widthDp = 360)
@Preview(group = "ChangeDocumentVerificationBottomSheet", name = "large ru", locale = "ru", widthDp = 600)
@Composable
private fun TestChangeDocumentVerificationBottomSheet() {
    AppTheme {
        ChangeDocumentVerificationBottomSheet(
            state = testChangeDocumentVerificationBottomSheetUiState
        )
    }
}
