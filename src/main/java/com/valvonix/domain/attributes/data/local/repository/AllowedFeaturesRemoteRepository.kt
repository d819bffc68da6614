/*
 * Wraps the injected ApiFeatureService call in a cold flow, so the request runs again each time a
 * collector starts.
 */
package com.valvonix.domain.attributes.data.local.repository

import com.valvonix.domain.attributes.data.local.repository.model.response.AllowedFeaturesResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object AllowedFeaturesRemoteRepository : KoinComponent {

    private val apiFeatureService: ApiFeatureService by inject()

    /**
     * Emits one response; an exception from the service call reaches the collector.
     */
    fun getAllowedFeaturesFlow(phoneNumber: String?): Flow<AllowedFeaturesResponse> = flow {
        emit(apiFeatureService.getAllowedFeatures(phoneNumber))
    }

}
