/*
 * Contract for submitting a feedback request and reporting whether it succeeded.
 */
package com.valvonix.appratingsystem.interactor

import com.valvonix.appratingsystem.network.FeedbackDataRequest

interface FeedbackInteractor {
    suspend fun sendFeedback(dr: FeedbackDataRequest): Boolean
}
