/*
 * Builds fixed sample states of the phone-code confirmation screen, with every callback an empty
 * lambda so the screen can be rendered without a real confirmation flow. The SMS and PHONE samples
 * differ in delivery method, texts, error flags and resend button state. The support sample is
 * derived from the PHONE one, so changes there carry over to it.
 */
package com.valvonix.feature.profile.presentation.ui.phone.confirm

import com.valvonix.feature.profile.domain.entity.DeliveryMethod
import com.valvonix.uikit.design_system.view.button.ButtonState

/**
 * SMS case: the resend button is disabled while its text shows a countdown, and the code map
 * starts with four empty entries keyed 1 to 4.
 */
val testPhoneConfirmScreenUiStateSms = PhoneConfirmScreenUiState(
    progressBar = false,
    summary = false,
    hintPhone = false,
    hintSms = false,
    notReceiveCode = false,
    selectedDeliveryMethod = DeliveryMethod.SMS,
    subtitle = "Enter the code from SMS",
    attemptsText = null,
    state = mapOf(1 to "", 2 to "", 3 to "", 4 to ""),
    errorCode = true,
    errorString = false,
    hint = "You have 4 attempts left\n" +
            "If you didn't receive the text message, tap the «Call» button after 58 seconds.",
    btnResend = BtnResendUiState(
        text = "Resend (00:59)",
        btnState = ButtonState.DISABLE,
        onClick = {}
    ),
    createPhone = false,
    createPhoneError = "",
    onCancel = {},
    validateError = {},
    onCodeChanged = {},
    onResendCodeSms = {},
    onResendCodePhone = {},
    onContactSupport = {}
)

/**
 * PHONE case: resend is enabled in DEFAULT state, and both errorCode and errorString are set.
 */
val testPhoneConfirmScreenUiStatePhone =
    PhoneConfirmScreenUiState(
        progressBar = false,
        summary = false,
        hintPhone = false,
        hintSms = false,
        notReceiveCode = false,
        selectedDeliveryMethod = DeliveryMethod.PHONE,
        subtitle = "Please enter the last 4 digits of the incoming phone number",
        attemptsText = "The call is toll-free, and you don't need to answer it.",
        state = mapOf(1 to "", 2 to "", 3 to "", 4 to ""),
        errorCode = true,
        errorString = true,
        hint = "Attempts left: 4",
        btnResend = BtnResendUiState(
            text = "Resend",
            btnState = ButtonState.DEFAULT,
            onClick = {}
        ),
        createPhone = false,
        createPhoneError = "",
        onCancel = {},
        validateError = {},
        onCodeChanged = {},
        onResendCodeSms = {},
        onResendCodePhone = {},
        onContactSupport = {}
    )

/**
 * copy keeps every PHONE field except these two: it removes the resend button and sets
 * createPhone.
 */
val testPhoneConfirmScreenUiStatePhoneSupport =
    testPhoneConfirmScreenUiStatePhone.copy(
        btnResend = null,
        createPhone = true
    )
