/*
 * Click handler that asks the view model to show the info dialog.
 */
package com.valvonix.feature.tabmore.ca.view.more.auth2AF

private class ShowInfoDialogAction(
    private val vm: Auth2FAViewVm
) : Function0<Unit> {
    override fun invoke() {
        vm.showInfoDialog()
    }
}
