/*
 * Holds the state the profile menu screen draws: a skeleton flag, the menu rows and a back
 * callback. It also provides a fixed sample state for previews.
 */
package com.valvonix.feature.tabmore.presentation.ui.main.myprofile

import com.valvonix.feature.tabmore.R
import com.valvonix.feature.tabmore.presentation.ui.view.menuitem.MenuItemUiState

/**
 * As a data class, states with equal fields compare equal, and the lambda field compares by
 * reference.
 */
data class MyProfileMenuScreenUiState(
    val isSkeleton: Boolean,
    val items: List<MenuItemUiState>,
    val onBack:() -> Unit
)

/**
 * The two enabled rows have dividers and share one icon and test tag, and every handler is a
 * no-op.
 */
val testMyProfileMenuScreenUiState = MyProfileMenuScreenUiState(
    isSkeleton = false,
    items = listOf(
        MenuItemUiState(
            isEnabled = true,
            label = "Lable 1",
            caption = "caption",
            iconResId = R.drawable.ic_ds_gift,
            isNeedDownDivider = true,
            testTag = "TestTag",
            onClick = {}
        ),
        MenuItemUiState(
            isEnabled = true,
            label = "Lable 2",
            caption = "caption 2",
            iconResId = R.drawable.ic_ds_gift,
            isNeedDownDivider = true,
            testTag = "TestTag",
            onClick = {}
        )
    ),
    onBack = {}
)
