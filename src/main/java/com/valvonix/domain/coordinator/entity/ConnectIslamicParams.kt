/*
 * Groups an account's UUID and numeric id with account-type entries and two boolean availability
 * flags.
 */
package com.valvonix.domain.coordinator.entity

data class ConnectIslamicParams(
    val accountUuid: String,
    val realAccId: Long,
    val listType: List<GetTypesAccResponse.Data>,
    val hasBonus: Boolean,
    val isCashbackAvailable: Boolean
)
