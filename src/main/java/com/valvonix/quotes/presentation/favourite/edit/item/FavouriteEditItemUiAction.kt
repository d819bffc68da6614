/*
 * Defines the actions a favourite edit row can send; deletion is the only one.
 */
package com.valvonix.quotes.presentation.favourite.edit.item

import com.valvonix.domain.base.presentation.UiAction

sealed class FavouriteEditItemUiAction : UiAction {

    data object OnDelete : FavouriteEditItemUiAction()
}
