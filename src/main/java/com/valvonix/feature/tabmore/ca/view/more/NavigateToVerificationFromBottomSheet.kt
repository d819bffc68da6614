/*
 * Button action for the bottom sheet built in Auth2FANavigation; it sends
 * MoreNavigate.Verification to onNavigate.
 */
package com.valvonix.feature.tabmore.ca.view.more

private class NavigateToVerificationFromBottomSheet(
    private val onNavigate: (MoreNavigate) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onNavigate(MoreNavigate.Verification)
    }
}
