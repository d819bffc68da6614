/*
 * Defines two account tabs, each with a fixed index: Wallet 0, Trading 1.
 */
package com.valvonix.feature.account.domain.model

enum class AccountTabs(val index: Int) {
    Wallet(0),
    Trading(1),
}
