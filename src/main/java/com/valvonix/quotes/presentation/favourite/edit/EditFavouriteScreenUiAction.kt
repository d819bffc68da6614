/*
 * Defines the closed set of actions the edit-favourites screen emits, so a `when` over them can be
 * exhaustive.
 */
package com.valvonix.quotes.presentation.favourite.edit

import com.valvonix.domain.base.presentation.UiAction

sealed class EditFavouriteScreenUiAction : UiAction {
    /**
     * Both move actions carry a start and end position as separate variants.
     */
    data class OnMoveOneItem(val start: Int, val end: Int) : EditFavouriteScreenUiAction()
    data class OnMoveEnd(val start: Int, val end: Int) : EditFavouriteScreenUiAction()
    data object OnRefresh : EditFavouriteScreenUiAction()
    data object OnAdd : EditFavouriteScreenUiAction()
    data object OnBack : EditFavouriteScreenUiAction()
}
