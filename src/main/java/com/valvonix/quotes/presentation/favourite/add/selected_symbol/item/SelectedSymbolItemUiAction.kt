/*
 * Defines the actions a selected symbol item sends; deletion is the only one.
 */
package com.valvonix.quotes.presentation.favourite.add.selected_symbol.item

import com.valvonix.domain.base.presentation.UiAction

sealed class SelectedSymbolItemUiAction : UiAction {

    data object OnDeleteSelected : SelectedSymbolItemUiAction()
}
