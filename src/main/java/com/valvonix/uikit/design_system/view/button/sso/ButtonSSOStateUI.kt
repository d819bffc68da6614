/*
 * Holds the modifier and click handler that ButtonSSO reads.
 */
package com.valvonix.uikit.design_system.view.button.sso

import androidx.compose.ui.Modifier

data class ButtonSSOStateUI(
    val modifier: Modifier = Modifier,
    val onClick: () -> Unit,
)
