/*
 * Holds the transfer URL, which stays empty until TransferScreenVM sets it.
 */
package com.valvonix.feature.account.presentation.transfers

data class TransferUiState(
    val url: String = "",
)
