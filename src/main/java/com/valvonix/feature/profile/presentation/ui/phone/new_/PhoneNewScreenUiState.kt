/*
 * Holds what a new-phone screen displays and the callbacks it calls: the entered number, its
 * validity and error flags, loading and enabled flags, the current and previous country ISO codes,
 * and handlers for back, phone edits, country changes and send.
 */
package com.valvonix.feature.profile.presentation.ui.phone.new_

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Because this is a data class, equality and copy() include the four callback fields, and lambdas
 * compare by reference.
 */
@StabilityInferred(parameters = 1)
data class PhoneNewScreenUiState(
    val isShowInvalidPhoneNumberError: Boolean,
    val phone: String,
    val isPhoneValid: Boolean,
    val isBtnSendLoading: Boolean,
    val enabled: Boolean,
    val isError: Boolean,
    val countryCodeISO: String,
    val oldCountryCodeISO: String,
    val onBack: () -> Unit,
    val onPhoneChanged: (String, Boolean) -> Unit,
    val onCountryCodeChanged: (String) -> Unit,
    val onClickSend: () -> Unit
)
