/*
 * Sets the JVM class name for this file's top-level value, a finance row marked isSkeleton.
 */
@file:JvmName("FinanceUiStateKt")

package com.valvonix.feature.tabmore.presentation.ui.finance

import com.valvonix.feature.tabmore.R

/**
 * Uses fixed filler text and a click handler that does nothing.
 */
val skeletonFinancetemUiState = FinanceUiItemState(
    isRefresh = false,
    isSkeleton = true,
    isEnabled = true,
    label = "XXXXXXXXXXXXXXXXXXXXX",
    caption = "XXXXXXXXXXXXXXXXX",
    iconResId = R.drawable.ic_gift,
    isNeedDownDivider = true,
    testTag = "TestTag",
    onClick = {}
)
