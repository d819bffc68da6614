/*
 * Implements FeedbackRepository by handing each feedback send straight to FeedbackApi, leaving the
 * request and its result unchanged.
 */
package com.valvonix.appratingsystem.repository

import com.valvonix.appratingsystem.network.FeedbackApi
import com.valvonix.appratingsystem.network.FeedbackDataRequest
import com.valvonix.core.ResultCore

internal class FeedbackRepositoryImpl(
    private val feedbackApi: FeedbackApi
) : FeedbackRepository {
    override suspend fun sendFeedback(dr: FeedbackDataRequest): ResultCore<Unit> {
        return feedbackApi.sendFeedback(dr)
    }
}
