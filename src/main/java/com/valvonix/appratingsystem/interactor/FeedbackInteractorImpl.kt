/*
 * Sends feedback through the repository and reduces its result to a boolean: true only for
 * ResultCore.Success, false for any other result.
 */
package com.valvonix.appratingsystem.interactor

import com.valvonix.appratingsystem.network.FeedbackDataRequest
import com.valvonix.appratingsystem.repository.FeedbackRepository
import com.valvonix.core.ResultCore

class FeedbackInteractorImpl(private val repo: FeedbackRepository) : FeedbackInteractor {

    override suspend fun sendFeedback(dr: FeedbackDataRequest): Boolean =
        repo.sendFeedback(dr) is ResultCore.Success
}
