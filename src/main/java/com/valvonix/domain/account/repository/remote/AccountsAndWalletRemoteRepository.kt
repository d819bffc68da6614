/*
 * Converts the API's single accounts-and-wallets response into domain accounts and wallets. Each
 * emission of the API flow is split into a pair. The first part holds the demo and trading
 * accounts, with some platforms filtered out, sorted by login. The second part holds the wallets.
 * An item is dropped if its type string is not recognised or if its attributes are not the class
 * that its type implies.
 */
package com.valvonix.domain.account.repository.remote

import com.valvonix.domain.account.domain.model.PlatformModel
import com.valvonix.domain.account.entity.Account
import com.valvonix.domain.account.entity.AccountType
import com.valvonix.domain.account.entity.ServerType
import com.valvonix.domain.account.entity.Wallet
import com.valvonix.domain.account.repository.remote.response.DemoAccountAttribute
import com.valvonix.domain.account.repository.remote.response.RealAccountAttribute
import com.valvonix.domain.account.repository.remote.response.WalletAttribute
import com.valvonix.domain.account.repository.remote.response.deserializer.AccountsAttributeType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AccountsAndWalletRemoteRepository : KoinComponent {

    /**
     * Resolved lazily through Koin on first use, so an ApiAccounts definition must be registered
     * before the flow is requested.
     */
    private val api: ApiAccounts by inject()

    internal fun mapDemoAccountAttributeToAccount(
        accountId: String,
        demoAccountAttribute: DemoAccountAttribute
    ): Account {
        // The accountType code picks the first AccountType entry with an equal code, and falls
        // back to UNKNOWN when none matches. The type name is trimmed so that surrounding spaces
        // never reach the name. Demo accounts always get server DEMO and are never Islamic.
        return Account(
            accountId = accountId,
            accountLogin = demoAccountAttribute.login.toString(),
            equity = demoAccountAttribute.equity,
            platform = PlatformModel(
                demoAccountAttribute.platform.humanName,
                demoAccountAttribute.platform.name
            ),
            server = ServerType.DEMO,
            accountType = AccountType.entries
                .firstOrNull { it.code == demoAccountAttribute.accountType }
                ?: AccountType.UNKNOWN,
            accountTypeName = demoAccountAttribute.type.trim(),
            leverage = demoAccountAttribute.leverage,
            isIslamic = false
        )
    }

    internal fun mapRealAccountAttributeToAccount(
        accountId: String,
        realAccountAttribute: RealAccountAttribute
    ): Account {
        // This mirrors the demo mapping, except that server is REAL and isIslamic comes from the
        // response.
        return Account(
            accountId = accountId,
            accountLogin = realAccountAttribute.login.toString(),
            equity = realAccountAttribute.equity,
            platform = PlatformModel(
                realAccountAttribute.platform.humanName,
                realAccountAttribute.platform.name
            ),
            server = ServerType.REAL,
            accountType = AccountType.entries
                .firstOrNull { it.code == realAccountAttribute.accountType }
                ?: AccountType.UNKNOWN,
            accountTypeName = realAccountAttribute.type.trim(),
            leverage = realAccountAttribute.leverage,
            isIslamic = realAccountAttribute.isIslamic
        )
    }

    internal fun mapWalletAttributeToWallet(
        walletId: String,
        walletAttribute: WalletAttribute
    ): Wallet {
        // The numeric wallet number is turned into a string, and the balance is copied as it is.
        return Wallet(
            walletId = walletId,
            walletNumber = walletAttribute.number.toString(),
            balance = walletAttribute.balance
        )
    }

    fun getAccountsAndWalletRemote(): Flow<Pair<List<Account>, List<Wallet>>> {
        // There is no catch here, so errors from the API flow reach the collector unchanged.
        return api.getAccountsAndWallet()
            .map { request ->
                Pair(
                    request.data.mapNotNull { account ->
                        when {
                            // The safe cast means that attributes of an unexpected class give
                            // null, so mapNotNull drops that entry instead of throwing.
                            account.type == AccountsAttributeType.DemoAccounts.value -> {
                                val demoAccountAttribute =
                                    account.attributes as? DemoAccountAttribute
                                demoAccountAttribute?.let {
                                    mapDemoAccountAttributeToAccount(account.id, it)
                                }
                            }
                            account.type == AccountsAttributeType.TradingAccounts.value -> {
                                val realAccountAttribute =
                                    account.attributes as? RealAccountAttribute

                                realAccountAttribute?.let {
                                    mapRealAccountAttributeToAccount(account.id, it)
                                }
                            }
                            else -> null
                        }
                    }.filter {
                        // Accounts whose platform name is exactly "mt" are removed. The rest are
                        // sorted by login as strings, not numbers, so "999" comes before "1000"
                        // because '9' is greater than '1'.
                        it.platform.name != "mt"
                    }.sortedByDescending { it.accountLogin },
                    request.data.mapNotNull { account ->
                        if (account.type == AccountsAttributeType.Wallet.value) {
                            val walletAttribute = account.attributes as? WalletAttribute
                            walletAttribute?.let {
                                mapWalletAttributeToWallet(
                                    walletId = account.id,
                                    walletAttribute = it
                                )
                            }
                        } else
                            null
                    }
                )
            }
    }
}
