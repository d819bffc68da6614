/*
 * Callable that passes MoreNavigate.Verification to onNavigate on every invocation, nothing more.
 */
package com.valvonix.feature.tabmore.ca.view.more

private class NavigateToVerification(
    private val onNavigate: (MoreNavigate) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onNavigate(MoreNavigate.Verification)
    }
}
