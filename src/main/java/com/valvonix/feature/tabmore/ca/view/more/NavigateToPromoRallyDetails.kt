/*
 * Callable that passes MoreNavigate.PromoRallyDetails to onNavigate on every invocation, nothing
 * more.
 */
package com.valvonix.feature.tabmore.ca.view.more

private class NavigateToPromoRallyDetails(
    private val onNavigate: (MoreNavigate) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onNavigate(MoreNavigate.PromoRallyDetails)
    }
}
