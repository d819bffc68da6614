/*
 * Suspends the caller while the given modal bottom sheet state animates to hidden.
 */
package com.valvonix.feature.tabmore.ca.view.more.tradingplan

import androidx.compose.material.ModalBottomSheetState

// region Hide BottomSheet Action
internal suspend fun hideBottomSheet(bottomSheetState: ModalBottomSheetState) {
    bottomSheetState.hide()
}
