/*
 * Holds the data one menu row needs, plus two ready-made states built with a gift icon and a no-op
 * click.
 */
package com.valvonix.feature.tabmore.presentation.ui.view.menuitem

import androidx.annotation.DrawableRes
import com.valvonix.feature.tabmore.R

/**
 * isSkeleton and isShowNewBadge default to false. Every other field must be given, and caption may
 * be null.
 */
data class MenuItemUiState(
    val isSkeleton: Boolean = false,
    val isEnabled: Boolean,
    val label: String,
    val caption: String?,
    @DrawableRes val iconResId: Int,
    val isNeedDownDivider: Boolean,
    val isShowNewBadge: Boolean = false,
    val testTag: String,
    val onClick: () -> Unit,
)

/**
 * Skeleton state with filler label and caption text.
 */
val skeletonMenuItemUiState = MenuItemUiState(
    isEnabled = true,
    isSkeleton = true,
    label = "XXXXXXXXXXXXXXXXXXXXX",
    caption = "XXXXXXXXXXXXXXXXX",
    iconResId = R.drawable.ic_ds_gift,
    isNeedDownDivider = true,
    testTag = "TestTag",
    onClick = {},
)

/**
 * Sample state with short readable text. Like the skeleton state, it sets isSkeleton to true.
 */
val testMenuItemUiState = MenuItemUiState(
    isEnabled = true,
    isSkeleton = true,
    label = "Test",
    caption = "Test description",
    iconResId = R.drawable.ic_ds_gift,
    isNeedDownDivider = true,
    testTag = "TestTag",
    onClick = {},
)
