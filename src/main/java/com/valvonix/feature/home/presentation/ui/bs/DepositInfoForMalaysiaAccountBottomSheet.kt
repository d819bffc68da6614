/*
 * Renders a bottom sheet with a title, a subtitle, two tappable cells and an outline button, all
 * read from string resources. The composable holds no state of its own and only forwards taps to
 * the three callbacks its caller supplies, so navigating and hiding the sheet are left to that
 * caller. A private preview shows the sheet in several locales and widths, with empty callbacks.
 */
package com.valvonix.feature.home.presentation.ui.bs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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
import com.valvonix.uikit.design_system.view.bottom_sheet.view.BottomSheetContainer
import com.valvonix.uikit.design_system.view.button.Button
import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.button.ButtonStateUI
import com.valvonix.uikit.design_system.view.button.ButtonStyle
import com.valvonix.uikit.utils.testTagAndId

/**
 * Each callback runs only from an onClick handler, once per tap, and never during composition.
 * Tapping a cell does not close the sheet by itself; the caller decides what happens on each tap.
 */
@Composable
fun DepositInfoForMalaysiaAccountBottomSheet(
    onClickClose: () -> Unit,
    onClickGoToDeposit: () -> Unit,
    onClickGoToVerification: () -> Unit,
) {
    BottomSheetContainer {
        // Start alignment keeps the texts on the leading edge, which moves to the right in a
        // right-to-left locale such as the fa preview.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The 16dp horizontal padding on both texts matches the button's 16dp padding. The
            // cells add no padding here, so their inset comes from ActiveCell. UI tests can look
            // up each element by its test tag, so renaming a tag breaks those lookups.
            Text(
                text = stringResource(id = R.string.onboarding_bottom_sheet_title),
                modifier = Modifier.padding(horizontal = 16.dp).testTagAndId("DepositInfoForMalaysiaAccount.Title"),
                color = AppThemeParam.colors.textHeadline,
                style = AppThemeParam.typography.title3SemiBold,
            )
            // A 12dp gap separates the title from the subtitle, and the same gap follows the
            // subtitle.
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = stringResource(id = R.string.onboarding_bottom_sheet_subtitle),
                modifier = Modifier.padding(horizontal = 16.dp).testTagAndId("DepositInfoForMalaysiaAccount.Subtitle"),
                color = AppThemeParam.colors.textHeadline,
                style = AppThemeParam.typography.callout,
            )
            Spacer(modifier = Modifier.height(12.dp))
            // Both cells are always enabled and never in skeleton form, because this sheet has no
            // loading state. Only this first cell sets a badge and isNeedDownDivider = true, which
            // draws the divider between it and the second cell.
            ActiveCell(
                state = ActiveCellUiState(
                    isEnabled = true,
                    isSkeleton = false,
                    text = CellTextUiState(
                        title = stringResource(id = R.string.onboarding_bottom_sheet_no_verify_title),
                        badge = stringResource(id = R.string.onboarding_bottom_sheet_no_verify_info),
                        caption = stringResource(id = R.string.onboarding_bottom_sheet_no_verify_description),
                    ),
                    cellEnd = CellEndUiState.Icon(
                        iconId = R.drawable.ic_ds_arrow_right,
                    ),
                    isNeedDownDivider = true,
                    testTag = "DepositInfoForMalaysiaAccount.GoToDepositButton",
                    onClick = { onClickGoToDeposit() },
                ),
            )
            // This cell leaves out badge and isNeedDownDivider, so those take their
            // ActiveCellUiState defaults.
            ActiveCell(
                state = ActiveCellUiState(
                    isEnabled = true,
                    isSkeleton = false,
                    text = CellTextUiState(
                        title = stringResource(id = R.string.onboarding_bottom_sheet_verify_title),
                        caption = stringResource(id = R.string.onboarding_bottom_sheet_verify_description),
                    ),
                    cellEnd = CellEndUiState.Icon(
                        iconId = R.drawable.ic_ds_arrow_right,
                    ),
                    testTag = "DepositInfoForMalaysiaAccount.GoToVerificationButton",
                    onClick = { onClickGoToVerification() },
                ),
            )
            // This 20dp spacer and the button's 16dp top padding add up to 36dp between the last
            // cell and the button.
            Spacer(modifier = Modifier.height(20.dp))
            // Padding is applied before fillMaxWidth, so the button is the sheet's width minus
            // 32dp. For example, a 360dp sheet gives a 328dp button.
            Button(
                ButtonStateUI(
                    text = stringResource(id = R.string.onboarding_bottom_sheet_deposit_later),
                    modifier = Modifier
                        .padding(16.dp)
                        .fillMaxWidth()
                        .testTagAndId("DepositInfoForMalaysiaAccount.DepositLaterButton"),
                    size = ButtonSize.M,
                    style = ButtonStyle.OUTLINE,
                    state = ButtonState.DEFAULT,
                    onClick = { onClickClose() },
                ),
            )
        }
    }
}

/**
 * The fa preview checks right-to-left mirroring. The 360dp and 600dp ru previews check how the
 * same strings wrap at narrow and wide widths.
 */
@Preview(
    name = "ru",
    group = "DepositInfoForMalaysiaAccountBottomSheet",
    locale = "ru",
)
@Preview(
    name = "fa",
    group = "DepositInfoForMalaysiaAccountBottomSheet",
    locale = "fa",
)
@Preview(
    name = "small ru",
    group = "DepositInfoForMalaysiaAccountBottomSheet",
    locale = "ru",
    widthDp = 360,
)
@Preview(
    name = "large ru",
    group = "DepositInfoForMalaysiaAccountBottomSheet",
    locale = "ru",
    widthDp = 600,
)
@Composable
private fun TestDepositInfoForMalaysiaAccountBottomSheet() {
    // The sheet is drawn inside AppTheme and a Surface, with empty callbacks so that taps in the
    // preview do nothing.
    AppTheme {
        Surface {
            DepositInfoForMalaysiaAccountBottomSheet(
                onClickClose = {},
                onClickGoToDeposit = {},
                onClickGoToVerification = {},
            )
        }
    }
}
