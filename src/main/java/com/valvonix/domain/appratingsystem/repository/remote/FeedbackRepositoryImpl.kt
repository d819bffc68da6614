/*
 * Passes each feedback request straight to FeedbackApi's POST call and returns its ResultCore
 * unchanged, adding no mapping or error handling.
 */
package com.valvonix.domain.appratingsystem.repository.remote

import com.valvonix.core.ResultCore
import com.valvonix.domain.appratingsystem.repository.remote.request.FeedbackDataRequest

class FeedbackRepositoryImpl(private val feedbackApi: FeedbackApi): FeedbackRepository {

    override suspend fun sendFeedback(dr: FeedbackDataRequest): ResultCore<Unit> {
        return feedbackApi.sendFeedback(dr)
    }

}
