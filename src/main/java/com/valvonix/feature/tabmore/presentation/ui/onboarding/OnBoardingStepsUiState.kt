/*
 * Whole onboarding steps screen state: loading, refresh, skeleton and error flags, the step rows,
 * and a back callback.
 */
package com.valvonix.feature.tabmore.presentation.ui.onboarding

data class OnBoardingStepsUiState(
    val isLoading: Boolean,
    val isRefresh: Boolean,
    val isSkeleton: Boolean,
    val isError: Boolean,
    val items: List<OnBoardingStepsUiItemState>,
    val onBack: () -> Unit
)
