/*
 * Holds the wallet's id, currency and balance; the balance is kept as text, unlike the account
 * balances.
 */
package com.valvonix.domain.agora.repository.model

data class AgoraUserProfileWalletAttr(
    val id: Long,
    val balance: String,
    val currency: String
)
