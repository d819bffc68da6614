/*
 * Wraps the view model's support-card click handler as a no-argument function value.
 */
package com.valvonix.feature.mfa.presentation.ui.main

private class SupportCardAction(
    private val vm: MfaScreenVM,
) : () -> Unit {
    override fun invoke() = vm.onClickSupportCard()
}
