/*
 * Placeholder account group whose value is always the constant "IS_NONE".
 */
package com.valvonix.data.trading_create

object AccountGroupNone: ITradingAccountGroup {
    override val value: String
        get() = "IS_NONE"
}
