/*
 * Wraps a navigate callback as a no-argument function that always sends
 * TwoFactorAuthNavigate.Back.
 */
package com.valvonix.feature.tabmore.ca.view.more.auth2AF

internal class ScaffoldBackClick(private val navigate: (TwoFactorAuthNavigate) -> Unit): () -> Unit {
    override fun invoke() {
        navigate(TwoFactorAuthNavigate.Back)
    }
}
