/*
 * Sends feedback through the repository and turns its ResultCore into a Boolean.
 */
package com.valvonix.domain.appratingsystem.interactor

import com.valvonix.core.ResultCore
import com.valvonix.domain.appratingsystem.repository.remote.FeedbackRepository
import com.valvonix.domain.appratingsystem.repository.remote.request.FeedbackDataRequest

class FeedbackInteractorImpl(private val repo: FeedbackRepository): FeedbackInteractor {

    override suspend fun sendFeedback(dr: FeedbackDataRequest): Boolean {
        val request = repo.sendFeedback(dr)
        // Any result other than Success becomes false, so error details are dropped here.
        return request is ResultCore.Success
    }

}
