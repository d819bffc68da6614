/*
 * Defines one constant PIN creation state with fixed values and no-op callbacks, starting at the
 * CREATE step with an empty code and input enabled.
 */
@file:JvmName("PinCreateScreenUiStateKt")

package com.valvonix.auth.presentation.ui.create_pin

import com.valvonix.feature.common.presentation.ui.pin_block.PinBlockUiState
import com.valvonix.feature.common.presentation.ui.pin_block.PinValueUiState

/**
 * The nested PIN block gets two false flags, an empty string, four PinValueUiState slots set to
 * EMPTY and callbacks that ignore their arguments.
 */
val testPinCreateScreenUiState = PinCreateScreenUiState(
    isLoading = false,
    isRefresh = false,
    isSkeleton = false,
    isError = false,
    enabled = true,
    pinCreateStep = PinCreateStep.CREATE,
    pinCode = "",
    pinBlockUiState = PinBlockUiState(
        false,
        false,
        "",
        PinValueUiState.EMPTY,
        PinValueUiState.EMPTY,
        PinValueUiState.EMPTY,
        PinValueUiState.EMPTY,
        { _, _ -> },
        {},
        {},
        {}
    ),
    onBack = {}
)
