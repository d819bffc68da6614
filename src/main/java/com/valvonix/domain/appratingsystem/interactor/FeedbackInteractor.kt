/*
 * Declares sending a feedback request, reduced to a true or false outcome.
 */
package com.valvonix.domain.appratingsystem.interactor

import com.valvonix.domain.appratingsystem.repository.remote.request.FeedbackDataRequest

interface FeedbackInteractor {
    suspend fun sendFeedback(dr: FeedbackDataRequest): Boolean
}
