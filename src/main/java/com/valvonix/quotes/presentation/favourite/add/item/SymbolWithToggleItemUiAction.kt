/*
 * A sealed UiAction set for the item whose one case, OnClick, carries no data.
 */
package com.valvonix.quotes.presentation.favourite.add.item

import com.valvonix.domain.base.presentation.UiAction

sealed class SymbolWithToggleItemUiAction : UiAction {
    data object OnClick : SymbolWithToggleItemUiAction()
}
