/*
 * Lists the three signal states a TradingAnalysis can carry: BUY, SELL or WAITING.
 */
package com.valvonix.feature.aianalytics.domain.entity

enum class SignalDirection {
    BUY, SELL, WAITING
}
