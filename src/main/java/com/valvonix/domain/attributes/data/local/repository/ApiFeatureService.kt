/*
 * Declares the Retrofit endpoint that fetches the features allowed for a phone number.
 */
package com.valvonix.domain.attributes.data.local.repository

import com.valvonix.domain.attributes.data.local.repository.model.response.AllowedFeaturesResponse
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface ApiFeatureService {

    /**
     * A null phone number makes Retrofit leave the filter parameter out of the query.
     */
    @GET("usedator/features")
    @Headers("api_url: api_auth")
    suspend fun getAllowedFeatures(@Query("filter[phone_number]") phoneNumber: String?): AllowedFeaturesResponse

}
