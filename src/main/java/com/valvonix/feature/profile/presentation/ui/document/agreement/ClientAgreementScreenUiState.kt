/*
 * Bundles the client agreement screen's display flags and event callbacks into one immutable value
 * that the UI reads from.
 */
package com.valvonix.feature.profile.presentation.ui.document.agreement

import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.check_box.CheckBoxType

/**
 * Equality also compares the callback lambdas, so states with equal flags but different handler
 * instances are unequal.
 */
data class ClientAgreementScreenUiState(
    val isError: Boolean,
    val isRead: Boolean,
    val checkBoxType: CheckBoxType,
    val btnSubmitState: ButtonState,
    val onBack: () -> Unit,
    val onClickSubmit: () -> Unit,
    val onClickCheckBox: () -> Unit,
    val onEndScroll: () -> Unit
)
