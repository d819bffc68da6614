/*
 * Common contract through which the group enums and AccountGroupNone expose a string value.
 */
package com.valvonix.data.trading_create

interface ITradingAccountGroup {
    val value: String
}
