/*
 * Callable that passes MoreNavigate.PromoAppleInSnow to onNavigate on every invocation, nothing
 * more.
 */
package com.valvonix.feature.tabmore.ca.view.more

private class NavigateToPromoAppleInSnow(
    private val onNavigate: (MoreNavigate) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onNavigate(MoreNavigate.PromoAppleInSnow)
    }
}
