/*
 * Maps each response from the whoami endpoint into a pair of domain lists: accounts and wallets.
 * Each data item is matched on its type string against AccountsAttributeType, and its attributes
 * are safe-cast to the matching attribute class. Items whose type or attributes don't match are
 * dropped rather than failing the flow. Demo and trading items become Account values tagged DEMO
 * or REAL. Accounts on the "mt" platform are removed, and the rest are ordered by login.
 */
package com.valvonix.account.domain.repository.remote

import com.valvonix.account.domain.entity.Account
import com.valvonix.account.domain.entity.AccountType
import com.valvonix.account.domain.entity.PlatformModel
import com.valvonix.account.domain.entity.ServerType
import com.valvonix.account.domain.repository.remote.response.DemoAccountAttribute
import com.valvonix.account.domain.repository.remote.response.RealAccountAttribute
import com.valvonix.account.domain.repository.remote.response.WalletAttribute
import com.valvonix.account.domain.repository.remote.response.deserializer.AccountsAttributeType
import com.valvonix.domain.account.entity.Wallet
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AccountsAndWalletRemoteRepository : KoinComponent {
    /**
     * Koin resolves this lazily on first access, so ApiAccounts must be registered before
     * getAccountsAndWalletRemote is called.
     */
    private val api: ApiAccounts by inject()

    /**
     * Demo accounts are never Islamic here, whatever the response holds.
     */
    private fun mapDemoAccountAttributeToAccount(
        accountId: String,
        demoAccountAttribute: DemoAccountAttribute
    ): Account {
        return Account(
            id = accountId,
            accountLogin = demoAccountAttribute.login.toString(),
            balance = demoAccountAttribute.equity,
            platform = PlatformModel(
                humanName = demoAccountAttribute.platform.humanName,
                name = demoAccountAttribute.platform.name
            ),
            serverType = ServerType.DEMO,
            accountType = AccountType.entries.find {
                // Searches every AccountType entry; a code that no entry declares maps to UNKNOWN
                // instead of throwing.
                it.code == demoAccountAttribute.accountType
            } ?: AccountType.UNKNOWN,
            type = demoAccountAttribute.type.trim(),
            leverage = demoAccountAttribute.leverage,
            isIslamic = false
        )
    }

    /**
     * Differs from the demo mapper only in using ServerType.REAL and taking isIslamic from the
     * response.
     */
    private fun mapRealAccountAttributeToAccount(
        accountId: String,
        realAccountAttribute: RealAccountAttribute
    ): Account {
        return Account(
            id = accountId,
            accountLogin = realAccountAttribute.login.toString(),
            balance = realAccountAttribute.equity,
            platform = PlatformModel(
                humanName = realAccountAttribute.platform.humanName,
                name = realAccountAttribute.platform.name
            ),
            serverType = ServerType.REAL,
            accountType = AccountType.entries.find {
                it.code == realAccountAttribute.accountType
            } ?: AccountType.UNKNOWN,
            type = realAccountAttribute.type.trim(),
            leverage = realAccountAttribute.leverage,
            isIslamic = realAccountAttribute.isIslamic
        )
    }

    private fun mapWalletAttributeToWallet(walletId: String, walletAttribute: WalletAttribute): Wallet {
        return Wallet(
            id = walletId,
            number = walletAttribute.number.toString(),
            balance = walletAttribute.balance,
        )
    }

    /**
     * Every response the API flow emits becomes one Pair, built by scanning response.data twice:
     * once for accounts and once for wallets.
     */
    fun getAccountsAndWalletRemote(): Flow<Pair<List<Account>, List<Wallet>>> {
        return api.getAccountsAndWallet().map { response ->
            val accounts = response.data.mapNotNull { attribute ->
                val type = attribute.type
                when {
                    type == AccountsAttributeType.DemoAccounts.value -> {
                        // A failed cast, for example when the deserializer produced another
                        // attribute class, yields null, and mapNotNull drops the item.
                        val demoAccountAttribute = attribute.attributes as? DemoAccountAttribute
                        demoAccountAttribute?.let { mapDemoAccountAttributeToAccount(attribute.id, it) }
                    }

                    type == AccountsAttributeType.TradingAccounts.value -> {
                        val realAccountAttribute = attribute.attributes as? RealAccountAttribute
                        realAccountAttribute?.let { mapRealAccountAttributeToAccount(attribute.id, it) }
                    }

                    else -> {
                        // Wallet items and unknown types are left out of the account list.
                        null
                    }
                }
            }.filter { account ->
                //skip accounts on the "mt" platform
                account.platform.name != "mt"
            }.sortedByDescending {
                //sort by "accountLogin", descending
                it.accountLogin
            }

            // Scans the same data list again, keeping only wallet items.
            val wallets = response.data.mapNotNull { attribute ->
                val type = attribute.type
                when {
                    type == AccountsAttributeType.Wallet.value -> {
                        val walletAttribute = attribute.attributes as? WalletAttribute
                        walletAttribute?.let { mapWalletAttributeToWallet(attribute.id, it) }
                    }

                    else -> {
                        null
                    }
                }
            }

            // The pair holds accounts first and wallets second; either list may be empty.
            accounts to wallets
        }
    }

}
