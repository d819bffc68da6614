/*
 * Holds the values the gold status sheet renders: its texts, an image resource and the detail
 * callback.
 */
package com.valvonix.feature.home.presentation.ui.gold_status_notification

import androidx.annotation.DrawableRes

data class GoldStatusNotificationUiState(
    val title: String,
    val description: String,
    @DrawableRes
    val drawableRes: Int,
    val onClickDetail: () -> Unit
)
