/*
 * Fixed sample state with every flag off except enabled, a default button state and no-op
 * callbacks, for use wherever a static instance is needed.
 */
package com.valvonix.auth.presentation.ui.login_2fa_contact

import com.valvonix.uikit.design_system.view.button.ButtonState

val testLogin2FAContactScreenUiState =
    Login2FAContactScreenUiState(
        isLoading = false,
        isRefresh = false,
        isSkeleton = false,
        isError = false,
        enabled = true,
        contactUsBtnState = ButtonState.DEFAULT,
        onBack = {},
        onClickContactUsBtn = {},
    )
