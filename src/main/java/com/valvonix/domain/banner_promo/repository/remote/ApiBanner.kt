/*
 * Retrofit declarations for two GET endpoints, both tagged with the same api_url header, each
 * emitting its parsed response body as a Flow.
 */
package com.valvonix.domain.banner_promo.repository.remote

import kotlinx.coroutines.flow.Flow
import retrofit2.http.GET
import retrofit2.http.Headers

interface ApiBanner {

    @GET("usedator/banners")
    @Headers("api_url: api_auth")
    fun getBanners(): Flow<BannersResponse>

    @GET("office/users/cashbacks/manual")
    @Headers("api_url: api_auth")
    fun getCashbackBanner(): Flow<CashbackBannerResponse>
}
