/*
 * Callable that passes MoreNavigate.TradingPlan to onNavigate on every invocation, nothing more.
 */
package com.valvonix.feature.tabmore.ca.view.more

private class NavigateToTradingPlan(
    private val onNavigate: (MoreNavigate) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onNavigate(MoreNavigate.TradingPlan)
    }
}
