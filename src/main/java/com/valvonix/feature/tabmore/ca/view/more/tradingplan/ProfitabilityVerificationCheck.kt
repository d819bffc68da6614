/*
 * Returns true when checkVerificationProfitability marks the text as an error.
 */
package com.valvonix.feature.tabmore.ca.view.more.tradingplan

private object ProfitabilityVerificationCheck : (String) -> Boolean {
    override fun invoke(it: String): Boolean = checkVerificationProfitability(it).isError
}
