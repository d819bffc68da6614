/*
 * Provides a fixed sample ClientAgreementScreenUiState that needs no real screen logic behind it.
 */
package com.valvonix.feature.profile.presentation.ui.document.agreement

import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.check_box.CheckBoxType

/**
 * Unread, error-free and unchecked, with a default submit button; every callback does nothing.
 */
val testClientAgreementScreenUiState = ClientAgreementScreenUiState(
    isError = false,
    isRead = false,
    checkBoxType = CheckBoxType.UNCHECKED,
    btnSubmitState = ButtonState.DEFAULT,
    onBack = {},
    onClickSubmit = {},
    onClickCheckBox = {},
    onEndScroll = {}
)
