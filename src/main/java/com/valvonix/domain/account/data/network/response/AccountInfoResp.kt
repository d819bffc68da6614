/*
 * Turns a network account record into the domain model, parsing leverage to an integer.
 */
package com.valvonix.domain.account.data.network.response

import com.valvonix.domain.account.domain.model.AccountInfoModel

fun AccountInfo.toAccountInfoModel(): AccountInfoModel {
    // Throws NumberFormatException when the leverage text is not a plain integer.
    return AccountInfoModel(
        login = login,
        groupName = groupName,
        leverage = leverage.toInt(),
        balance = balance
    )
}
