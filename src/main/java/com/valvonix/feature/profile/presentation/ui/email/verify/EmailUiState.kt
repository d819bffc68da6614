/*
 * Holds the two addresses, verification state, button loading flag and click callbacks for one
 * email section.
 */
package com.valvonix.feature.profile.presentation.ui.email.verify

import com.valvonix.feature.profile.domain.entity.EmailVerifyState

data class EmailUiState(
    val emailIdentity: String,
    val emailOrder: String,
    val emailVerifyState: EmailVerifyState,
    val isLoadingBtnVerify: Boolean,
    val onClickVerify: () -> Unit,
    val onClickChange: () -> Unit
)
