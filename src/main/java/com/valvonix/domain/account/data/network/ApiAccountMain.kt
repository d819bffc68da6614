/*
 * Retrofit declarations for wallets, real and demo trading accounts, and leverage changes, each
 * tagged with api_url: api_auth. AccountRemoteRepository wraps this interface, and each call
 * returns a Flow of its response type.
 */
package com.valvonix.domain.account.data.network

import com.valvonix.domain.account.data.network.response.AccountWalletResp
import com.valvonix.domain.account.data.network.response.AccountsResp
import com.valvonix.domain.account.data.network.response.ChangeLeverageResponse
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface ApiAccountMain {

    @GET("accounts/wallet")
    @Headers("api_url: api_auth")
    fun getAccountWallets(): Flow<AccountWalletResp>

    @GET("accounts/trading")
    @Headers("api_url: api_auth")
    fun getAccountsReal(): Flow<AccountsResp>

    @GET("accounts/demo_trading")
    @Headers("api_url: api_auth")
    fun getAccountsDemo(): Flow<AccountsResp>

    /**
     * Adds a JSON:API content-type header next to api_url, which matches the data, type and
     * attributes envelope built by ChangeLeverageRequest.
     */
    @Headers("api_url: api_auth", "api_content_type: application/vnd.api+json")
    @POST("accounts/trading/{account_uid}/change_leverage_requests")
    fun changeLeverage(
        @Path("account_uid") accountUid: String,
        @Body body: ChangeLeverageRequest
    ): Flow<ChangeLeverageResponse>
}
