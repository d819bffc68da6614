/*
 * Carries raw and formatted identity and order phone numbers, their verify state, and the verify
 * and change click callbacks.
 */
package com.valvonix.feature.profile.presentation.ui.phone.verify

import com.valvonix.feature.profile.domain.entity.PhoneVerifyState

data class PhoneUiState(
    val phoneIdentity: String,
    val phoneIdentityFormatted: String,
    val phoneOrder: String,
    val phoneOrderFormatted: String,
    val phoneVerifyState: PhoneVerifyState,
    val onClickVerify: () -> Unit,
    val onClickChange: () -> Unit,
)
