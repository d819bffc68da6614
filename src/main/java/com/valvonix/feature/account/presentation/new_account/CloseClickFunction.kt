/*
 * Adapts the view model's close handler into a no-argument callback.
 */
package com.valvonix.feature.account.presentation.new_account

internal class CloseClickFunction(private val receiver: AccountScreenVM) : () -> Unit {
    override fun invoke() {
        receiver.onCloseClick()
    }
}
