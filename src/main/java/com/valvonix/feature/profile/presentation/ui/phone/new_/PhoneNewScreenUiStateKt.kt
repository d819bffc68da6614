/*
 * Provides one fixed sample state, compiled into a JVM class named PhoneNewScreenUiStateKt. It has
 * a number marked valid, no error or loading, empty country codes and callbacks that do nothing.
 */
@file:JvmName("PhoneNewScreenUiStateKt")

package com.valvonix.feature.profile.presentation.ui.phone.new_

/**
 * isPhoneValid is set to true directly and is not computed from phone.
 */
val testPhoneNewScreenUiState = PhoneNewScreenUiState(
    isShowInvalidPhoneNumberError = false,
    phone = "9111234567",
    isPhoneValid = true,
    isBtnSendLoading = false,
    enabled = true,
    isError = false,
    countryCodeISO = "",
    oldCountryCodeISO = "",
    onBack = {},
    onPhoneChanged = { _, _ -> },
    onCountryCodeChanged = {},
    onClickSend = {}
)
