/*
 * Copies a network account state field for field into the domain stat model, keeping equity as
 * text.
 */
package com.valvonix.domain.account.data.network.response

import com.valvonix.domain.account.domain.model.AccountStatModel

fun AccountState.toAccountStateModel(): AccountStatModel {
    return AccountStatModel(
        login = login,
        equity = equity
    )
}
