/*
 * Retrofit declarations for account operation history, withdrawal cancellation, cashback removal
 * and trade state; AccountRepository resolves this interface from Koin and calls it. Three calls
 * carry the custom header api_url: api_account, while the trade-state call has no api_url header
 * and sends the login and server type in its own headers.
 */
package com.valvonix.domain.account.data.network

import com.valvonix.domain.account.data.network.response.AccountOperationResponse
import com.valvonix.domain.account.data.network.response.AccountState
import com.valvonix.domain.base.data.network.response.BaseResponse
import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiAccount {

    /**
     * Paging uses number and size alongside start_date, and account_type and account_uuid narrow
     * the operations to one account.
     */
    @GET("office/financial_operations")
    @Headers("api_url: api_account")
    fun getAccountOperations(
        @Query("start_date") startDate: String,
        @Query("number") number: Int,
        @Query("size") size: Int,
        @Query("account_type") accountType: String,
        @Query("account_uuid") accountUuid: String
    ): Flow<AccountOperationResponse>

    @Headers("api_url: api_account")
    @DELETE("office/withdrawals/{withdrawal_uuid}")
    suspend fun cancelHistoryOperation(@Path("withdrawal_uuid") uuid: String): Response<ResponseBody>

    /**
     * A Response of ResponseBody leaves status checks to the caller, since Retrofit does not throw
     * on HTTP error codes for this return type.
     */
    @DELETE("office/trading_accounts/{account_uuid}/cashbacks")
    @Headers("api_url: api_account")
    suspend fun removeCashback(@Path("account_uuid") accountUuid: String): Response<ResponseBody>

    /**
     * The login is sent twice, as the path segment and as the Login header; AccountRepository
     * passes the same value to both.
     */
    @GET("api/accounts/{login}/trades/state")
    fun getAccountState(
        @Path("login") login: String,
        @Header("Login") headerLogin: String,
        @Header("X-Server-Type") headerServerType: String
    ): BaseResponse<AccountState>
}
