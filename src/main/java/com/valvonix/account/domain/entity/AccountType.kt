/*
 * Enumerates account types, each paired with a short string code.
 */
package com.valvonix.account.domain.entity

enum class AccountType(val code: String) {
    STANDARD("DIR"),
    FIXED("CLA"),
    CRYPTO("NO"),
    ECN("ECN"),
    ZERO("ZER"),
    UNKNOWN(""),
}
