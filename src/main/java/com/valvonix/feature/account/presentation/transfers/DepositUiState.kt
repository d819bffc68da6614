/*
 * Immutable UI state holding a single URL, empty by default.
 */
package com.valvonix.feature.account.presentation.transfers

data class DepositUiState(val url: String = "")
