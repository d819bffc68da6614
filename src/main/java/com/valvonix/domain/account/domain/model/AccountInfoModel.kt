/*
 * Holds an account's login, group name, integer leverage and a balance kept as a string.
 */
package com.valvonix.domain.account.domain.model

data class AccountInfoModel(
    val login: String,
    val groupName: String,
    val leverage: Int,
    val balance: String
)
