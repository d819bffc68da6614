/*
 * Defines the account-group domain model that AccountGroupsMapper fills from attribute records.
 */
package com.valvonix.domain.account.domain.model

import com.valvonix.domain.account.data.AccountGroupLeverage
import com.valvonix.domain.account.data.AccountGroupOption

/**
 * As a data class, its equality and copy cover all eleven fields, leverages and options included.
 */
data class AccountGroup(
    val name: String,
    val platform: String,
    val currency: String,
    val type: String,
    val executionType: String,
    val leverages: List<AccountGroupLeverage>,
    val options: AccountGroupOption,
    val humanPlatform: String,
    val humanType: String,
    val humanExecutionType: String,
    val humanPositionAccounting: String,
)
