/*
 * Wallet shape shared by AccountWalletData and AccountWalletModel.
 */
package com.valvonix.feature.common.ca.data.server.response

interface AccountWallet {
    val type: String
    val id: String
    val attr: AccountWalletDataAttr
    val links: AccountWalletDataLinks
}
