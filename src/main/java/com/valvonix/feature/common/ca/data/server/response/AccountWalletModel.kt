/*
 * Wallet value type that can be built field by field or from any AccountWallet.
 */
package com.valvonix.feature.common.ca.data.server.response

data class AccountWalletModel(
    override val type: String,
    override val id: String,
    override val attr: AccountWalletDataAttr,
    override val links: AccountWalletDataLinks
) : AccountWallet {
    /**
     * Passes references along, so attr and links stay shared with the source.
     */
    constructor(wallet: AccountWallet) : this(wallet.type, wallet.id, wallet.attr, wallet.links)
}
