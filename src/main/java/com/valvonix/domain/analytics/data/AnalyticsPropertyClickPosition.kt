/*
 * Title-case labels for positions in the new trading account flow. Unlike the other enums, they
 * have no @Size bound.
 */
package com.valvonix.domain.analytics.data

enum class AnalyticsPropertyClickPosition(val value: String) {
    CLICK_NEW_TRADING_ACCOUNT_MT_PLATFORM_SELECTION("Select MT Platform"),
    CLICK_NEW_TRADING_ACCOUNT_ACCOUNT_TYPE_SELECTION("Select Account Type"),
    CLICK_NEW_TRADING_ACCOUNT_CURRENCY_SELECTION("Select Currency"),
    CLICK_NEW_TRADING_ACCOUNT_LEVERAGE_SELECTION("Select Leverage"),
    CLICK_OPEN_TRADING_PLATFORM("Open Trading Platform"),
    CLICK_CLOSE_TRADING_ACCOUNT("Close New Trading Account")
}
