/*
 * Callable that passes MoreNavigate.Promo15Years to onNavigate on every invocation, nothing more.
 */
package com.valvonix.feature.tabmore.ca.view.more

private class NavigateToPromo15Years(
    private val onNavigate: (MoreNavigate) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onNavigate(MoreNavigate.Promo15Years)
    }
}
