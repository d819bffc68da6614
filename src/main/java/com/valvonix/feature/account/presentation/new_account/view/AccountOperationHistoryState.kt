/*
 * Immutable holder for a URL, two tokens and two flags; change it through copy().
 */
package com.valvonix.feature.account.presentation.new_account.view

data class AccountOperationHistoryState(
    val url: String,
    val accessToken: String,
    val refreshToken: String,
    val isRefresh: Boolean,
    val isNeedScrollUp: Boolean,
)
