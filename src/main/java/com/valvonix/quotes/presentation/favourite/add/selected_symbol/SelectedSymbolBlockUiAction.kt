/*
 * Defines the action type the selected-symbol block sends to its view model.
 */
package com.valvonix.quotes.presentation.favourite.add.selected_symbol

import com.valvonix.domain.base.presentation.UiAction

sealed class SelectedSymbolBlockUiAction : UiAction
