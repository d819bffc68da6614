/*
 * Enumerates the four currencies RUB, USD, EUR and BTC, in declaration order.
 */
package com.valvonix.data.trading_create

enum class Currency {
    RUB, USD, EUR, BTC
}
