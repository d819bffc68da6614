package com.valvonix.coordinator.presentation.service.compose.bottomsheet

import androidx.compose.runtime.Composable
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.feature.account.presentation.bottom_sheet.RiskStrategyInfoBottomSheet
import com.valvonix.feature.aianalytics.presentation.ui.bs.AiAnalyticsPeriodBottomSheet
import com.valvonix.feature.payment_methods.view.components.dialog.QuestionDialog
import com.valvonix.feature.payment_methods.view.screens.add_image.PhotoPickerBottomSheet

/**
 * When-cases of NavigateComposeBottomSheet (NavigateComposeBottomSheet.kt) whose sheets are not in the build yet;
 * this file stays out of the build (build-excludes.txt) and each case joins that when as its sheet compiles.
 */
@Composable
internal fun NavigateComposeBottomSheetPending(bottomSheet: ComposeBottomSheet, vm: NavigateComposeBottomSheetVM) {
    when (bottomSheet) {
        is ComposeBottomSheet.PhotoPickerBottomSheet -> {
            // Picking an image and dismissing both close the sheet, and each runs the caller's
            // callback first.
            PhotoPickerBottomSheet(
                onImageSelected = { uri ->
                    // A picker left without a choice gives null: the sheet just closes
                    uri?.let { bottomSheet.onImageSelected.invoke(it) }
                    vm.closeBS()
                },
                onClose = {
                    bottomSheet.onClose.invoke()
                    vm.closeBS()
                }
            )
        }

        ComposeBottomSheet.RiskStrategyInfoBottomSheet -> {
            RiskStrategyInfoBottomSheet()
        }

        is ComposeBottomSheet.QuestionBottomSheet -> {
            // This variant is shown as a dialog, and either answer closes it after the caller's
            // callback.
            QuestionDialog(
                title = bottomSheet.title,
                subtitle = bottomSheet.subtitle,
                positiveButtonText = bottomSheet.btnTextPositive,
                negativeButtonText = bottomSheet.btnTextNegative,
                positiveButtonOnClick = {
                    bottomSheet.onClickPositive.invoke()
                    vm.closeBS()
                },
                negativeButtonOnClick = {
                    bottomSheet.onClickNegative.invoke()
                    vm.closeBS()
                }
            )
        }

        else -> {}
    }
}
