/*
 * Lists the four pending order kinds, each with two string forms.
 */
package com.valvonix.domain.premium_analytics.data

/**
 * realName holds the lowercase underscore key, such as "buy_stop", and codeName holds the spaced
 * label, such as "Buy Stop".
 */
enum class ActionType(val realName: String, val codeName: String) {
    BuyStop("buy_stop", "Buy Stop"),
    SellStop("sell_stop", "Sell Stop"),
    BuyLimit("buy_limit", "Buy Limit"),
    SellLimit("sell_limit", "Sell Limit")
}
