/*
 * Copies account statistics from the remote repository into the local repository, and exposes the
 * locally stored stats as a shared flow keyed by account number and demo flag. A single-account
 * update fetches remotely, then writes locally. A batch update writes models the caller already
 * holds.
 */
package com.valvonix.domain.account.domain.interactor

import com.valvonix.domain.account.data.local.repository.AccountStatRepository
import com.valvonix.domain.account.data.network.repository.AccountRepository
import com.valvonix.domain.account.domain.model.AccountStatModel
import com.valvonix.domain.account.domain.model.ServerType

import kotlinx.coroutines.flow.SharedFlow

import org.koin.core.component.KoinComponent

import timber.log.Timber
import java.util.concurrent.CancellationException

class AccountStatInteractor: KoinComponent {

    private val localRepository = AccountStatRepository()
    private val remoteRepository = AccountRepository()

    fun getAccountStatFlow(accountNumber: String, isDemo: Boolean): SharedFlow<AccountStatModel?> {
        return localRepository.getAccountStatFlow(accountNumber, isDemo)
    }

    fun updateAccountStat(accountNumber: String, serverType: ServerType) {
        try {
            val accountStat = remoteRepository.getAccountStat(accountNumber, serverType)
            localRepository.updateAccountStat(accountStat, serverType)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.e("updateAccountStat: error = $e error.message = ${e.message} accountNumber = $accountNumber serverType = $serverType")
        }
    }

    fun updateAccountsStat(accountList: List<AccountStatModel>?, serverType: ServerType) {
        // A null list does nothing. Each model is written locally with no remote fetch and no
        // catch, so an exception ends the loop.
        accountList?.forEach { account ->
            Timber.i("UpdateAllDataInteractor account = ${account.login} equity = ${account.equity}")
            localRepository.updateAccountStat(account, serverType)
        }
    }
}
