/*
 * Callable that passes MoreNavigate.UpdateApp to onNavigate on every invocation, nothing more.
 */
package com.valvonix.feature.tabmore.ca.view.more

private class NavigateToUpdateApp(
    private val onNavigate: (MoreNavigate) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onNavigate(MoreNavigate.UpdateApp)
    }
}
