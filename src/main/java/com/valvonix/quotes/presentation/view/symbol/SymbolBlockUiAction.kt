/*
 * Declares the actions a symbol block can send; the only one is OnDisposeView.
 */
package com.valvonix.quotes.presentation.view.symbol

import com.valvonix.domain.base.presentation.UiAction

sealed class SymbolBlockUiAction : UiAction {
    data object OnDisposeView : SymbolBlockUiAction()
}
