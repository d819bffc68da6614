/*
 * Each constant carries its group-name string; the doubled backslash is one character.
 */
package com.valvonix.domain.profile.repository.model.request

enum class TradingAccountsGroupName(val value: String) {
    REAL_RU("real\\DIRNOUSDRUM50R"),
    REAL("real\\DIRNOUSDENM50R")
}
