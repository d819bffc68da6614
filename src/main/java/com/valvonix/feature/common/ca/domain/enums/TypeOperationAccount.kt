/*
 * Account operation kinds with integer codes; wallet variants use 4–6, DEFAULT 0.
 */
package com.valvonix.feature.common.ca.domain.enums

enum class TypeOperationAccount(val code: Int) {
    MAKE_DEPOSIT(1),
    TRANSFER(2),
    WITHDRAWAL(3),
    WALLET_MAKE_DEPOSIT(4),
    WALLET_TRANSFER(5),
    WALLET_WITHDRAWAL(6),
    DEFAULT(0)
}
