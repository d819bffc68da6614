/*
 * Classifies raw account type strings by exact, case-sensitive membership in two fixed lists,
 * where the group list is the account list plus the three Strategy types.
 */
package com.valvonix.feature.common.ca.domain.model

const val accountTypeStrategyECN = "Strategy ECN"
const val accountTypeStrategyFixed = "Strategy Fixed"
const val accountTypeStrategyStandard = "Strategy Standard"
const val accountTypeInvest = "Invest"
const val accountTypeMaster = "Master"
const val accountTypeCopyTrading = "Copy Trading"

val copyTradingAccountGroupType = listOf(
    accountTypeInvest,
    accountTypeCopyTrading,
    accountTypeStrategyECN,
    accountTypeStrategyStandard,
    accountTypeStrategyFixed,
    accountTypeMaster,
)

/**
 * Strategy types appear only in the group list, so "Strategy ECN" makes isCopyTradingAccountGroup
 * true while isCopyTradingAccount returns false and isNotCopyTradingAccount returns true.
 */
val copyTradingAccountType = listOf(
    accountTypeInvest,
    accountTypeCopyTrading,
    accountTypeMaster
)

fun isCopyTradingAccountGroup(accountTypeRaw: String): Boolean =
    accountTypeRaw in copyTradingAccountGroupType

fun isCopyTradingAccount(accountTypeRaw: String): Boolean =
    accountTypeRaw in copyTradingAccountType

fun isNotCopyTradingAccount(accountTypeRaw: String): Boolean =
    !isCopyTradingAccount(accountTypeRaw)
