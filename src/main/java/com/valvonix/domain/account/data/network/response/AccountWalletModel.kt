/*
 * Concrete data-class form of the AccountWallet interface, with its four fields overriding the
 * interface's properties.
 */
package com.valvonix.domain.account.data.network.response

data class AccountWalletModel(
    override val type: String,
    override val id: String,
    override val attr: AccountWalletDataAttr,
    override val links: AccountWalletDataLinks
) : AccountWallet {
    /**
     * Copies each field from any AccountWallet, giving a data-class copy.
     */
    constructor(wallet: AccountWallet) : this(
        type = wallet.type,
        id = wallet.id,
        attr = wallet.attr,
        links = wallet.links
    )
}
