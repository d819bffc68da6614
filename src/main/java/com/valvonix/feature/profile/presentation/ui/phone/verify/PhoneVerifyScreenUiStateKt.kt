/*
 * Builds fixed sample states for ORDER, IDENTITY and IDENTITY_AND_ORDER. Each PhoneUiState is
 * wrapped by a matching PhoneVerifyScreenUiState with isSkeleton false and a non-null
 * phoneUiState. All callbacks are empty lambdas, so clicks do nothing.
 */
@file:JvmName("PhoneVerifyScreenUiStateKt")

package com.valvonix.feature.profile.presentation.ui.phone.verify

import com.valvonix.feature.profile.domain.entity.PhoneVerifyState

/**
 * Only the order number is set, and the identity fields are empty strings, matching ORDER.
 */
val testPhoneUiStateOrder = PhoneUiState(
    phoneIdentity = "",
    phoneIdentityFormatted = "",
    phoneOrder = "79111234567",
    phoneOrderFormatted = "+7 911 123 45 67",
    phoneVerifyState = PhoneVerifyState.ORDER,
    onClickVerify = {},
    onClickChange = {},
)

/**
 * This mirrors the order sample, with identity filled and order fields empty.
 */
val testPhoneUiStateIdentity = PhoneUiState(
    phoneIdentity = "79111234567",
    phoneIdentityFormatted = "+7 911 123 45 67",
    phoneOrder = "",
    phoneOrderFormatted = "",
    phoneVerifyState = PhoneVerifyState.IDENTITY,
    onClickVerify = {},
    onClickChange = {},
)

/**
 * The two numbers differ, ending 00 and 99, so identity and order values stay distinguishable.
 */
val testPhoneUiStateIdentityAndOrder = PhoneUiState(
    phoneIdentity = "79111234500",
    phoneIdentityFormatted = "+7 911 123 45 00",
    phoneOrder = "79111234599",
    phoneOrderFormatted = "+7 911 123 45 99",
    phoneVerifyState = PhoneVerifyState.IDENTITY_AND_ORDER,
    onClickVerify = {},
    onClickChange = {},
)

val testPhoneVerifyScreenUiStateOrder = PhoneVerifyScreenUiState(
    isSkeleton = false,
    phoneUiState = testPhoneUiStateOrder,
    onBack = {},
)

val testPhoneVerifyScreenUiStateIdentity = PhoneVerifyScreenUiState(
    isSkeleton = false,
    phoneUiState = testPhoneUiStateIdentity,
    onBack = {},
)

val testPhoneVerifyScreenUiStateIdentityAndOrder = PhoneVerifyScreenUiState(
    isSkeleton = false,
    phoneUiState = testPhoneUiStateIdentityAndOrder,
    onBack = {},
)
