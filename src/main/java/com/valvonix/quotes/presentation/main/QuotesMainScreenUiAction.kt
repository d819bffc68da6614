/*
 * Defines the closed set of actions the quotes main screen can emit as UiAction values; because
 * the class is sealed, an exhaustive when over it must handle every subtype listed here.
 */
package com.valvonix.quotes.presentation.main

import com.valvonix.domain.base.presentation.UiAction
import com.valvonix.tooltip.domain.entity.ViewData

sealed class QuotesMainScreenUiAction : UiAction {
    /**
     * Actions without a payload are data objects, so each one is a single shared instance and
     * prints by its name.
     */
    data object OnEducation : QuotesMainScreenUiAction()

    data object OnSearchBack : QuotesMainScreenUiAction()

    data object OnBack : QuotesMainScreenUiAction()

    data object OnRefresh : QuotesMainScreenUiAction()

    /**
     * Actions that carry input are data classes, so two instances with equal fields compare equal.
     */
    data class OnSearch(val filter: String) : QuotesMainScreenUiAction()

    data class OnClickAddFavourite(val symbolId: String) : QuotesMainScreenUiAction()

    data class OnClickDeleteFavourite(val symbolId: String) : QuotesMainScreenUiAction()

    data class OnScrollInProgress(val isScrollInProgress: Boolean) : QuotesMainScreenUiAction()

    data class OnSearchFocusChanged(val isFocused: Boolean) : QuotesMainScreenUiAction()

    data object OnClickAddFavouriteEmpty : QuotesMainScreenUiAction()

    data class OnClickTab(val index: Int) : QuotesMainScreenUiAction()

    data object OnClickEditFavourites : QuotesMainScreenUiAction()

    data object OnClickTryAgain : QuotesMainScreenUiAction()

    data class SaveDataForSwipeHint(val viewData: ViewData) : QuotesMainScreenUiAction()
}
