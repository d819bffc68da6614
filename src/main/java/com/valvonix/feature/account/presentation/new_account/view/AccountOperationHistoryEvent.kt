/*
 * Single event that reports a change in the web view's loading flag.
 */
package com.valvonix.feature.account.presentation.new_account.view

sealed class AccountOperationHistoryEvent {
    data class WebViewChangeLoading(val isLoading: Boolean): AccountOperationHistoryEvent()
}
