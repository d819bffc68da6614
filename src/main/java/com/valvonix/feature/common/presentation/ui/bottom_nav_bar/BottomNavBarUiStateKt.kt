@file:JvmName("BottomNavBarUiStateKt")

package com.valvonix.feature.common.presentation.ui.bottom_nav_bar

import com.valvonix.feature.common.R

/**
 * Sample state for previews with five tabs. Main is selected, matching currentTab. Every onClick
 * is a no-op. Test tags are written out rather than built from itemType, so Main's tag ends in
 * Home. Only More sets isShowInformer, while isShowMoreInformer stays false.
 */
val testBottomNavBarOuterUiState = BottomNavBarUiState(
    outerUiState = BottomNavBarOuterUiState(
        isVisible = true,
        currentTab = BottomNavBarItem.Main
    ),
    isShowMoreInformer = false,
    items = listOf(
        BottomNavBarItemUiState(
            itemType = BottomNavBarItem.Main,
            enabled = true,
            isSelected = true,
            iconResId = R.drawable.ic_ds_logo,
            title = "Main",
            testTag = "BottomNavBar.Item.Home",
            contentDescription = "Home tab",
            isShowInformer = false,
            onClick = {},
        ),
        BottomNavBarItemUiState(
            itemType = BottomNavBarItem.Demo,
            enabled = true,
            isSelected = false,
            iconResId = R.drawable.ic_ds_education,
            title = "Demo",
            testTag = "BottomNavBar.Item.Demo",
            contentDescription = "Demo tab",
            isShowInformer = false,
            onClick = {},
        ),
        BottomNavBarItemUiState(
            itemType = BottomNavBarItem.Trading,
            enabled = true,
            isSelected = false,
            iconResId = R.drawable.ic_ds_trading,
            title = "Trading",
            testTag = "BottomNavBar.Item.Trading",
            contentDescription = "Trading tab",
            isShowInformer = false,
            onClick = {},
        ),
        BottomNavBarItemUiState(
            itemType = BottomNavBarItem.Quotes,
            enabled = true,
            isSelected = false,
            iconResId = R.drawable.ic_ds_indicator,
            title = "Quotes",
            testTag = "BottomNavBar.Item.Quotes",
            contentDescription = "Quotes tab",
            isShowInformer = false,
            onClick = {},
        ),
        BottomNavBarItemUiState(
            itemType = BottomNavBarItem.More,
            enabled = true,
            isSelected = false,
            iconResId = R.drawable.ic_ds_more,
            title = "More",
            testTag = "BottomNavBar.Item.More",
            contentDescription = "More tab",
            isShowInformer = true,
            onClick = {},
        ),
    ),
)
