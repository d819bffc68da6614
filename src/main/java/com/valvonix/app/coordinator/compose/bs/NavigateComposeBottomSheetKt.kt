/*
 * Wraps TestBottomSheetContent in a stored composable lambda, visible only inside this module,
 * which callers can invoke later.
 */
package com.valvonix.app.coordinator.compose.bs

import androidx.compose.runtime.Composable
import com.valvonix.feature.design_system.presentation.bottom_sheet.TestBottomSheetContent

internal val testBottomSheetContent: @Composable () -> Unit = {
    TestBottomSheetContent()
}
