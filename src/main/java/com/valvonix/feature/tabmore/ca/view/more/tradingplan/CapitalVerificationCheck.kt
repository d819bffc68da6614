/*
 * Returns true when checkVerificationCapital marks the text as an error.
 */
package com.valvonix.feature.tabmore.ca.view.more.tradingplan

private object CapitalVerificationCheck : (String) -> Boolean {
    override fun invoke(it: String): Boolean = checkVerificationCapital(it).isError
}
