/*
 * Contract for sending a feedback request, returning its outcome wrapped in ResultCore.
 */
package com.valvonix.appratingsystem.repository

import com.valvonix.appratingsystem.network.FeedbackDataRequest
import com.valvonix.core.ResultCore

interface FeedbackRepository {
    suspend fun sendFeedback(dr: FeedbackDataRequest): ResultCore<Unit>
}
