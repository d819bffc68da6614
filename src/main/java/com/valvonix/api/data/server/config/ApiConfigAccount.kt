/*
 * Retrofit service fetching account group configurations from accounts/group/ as entity-wrapped
 * attributes inside a Meta envelope.
 */
package com.valvonix.api.data.server.config

import com.valvonix.api.data.server.common.response.Entity
import com.valvonix.api.data.server.common.response.Resp
import com.valvonix.api.data.server.config.response.AccountGroup
import retrofit2.http.GET

interface ApiConfigAccount {
    @GET("accounts/group/")
    suspend fun accountGroupsConfigs(): Resp<List<Entity<AccountGroup>>>
}
