package com.valvonix.feature.tabmore.ca.view.more.tradingplan

// Tells whether a percent input fails verification
internal object ViewContentErrorPredicate : (String) -> Boolean {
    override fun invoke(it: String): Boolean {
        // Despite the name, only the verification error decides the result.
        val capitalNotEmpty = checkVerificationPercent(it)
        return capitalNotEmpty.isError()
    }
}
