package com.valvonix.feature.tabmore.presentation.ui.main.myprofile

import androidx.compose.runtime.Immutable
import com.valvonix.feature.tabmore.R
import com.valvonix.feature.tabmore.presentation.ui.view.menuitem.MenuItemUiState

/**
 * Marked immutable for Compose, so neither the items list nor the lambdas should be mutated after
 * the state is built.
 */
@Immutable
data class MyProfileMenuScreenUiState(
    val isLoading: Boolean = false,
    val items: List<MenuItemUiState>,
    val onBackClickAction: () -> Unit,
)

/**
 * Sample state with two clickable items. Both show their divider and share one button tag, unlike
 * the screen's own list.
 */
val testMyProfileMenuScreenUiState = MyProfileMenuScreenUiState(
    isLoading = false,
    items = listOf(
        MenuItemUiState(
            isEnabled = true,
            isClickable = true,
            titleText = "Lable 1",
            captionText = "caption",
            iconResources = R.drawable.ic_ds_gift,
            shouldShowDivider = true,
            buttonTag = "TestTag",
            onClickAction = {}
        ),
        MenuItemUiState(
            isEnabled = true,
            isClickable = true,
            titleText = "Lable 2",
            captionText = "caption 2",
            iconResources = R.drawable.ic_ds_gift,
            shouldShowDivider = true,
            buttonTag = "TestTag",
            onClickAction = {}
        )
    ),
    onBackClickAction = {}
)
