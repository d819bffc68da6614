package com.valvonix.coordinator.presentation.service.compose.bottomsheet

import androidx.compose.runtime.Composable
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.feature.account.presentation.bottom_sheet.RiskStrategyInfoBottomSheet

/**
 * When-cases of NavigateComposeBottomSheet (NavigateComposeBottomSheet.kt) whose sheets are not in the build yet;
 * this file stays out of the build (build-excludes.txt) and each case joins that when as its sheet compiles.
 */
@Composable
internal fun NavigateComposeBottomSheetPending(bottomSheet: ComposeBottomSheet, vm: NavigateComposeBottomSheetVM) {
    when (bottomSheet) {
        ComposeBottomSheet.RiskStrategyInfoBottomSheet -> {
            RiskStrategyInfoBottomSheet()
        }

        else -> {}
    }
}
