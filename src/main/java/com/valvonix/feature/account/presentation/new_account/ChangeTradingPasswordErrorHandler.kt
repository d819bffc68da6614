/*
 * Receives the trading-password flow's collector and the thrown exception; the body emits nothing
 * and does nothing else.
 */
package com.valvonix.feature.account.presentation.new_account

import com.valvonix.feature.common.ca.domain.model.TradingPassword
import kotlinx.coroutines.flow.FlowCollector

class ChangeTradingPasswordErrorHandler {
    suspend operator fun invoke(
        collector: FlowCollector<TradingPassword>,
        exception: Throwable
    ) {
    }
}
