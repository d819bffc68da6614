/*
 * Wraps ApiAccount to read a login's trade state as a domain model and to remove a cashback, with
 * the API resolved lazily from Koin.
 */
package com.valvonix.domain.account.data.network.repository

import com.valvonix.domain.account.data.network.ApiAccount
import com.valvonix.domain.account.data.network.response.toAccountStateModel
import com.valvonix.domain.account.domain.model.AccountStatModel
import com.valvonix.domain.account.domain.model.ServerType
import okhttp3.ResponseBody
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.Response

class AccountRepository : KoinComponent {

    private val apiAccount: ApiAccount by inject()

    fun getAccountStat(login: String, serverType: ServerType): AccountStatModel {
        // Sends login as both the path segment and the Login header, and the name of serverType as
        // X-Server-Type, then maps the response's data.attributes to the model.
        return apiAccount.getAccountState(login, login, serverType.name).data.attributes.toAccountStateModel()
    }

    suspend fun removeCashback(accountUuid: String): Response<ResponseBody> {
        return apiAccount.removeCashback(accountUuid)
    }
}
