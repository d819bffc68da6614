/*
 * Converts each account-group attribute record into an AccountGroup domain model, one for one and
 * in the same order, copying every field under the same name. An empty list gives an empty list.
 */
package com.valvonix.domain.account.domain.mapper

import com.valvonix.domain.account.data.AccountGroupsAttribute
import com.valvonix.domain.account.domain.model.AccountGroup

fun List<AccountGroupsAttribute>.toAccountGroups(): List<AccountGroup> = map {
    AccountGroup(
        name = it.name,
        platform = it.platform,
        currency = it.currency,
        type = it.type,
        executionType = it.executionType,
        leverages = it.leverages,
        options = it.options,
        humanPlatform = it.humanPlatform,
        humanType = it.humanType,
        humanExecutionType = it.humanExecutionType,
        humanPositionAccounting = it.humanPositionAccounting
    )
}
