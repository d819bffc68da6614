/*
 * Holds what the onboarding screen renders: one visibility flag plus handlers for login,
 * registration and swipes.
 */
package com.valvonix.feature.onboarding.presentation.ui

import com.valvonix.feature.common.presentation.ui.old.SwipeDirection

data class OnBoardingUiState(
    val isShowSliderAndBlur: Boolean,
    val onClickRegistration: () -> Unit,
    val onClickLogin: () -> Unit,
    val onUserSwipe: (SwipeDirection) -> Unit
)
