/*
 * Callable that passes MoreNavigate.PromoInIndonesia to onNavigate on every invocation, nothing
 * more.
 */
package com.valvonix.feature.tabmore.ca.view.more

private class NavigateToPromoInIndonesia(
    private val onNavigate: (MoreNavigate) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onNavigate(MoreNavigate.PromoInIndonesia)
    }
}
