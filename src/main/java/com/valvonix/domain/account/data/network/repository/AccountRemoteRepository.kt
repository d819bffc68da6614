/*
 * Wraps ApiAccountMain for the wallet, real-account and leverage-change calls, passing each
 * argument and returned Flow through unchanged. The API comes from Koin, so a definition for
 * ApiAccountMain must be registered before any method runs.
 */
package com.valvonix.domain.account.data.network.repository

import com.valvonix.domain.account.data.network.ApiAccountMain
import com.valvonix.domain.account.data.network.ChangeLeverageRequest
import com.valvonix.domain.account.data.network.response.AccountWalletResp
import com.valvonix.domain.account.data.network.response.AccountsResp
import com.valvonix.domain.account.data.network.response.ChangeLeverageResponse
import kotlinx.coroutines.flow.Flow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AccountRemoteRepository : KoinComponent {

    /**
     * Koin's inject() is lazy, so the API is resolved on first use rather than when the repository
     * is constructed.
     */
    private val apiAuth: ApiAccountMain by inject()

    fun getAccountWallets(): Flow<AccountWalletResp> {
        return apiAuth.getAccountWallets()
    }

    fun getAccountsReal(): Flow<AccountsResp> {
        return apiAuth.getAccountsReal()
    }

    fun changeLeverage(accountUid: String, body: ChangeLeverageRequest): Flow<ChangeLeverageResponse> {
        return apiAuth.changeLeverage(accountUid, body)
    }
}
