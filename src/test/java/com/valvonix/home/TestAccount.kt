package com.valvonix.home

import com.valvonix.domain.account.domain.model.AccountModelNew
import com.valvonix.domain.account.domain.model.AccountType
import com.valvonix.domain.account.domain.model.BalanceModel
import com.valvonix.domain.account.domain.model.Currency
import com.valvonix.domain.account.domain.model.PlatformModel
import com.valvonix.domain.account.domain.model.ServerModel
import java.math.BigDecimal

/** A real trading account as the account list holds it after loading. */
fun testAccount(login: String, platform: String = "mt5", equity: BigDecimal? = BigDecimal("1000")) = AccountModelNew(
    id = login, balance = BalanceModel("1000", Currency.USD), leverage = 100, login = login.toLong(), number = login.toLong(),
    internalId = null, platform = PlatformModel(platform.uppercase(), platform), server = ServerModel("Real"), type = AccountType.STANDARD,
    typeRaw = "standard", equity = equity, isDemo = false, groupName = "real", createdAt = null,
    startBalance = null, accountLeverageRequestIsActive = false, bonus = 0.0, cashbackAvailable = false,
)
