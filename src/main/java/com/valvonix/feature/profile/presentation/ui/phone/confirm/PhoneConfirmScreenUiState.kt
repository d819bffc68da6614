/*
 * Holds the phone-confirmation screen's display flags, texts and entered pin values together with
 * the callbacks for user actions.
 */
package com.valvonix.feature.profile.presentation.ui.phone.confirm

import com.valvonix.feature.profile.domain.entity.DeliveryMethod

/**
 * deliveryMethod and btnResendUiState may be null, so readers must handle their absence;
 * data-class equality covers every field, the callback lambdas included, compared by their own
 * equals.
 */
data class PhoneConfirmScreenUiState(
    val isLoading: Boolean,
    val isRefresh: Boolean,
    val isSkeleton: Boolean,
    val isError: Boolean,
    val isVerificationError: Boolean,
    val deliveryMethod: DeliveryMethod?,
    val subtitle: String,
    val message: String?,
    val pinCodeMap: Map<Int, String>,
    val pinViewEnabled: Boolean,
    val pinViewIsError: Boolean,
    val confirmCodeAttemptsText: String,
    val btnResendUiState: BtnResendUiState?,
    val isShowSupportCard: Boolean,
    val verificationErrorText: String,
    val onBack: () -> Unit,
    val onPinEnter: (String) -> Unit,
    val onChangePin: (Map<Int, String>) -> Unit,
    val onClickChat: () -> Unit,
    val onClickReload: () -> Unit,
    val onClickConfirmationErrorBtn: () -> Unit,
)
