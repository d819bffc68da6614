@file:JvmName("OnBoardingStepsUiStateKt")

package com.valvonix.feature.tabmore.presentation.ui.onboarding

import com.valvonix.feature.tabmore.R

// Placeholder item shown while the onboarding steps are loading.
val skeletonOnBoardingStepsItemUiState = OnBoardingStepsUiItemState(
    isRefresh = false,
    isSkeleton = true,
    isEnabled = true,
    label = "XXXXXXXXXXXXXXXXXXXXX",
    caption = "XXXXXXXXXXXXXXXXX",
    iconResId = R.drawable.ic_gift,
    isNeedDownDivider = true,
    testTag = "TestTag",
    onClick = {},
)
