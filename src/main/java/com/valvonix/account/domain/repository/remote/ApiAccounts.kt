/*
 * Retrofit endpoint that fetches the current user's accounts and wallets as a Flow of list
 * responses.
 */
package com.valvonix.account.domain.repository.remote

import com.valvonix.account.domain.repository.remote.response.AccountsDataItemResponse
import com.valvonix.domain.base.domain.repository.remote.response.DataListResponse2
import kotlinx.coroutines.flow.Flow
import retrofit2.http.GET
import retrofit2.http.Headers

interface ApiAccounts {

    /**
     * Retrofit sends this static api_url header on every call, and the leading slash resolves the
     * path from the host root.
     */
    @Headers("api_url: api_accounts")
    @GET("/v1/usedator/users/whoami")
    fun getAccountsAndWallet(): Flow<DataListResponse2<AccountsDataItemResponse>>

}
