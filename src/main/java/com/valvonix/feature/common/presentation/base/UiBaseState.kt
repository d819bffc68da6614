/*
 * UI state for loading, refresh and an optional error, where the defaults mean idle with no error.
 */
package com.valvonix.feature.common.presentation.base

data class UiBaseState(
    val isLoading: Boolean = false,
    val isRefresh: Boolean = false,
    val error: UiError? = null
)
