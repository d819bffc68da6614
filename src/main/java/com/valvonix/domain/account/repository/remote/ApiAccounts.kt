/*
 * Declares the Retrofit endpoint returning all account and wallet items of the current user as a
 * Flow of one list response, sending a fixed api_url header.
 */
package com.valvonix.domain.account.repository.remote

import com.valvonix.domain.account.repository.remote.response.AccountsDataItemResponse
import com.valvonix.domain.base.domain.repository.remote.response.DataListResponse2
import kotlinx.coroutines.flow.Flow
import retrofit2.http.GET
import retrofit2.http.Headers

interface ApiAccounts {

    @GET("/v1/usedator/users/whoami")
    @Headers("api_url: api_accounts")
    fun getAccountsAndWallet(): Flow<DataListResponse2<AccountsDataItemResponse>>
}
