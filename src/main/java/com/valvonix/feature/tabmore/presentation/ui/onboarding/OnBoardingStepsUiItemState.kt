/*
 * One onboarding step row: state flags, label, optional caption, icon resource, divider flag, test
 * tag and click handler; isSkeleton defaults to false.
 */
package com.valvonix.feature.tabmore.presentation.ui.onboarding

data class OnBoardingStepsUiItemState(
    val isRefresh: Boolean,
    val isSkeleton: Boolean = false,
    val isEnabled: Boolean,
    val label: String,
    val caption: String?,
    val iconResId: Int,
    val isNeedDownDivider: Boolean,
    val testTag: String,
    val onClick: () -> Unit
)
