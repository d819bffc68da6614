/*
 * Supplies a placeholder row to show while the services list is loading.
 */
package com.valvonix.feature.tabmore.presentation.ui.services

import com.valvonix.feature.tabmore.R

/**
 * The skeleton flag is set, the text is filler of fixed length, and the click does nothing.
 */
val skeletonServicesItemUiState: ServicesUiItemState = ServicesUiItemState(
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
