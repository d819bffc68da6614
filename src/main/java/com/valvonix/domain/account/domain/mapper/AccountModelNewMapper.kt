package com.valvonix.domain.account.domain.mapper

import com.valvonix.core.ext.utcToDateYyyyMmDd
import com.valvonix.domain.account.data.network.response.AccountsResp
import com.valvonix.domain.account.domain.model.AccountModelNew
import com.valvonix.domain.account.domain.model.AccountType
import com.valvonix.domain.account.domain.model.BalanceModel
import com.valvonix.domain.account.domain.model.Currency
import com.valvonix.domain.account.domain.model.PlatformModel
import com.valvonix.domain.account.domain.model.ServerModel
import com.valvonix.domain.change_language.interactor.LanguageInteractor

/**
 * Builds an AccountModelNew from one account response. Unmatched codes fall back to UNKNOWN
 * instead of failing.
 */
class AccountModelNewMapper {

    /**
     * The date locale is read on every toModel call, not fixed when the mapper is created.
     */
    private val languageInteractor = LanguageInteractor()

    fun toModel(
        resp: AccountsResp.AccountInfoResp,
        isDemo: Boolean,
        equity: String?
    ): AccountModelNew {
        // A null equity becomes zero. A non-numeric equity string makes toBigDecimal throw. A null
        // createdAt stays null. Cashback counts as enabled whenever cashbackLvl is present.
        return AccountModelNew(
            id = resp.id,
            balance = BalanceModel(
                amount = resp.attributes.balance.amount,
                currency = Currency.values().find {
                    it.displayedName == resp.attributes.balance.currency
                } ?: Currency.UNKNOWN
            ),
            leverage = resp.attributes.leverage,
            login = resp.attributes.login,
            number = resp.attributes.number,
            platform = PlatformModel(
                humanName = resp.attributes.platform.humanName,
                name = resp.attributes.platform.name
            ),
            server = ServerModel(
                name = resp.attributes.server.name
            ),
            type = AccountType.values().find {
                // Only the first space-separated word is matched, so "A B" matches on "A". The
                // full string is kept as serverName.
                it.displayedName == resp.attributes.type.split(" ").first()
            } ?: AccountType.UNKNOWN,
            serverName = resp.attributes.type,
            isIslamic = resp.attributes.isIslamic,
            isEcnPromo = resp.attributes.isEcnPromo,
            isZeroPromo = resp.attributes.isZeroPromo,
            allowedIslamic = resp.attributes.allowedIslamic,
            accountGroupRequestIsActive = resp.attributes.accountGroupRequestIsActive,
            internalId = resp.attributes.internalId,
            groupName = resp.attributes.groupName,
            equity = equity?.toBigDecimal() ?: 0.toBigDecimal(),
            equityUsd = resp.attributes.equityUsd,
            isDemo = isDemo,
            createdAt = resp.attributes.createdAt?.utcToDateYyyyMmDd(
                dateLocale = languageInteractor.actualLocaleForDate,
                format = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
            ),
            startBallance = resp.attributes.startBalance,
            accountLeverageRequestIsActive = resp.attributes.accountLeverageRequestIsActive,
            bonus = resp.attributes.bonus,
            isCashBackEnabled = resp.attributes.cashbackLvl != null
        )
    }
}
