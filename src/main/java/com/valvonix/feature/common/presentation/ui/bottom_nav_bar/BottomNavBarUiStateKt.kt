/*
 * Supplies one fixed bar state, which the preview in ComposableSingletons renders. The file-level
 * JvmName makes the JVM class for this top-level value BottomNavBarUiStateKt. Without it, the
 * class name would come from the file name and gain a second Kt suffix.
 */
@file:JvmName("BottomNavBarUiStateKt")

package com.valvonix.feature.common.presentation.ui.bottom_nav_bar

import com.valvonix.feature.common.R

/**
 * Selection is kept in step by hand: currentTab is Main and only the Main item has isSelected
 * true, so changing one means changing the other. Chat is left out, which gives five of the six
 * tab kinds. Only the More item shows its informer, while the bar-wide isShowMoreInformer stays
 * false. Every onClick is a no-op, and onLayoutCoordinates keeps its default.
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
            isEnabled = true,
            isSelected = true,
            icon = R.drawable.ic_ds_logo,
            title = "Main",
            testTag = "BottomNavBar.Item.Home",
            contentDescription = "Home tab",
            isShowMoreInformer = false,
            onClick = {},
        ),
        BottomNavBarItemUiState(
            itemType = BottomNavBarItem.Demo,
            isEnabled = true,
            isSelected = false,
            icon = R.drawable.ic_ds_education,
            title = "Demo",
            testTag = "BottomNavBar.Item.Demo",
            contentDescription = "Demo tab",
            isShowMoreInformer = false,
            onClick = {},
        ),
        BottomNavBarItemUiState(
            itemType = BottomNavBarItem.Trading,
            isEnabled = true,
            isSelected = false,
            icon = R.drawable.ic_ds_trading,
            title = "Trading",
            testTag = "BottomNavBar.Item.Trading",
            contentDescription = "Trading tab",
            isShowMoreInformer = false,
            onClick = {},
        ),
        BottomNavBarItemUiState(
            itemType = BottomNavBarItem.Quotes,
            isEnabled = true,
            isSelected = false,
            icon = R.drawable.ic_ds_indicator,
            title = "Quotes",
            testTag = "BottomNavBar.Item.Quotes",
            contentDescription = "Quotes tab",
            isShowMoreInformer = false,
            onClick = {},
        ),
        BottomNavBarItemUiState(
            itemType = BottomNavBarItem.More,
            isEnabled = true,
            isSelected = false,
            icon = R.drawable.ic_ds_more,
            title = "More",
            testTag = "BottomNavBar.Item.More",
            contentDescription = "More tab",
            isShowMoreInformer = true,
            onClick = {},
        ),
    ),
)
