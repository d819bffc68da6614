/*
 * Callback that closes MainView's bottom sheet layout.
 */
package com.valvonix.app

internal class MainViewPrepareBottomSheetLayoutClose(private val mainView: MainView) : () -> Unit {
    override fun invoke() = mainView.closeBottomSheetLayout()
}
