/*
 * Domain account kinds, each tagged with a short string code.
 */
package com.valvonix.domain.account.entity

enum class AccountType(val code: String) {
    STANDARD("DIR"),
    FIXED("CLA"),
    CRYPTO("NO"),
    ECN("ECN"),
    ZERO("ZER"),
    UNKNOWN(""),
}
