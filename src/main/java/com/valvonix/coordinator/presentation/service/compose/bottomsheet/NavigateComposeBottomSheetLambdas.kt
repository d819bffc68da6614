/*
 * Exposes a no-argument composable that renders TestBottomSheetContent as a value.
 */
package com.valvonix.coordinator.presentation.service.compose.bottomsheet

import androidx.compose.runtime.Composable
import com.valvonix.feature.design_system.presentation.bottom_sheet.TestBottomSheetContent

internal val testBottomSheetContentLambda: @Composable () -> Unit = { TestBottomSheetContent() }
