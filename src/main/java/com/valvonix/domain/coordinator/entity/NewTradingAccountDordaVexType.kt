/*
 * A two-value enum and a String extension that turns an exact constant name back into its value.
 */
package com.valvonix.domain.coordinator.entity

enum class NewTradingAccountDordaVexType {
    CREATE_ACCOUNT,
    RESET_PASSWORD
}

/**
 * Matching is exact and case-sensitive, so any other string, such as "reset_password" or an empty
 * one, falls back to CREATE_ACCOUNT.
 */
fun String.toNewTradingAccountDordaVexType(): NewTradingAccountDordaVexType = when (this) {
    "CREATE_ACCOUNT" -> NewTradingAccountDordaVexType.CREATE_ACCOUNT
    "RESET_PASSWORD" -> NewTradingAccountDordaVexType.RESET_PASSWORD
    else -> NewTradingAccountDordaVexType.CREATE_ACCOUNT
}
