/*
 * Wraps the view model's onClickWhyText handler as a no-argument function value.
 */
package com.valvonix.feature.mfa.presentation.ui.main

private class WhyTextAction(
    private val vm: MfaScreenVM,
) : () -> Unit {
    override fun invoke() = vm.onClickWhyText()
}
