/*
 * Sets the read-only shape of a wallet entry: type, id, attributes and links.
 */
package com.valvonix.domain.account.data.network.response

interface AccountWallet {
    val type: String
    val id: String
    val attr: AccountWalletDataAttr
    val links: AccountWalletDataLinks
}
