/*
 * Connects the remote user profile with local account storage and account statistics. Each profile
 * response from getUserProfile is written to the local repository as accounts and wallet, then
 * each account's login, equity and daily PnL go as strings to the stat interactor, tagged as the
 * real server. getAgoraAccountFlow reads those stored accounts.
 */
package com.valvonix.domain.agora.interactor

import com.valvonix.domain.account.domain.interactor.AccountStatInteractor
import com.valvonix.domain.account.domain.model.AccountStatModel
import com.valvonix.domain.account.domain.model.ServerType
import com.valvonix.domain.agora.repository.AgoraLocalRepository
import com.valvonix.domain.agora.repository.AgoraRemoteRepository
import com.valvonix.domain.agora.repository.model.AgoraUserProfileAccountAttr

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class AgoraInteractor {
    private val agoraRemoteRepository = AgoraRemoteRepository()
    private val agoraLocalRepository = AgoraLocalRepository()
    private val accountStatInteractor = AccountStatInteractor()

    // Emits the account with the given login on every change, or null when it is absent
    fun getAgoraAccountFlow(login: Long): Flow<AgoraUserProfileAccountAttr?> = flow {
        // Emits again on every emission of the stored accounts list; if several share the login,
        // the first match wins.
        agoraLocalRepository
            .agoraAccounts
            .collect { accounts ->
                emit(accounts.firstOrNull { it.login == login })
            }
    }

    /**
     * Cold flow: nothing is fetched or stored until a caller collects it, and it emits once per
     * response.
     */
    fun getUserProfile(): Flow<Unit> =
        agoraRemoteRepository
            .getUserProfile()
            .map { profileResponse ->
                agoraLocalRepository.setAgoraAccountsAndWallet(profileResponse.data.attributes)
                // Runs only after the local write.
                accountStatInteractor.updateAccountsStat(
                    profileResponse.data.attributes.accounts.data.map { agoraAccount ->
                        AccountStatModel(
                            agoraAccount.attributes.login.toString(),
                            agoraAccount.attributes.equity.toString(),
                            agoraAccount.attributes.dailyPnl.toString(),
                        )
                    },
                    ServerType.REAL
                )
            }
}
