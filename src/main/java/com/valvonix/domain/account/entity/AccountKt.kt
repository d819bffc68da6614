/*
 * Converts an AccountModelNew into the domain Account, filling nulls with defaults and folding
 * server and type into smaller enums.
 */
@file:JvmName("AccountKt")

package com.valvonix.domain.account.entity

import com.valvonix.domain.account.domain.model.AccountModelNew
import java.math.BigDecimal

const val EMPTY_CURRENT_ACCOUNT_ID = "empty_account_id"

/**
 * A null equity becomes zero and a null isIslamic becomes false; the raw type name is trimmed.
 */
fun AccountModelNew.mapToAccount() = Account(
    accountId = id,
    accountLogin = login.toString(),
    equity = equity ?: BigDecimal.ZERO,
    platform = platform,
    server = if (server.name.lowercase().contains("demo")) {
        // Matching ignores case, so a server named "Srv-DEMO-2" counts as demo; any other name is
        // real.
        ServerType.DEMO
    } else {
        ServerType.REAL
    },
    accountType = when (type) {
        com.valvonix.domain.account.domain.model.AccountType.STANDARD -> AccountType.STANDARD
        com.valvonix.domain.account.domain.model.AccountType.FIXED -> AccountType.FIXED
        // BITCOIN is renamed CRYPTO in the domain enum.
        com.valvonix.domain.account.domain.model.AccountType.BITCOIN -> AccountType.CRYPTO
        com.valvonix.domain.account.domain.model.AccountType.ECN -> AccountType.ECN
        com.valvonix.domain.account.domain.model.AccountType.ZERO -> AccountType.ZERO
        // These three source types have no domain match and collapse to UNKNOWN.
        com.valvonix.domain.account.domain.model.AccountType.INSTITUTIONAL,
        com.valvonix.domain.account.domain.model.AccountType.WALLET_CLIENT,
        com.valvonix.domain.account.domain.model.AccountType.UNKNOWN -> AccountType.UNKNOWN
    },
    accountTypeName = typeRaw.trim(),
    leverage = leverage,
    isIslamic = isIslamic ?: false,
)
