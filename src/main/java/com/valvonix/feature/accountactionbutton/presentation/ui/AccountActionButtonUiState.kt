/*
 * Carries caller settings for an account action button: campaign id, modifier, size, style and
 * account-creation callbacks.
 */
package com.valvonix.feature.accountactionbutton.presentation.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier

import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonStyle
import com.valvonix.uikit.utils.testTagAndId

/**
 * Every field has a default, so a bare instance yields a full-width, tagged, XL filled button with
 * no-op callbacks.
 */
data class AccountActionButtonUiState(
    val campaignId: String? = null,
    val modifier: Modifier = Modifier.fillMaxWidth().testTagAndId("AccountActionButton"),
    val buttonSize: ButtonSize = ButtonSize.XL,
    val buttonStyle: ButtonStyle = ButtonStyle.FILL,
    val onStartCreateAccount: () -> Unit = {},
    val onFinishCreateAccount: () -> Unit = {},
)
