/*
 * Holds the display data and click action for one security settings row, which may be shown as a
 * switch.
 */
package com.valvonix.feature.security.presentation

import androidx.annotation.DrawableRes

data class SecurityItemUiState(
    val label: String,
    val caption: String? = null,
    @DrawableRes val iconResId: Int,
    val isNeedDownDivider: Boolean,
    val testTag: String,
    val onClick: () -> Unit,
    val isSwitch: Boolean = false,
    val isSwitchSelected: Boolean = false,
)
