/*
 * Actions the row sends to its VM: a tap, and leaving composition.
 */
package com.valvonix.quotes.presentation.main.item

import com.valvonix.domain.base.presentation.UiAction

internal sealed class SymbolItemUiAction : UiAction {
    data object OnClick : SymbolItemUiAction()

    data object OnDisposeView : SymbolItemUiAction()
}
