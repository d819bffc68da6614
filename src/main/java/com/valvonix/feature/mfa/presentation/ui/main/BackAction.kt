/*
 * Wraps the view model's back handler as a no-argument function value.
 */
package com.valvonix.feature.mfa.presentation.ui.main

private class BackAction(
    private val vm: MfaScreenVM,
) : () -> Unit {
    override fun invoke() = vm.onBack()
}
