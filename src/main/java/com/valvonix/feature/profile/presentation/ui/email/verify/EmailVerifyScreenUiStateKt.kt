/*
 * Builds one sample EmailUiState for each shown EmailVerifyState and wraps two in screen states
 * with error and skeleton off; every callback does nothing.
 */
package com.valvonix.feature.profile.presentation.ui.email.verify

import com.valvonix.feature.profile.domain.entity.EmailVerifyState

/**
 * Only emailOrder is filled, matching the ORDER state.
 */
val testEmailUiStateOrder = EmailUiState(
    emailIdentity = "",
    emailOrder = "test@gmail.com",
    emailVerifyState = EmailVerifyState.ORDER,
    isLoadingBtnVerify = false,
    onClickVerify = {},
    onClickChange = {},
)

val testEmailUiStateIdentity = EmailUiState(
    emailIdentity = "test@gmail.com",
    emailOrder = "",
    emailVerifyState = EmailVerifyState.IDENTITY,
    isLoadingBtnVerify = false,
    onClickVerify = {},
    onClickChange = {},
)

/**
 * Both addresses are set and differ, so each field can be told apart.
 */
val testEmailUiStateIdentityAndOrder = EmailUiState(
    emailIdentity = "test@gmail.com",
    emailOrder = "test123@gmail.com",
    emailVerifyState = EmailVerifyState.IDENTITY_AND_ORDER,
    isLoadingBtnVerify = false,
    onClickVerify = {},
    onClickChange = {},
)

/**
 * No screen-level sample wraps testEmailUiStateOrder.
 */
val testEmailVerifyScreenUiStateIdentity = EmailVerifyScreenUiState(
    isError = false,
    isSkeleton = false,
    emailUiState = testEmailUiStateIdentity,
    onBack = {},
)

val testEmailVerifyScreenUiStateIdentityAndOrder = EmailVerifyScreenUiState(
    isError = false,
    isSkeleton = false,
    emailUiState = testEmailUiStateIdentityAndOrder,
    onBack = {},
)
