/*
 * Predicate that reports whether a key string fails checkKeyValue.
 */
package com.valvonix.feature.tabmore.ca.view.more.auth2AF

private object KeyValueErrorCheck : Function1<String, Boolean> {
    override fun invoke(it: String) = it.checkKeyValue().isError()
}
