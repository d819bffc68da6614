/*
 * Holds status text, with the status defaulting to in-progress and the icon and its click handler
 * absent.
 */
package com.valvonix.feature.account.presentation.new_account.view

data class IslamicState(
    val islamicStatusText: String,
    val islamicStatusType: IslamicStatusType = IslamicStatusType.IN_PROGRESS,
    val iconId: Int? = null,
    val iconOnClick: (() -> Unit)? = null
)
