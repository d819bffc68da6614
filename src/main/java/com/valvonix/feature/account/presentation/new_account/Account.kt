/*
 * Defines a one-field account model, the account-type labels, and checks for whether a raw type
 * string counts as copy trading. Only Invest and Master are copy-trading types; the group list
 * also adds the three Strategy types.
 */
package com.valvonix.feature.account.presentation.new_account

data class Account(
    val name: String = ""
)

const val accountTypeInvest = "Invest"
const val accountTypeMaster = "Master"
const val accountTypeStrategyECN = "Strategy ECN"
const val accountTypeStrategyStandard = "Strategy Standard"
const val accountTypeStrategyFixed = "Strategy Fixed"
val copyTradingAccountType = listOf(accountTypeInvest, accountTypeMaster)
val copyTradingAccountGroupType = listOf(
    accountTypeInvest,
    accountTypeMaster,
    accountTypeStrategyECN,
    accountTypeStrategyStandard,
    accountTypeStrategyFixed
)

/**
 * The match is exact and case-sensitive, so "Strategy ECN" returns false even though it is in the
 * group list.
 */
fun isCopyTradingAccount(accountTypeRaw: String) =
    copyTradingAccountType.contains(accountTypeRaw)

fun isNotCopyTradingAccount(accountTypeRaw: String) =
    isCopyTradingAccount(accountTypeRaw).not()
