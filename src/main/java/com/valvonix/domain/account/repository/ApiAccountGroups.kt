/*
 * Retrofit interface that sends GET office/account_groups with a fixed api_url header and returns
 * the response as a Flow.
 */
package com.valvonix.domain.account.repository

import com.valvonix.domain.base.data.DataListResponse
import kotlinx.coroutines.flow.Flow
import retrofit2.http.GET
import retrofit2.http.Headers

interface ApiAccountGroups {
    @Headers(
        "api_url: api_account_groups"
    )
    @GET("office/account_groups")
    fun getAccountGroups(): Flow<DataListResponse>
}
