/*
 * Exposes the shared demo URL to callers as a plain string snapshot rather than as a flow.
 */
package com.valvonix.domain.trade.interactor

import com.valvonix.domain.trade.repository.TradeRepository

class TradeInteractor {

    private val tradeRepository = TradeRepository()

    fun clearData() {
        tradeRepository.clearData()
    }

    fun getDemoUrl() = tradeRepository.getDemoUrl().value

    /**
     * True once setDemoUrl has stored any non-whitespace text; clearData makes it false again.
     */
    fun isDemoRegistered() = tradeRepository.getDemoUrl().value.isNotBlank()

    fun setDemoUrl(url: String) = tradeRepository.setDemoUrl(url)
}
