/*
 * No-op string callback that drops every value passed to it.
 */
package com.valvonix.feature.tabmore.ca.view.more.auth2AF

private object IgnoreString : Function1<String, Unit> {
    override fun invoke(it: String) = Unit
}
