package com.valvonix.feature.tabmore.presentation.ui.main

import com.valvonix.feature.tabmore.presentation.ui.view.menuitem.MenuItemUiState

/**
 * Copies every item unchanged except the last, whose divider is hidden; empty input yields empty.
 */
fun List<MenuItemUiState>.removeDividerFromLastItem(): List<MenuItemUiState> =
    toMutableList().mapIndexed { index, item ->
        if (index == lastIndex) item.copy(showDivider = false) else item
    }.toList()
