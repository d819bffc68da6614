/*
 * Sends MoreNavigate.GoldStatus to onNavigate, then sets mainVm.isUserGoldStatePipeState to false
 * once the tap is handled.
 */
package com.valvonix.feature.tabmore.ca.view.more

import com.valvonix.app.MainVM

private class NavigateToGoldStatus(
    private val onNavigate: (MoreNavigate) -> Unit,
    private val mainVm: MainVM,
) : () -> Unit {
    override fun invoke() {
        onNavigate(MoreNavigate.GoldStatus)
        mainVm.isUserGoldStatePipeState.value = false
    }
}
