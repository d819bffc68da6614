/*
 * Delegates the close-sheet click to the view model's onClickCloseSheet.
 */
package com.valvonix.feature.home.presentation

internal fun HomeScreenVM.onClickCloseSheetAction() {
    onClickCloseSheet()
}
