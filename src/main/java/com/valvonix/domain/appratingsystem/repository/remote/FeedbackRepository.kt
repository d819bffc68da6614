/*
 * Declares the feedback send call, returning a ResultCore with no payload on success.
 */
package com.valvonix.domain.appratingsystem.repository.remote

import com.valvonix.core.ResultCore
import com.valvonix.domain.appratingsystem.repository.remote.request.FeedbackDataRequest

interface FeedbackRepository {
    suspend fun sendFeedback(dr: FeedbackDataRequest): ResultCore<Unit>
}
