/*
 * Lists the user actions the add-favourite screen can emit: going back, filtering symbols by text,
 * and saving.
 */
package com.valvonix.quotes.presentation.favourite.add

import com.valvonix.domain.base.presentation.UiAction

sealed class AddFavouriteScreenUiAction : UiAction {

    data object OnBack : AddFavouriteScreenUiAction()

    data class OnSearch(val filter: String) : AddFavouriteScreenUiAction()

    data object OnSave : AddFavouriteScreenUiAction()
}
