/*
 * Callback that receives the account id when the transfers page reports success.
 */
package com.valvonix.feature.account.presentation.transfers

interface JavascriptInterfaceTransfers {
    fun transferSuccess(accountUuid: String?)
}
