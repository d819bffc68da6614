/*
 * Wraps the view model's onClickIDoNotUse handler as a no-argument function value.
 */
package com.valvonix.feature.mfa.presentation.ui.main

private class ClickIDoNotUseAction(
    private val vm: MfaScreenVM,
) : () -> Unit {
    override fun invoke() = vm.onClickIDoNotUse()
}
