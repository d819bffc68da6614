/*
 * Checks refiner form ids against a feature switch, queues the ones that pass, and tracks an
 * initialization flag. Each send first checks the REFINER_INITIALIZATION allowed feature. Only
 * then does the id reach the shared form-uuid repository, whose queueForm channel consumers read.
 * showFormAfterStartApp returns at once for unauthorised users. Otherwise it waits two seconds,
 * then sends four form ids in fixed order. showFormAfterSendDocument sends a single id with no
 * authorisation check or delay.
 */
package com.valvonix.domain.refiner.interactor

import com.valvonix.domain.attributes.domain.interactor.AllowedFeaturesInteractor
import com.valvonix.domain.attributes.domain.model.AllowedFeatures
import com.valvonix.domain.refiner.repository.InitializeRefinerRepository
import com.valvonix.domain.refiner.repository.RefinerFormUuidRepository
import com.valvonix.domain.user_session.interactor.UserAuthorisedInteractor
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class RefinerInteractor {

    private val allowedFeaturesInteractor = AllowedFeaturesInteractor()
    /**
     * These three are named without a constructor call, so they are objects whose state every
     * instance of this class shares.
     */
    private val userAuthorisedInteractor = UserAuthorisedInteractor
    private val refinerFormUuidRepository = RefinerFormUuidRepository
    private val initializerRefinerRepository = InitializeRefinerRepository

    fun getQueueForm(): Channel<String> = refinerFormUuidRepository.queueForm

    /**
     * Anything other than true becomes false, so collectors only ever see a plain true or false.
     */
    fun isInitializeRefinerFlow(): Flow<Boolean> = initializerRefinerRepository.dataFlow.map {
        it == true
    }

    suspend fun sendForm(formUuid: String) {
        // When the feature is not allowed, the id is dropped and not kept for a later retry.
        if (allowedFeaturesInteractor.isAllowedFeature(AllowedFeatures.REFINER_INITIALIZATION)) {
            refinerFormUuidRepository.sendForm(formUuid)
        }
    }

    fun setInitializerRefiner(value: Boolean) {
        initializerRefinerRepository.setData(value)
    }

    suspend fun showFormAfterSendDocument() {
        sendForm(AFTER_SUCCESFUL_DOCUMENT_SENDED)
    }

    suspend fun showFormAfterStartApp() {
        if (!userAuthorisedInteractor.isUserAuthorised()) return
        // Cancelling the calling coroutine during this wait means none of the four forms are sent.
        delay(2000)
        sendForm(IS_AUTHORIZED_USER_FORM)
        sendForm(USER_HAS_BEEN_ACTIVE_FORM)
        sendForm(USER_LOGGED_IN_THREE_CONSECUTIVE_TIMES_FORM)
        sendForm(USER_LOGGED_IN_DAYS_CONSECUTIVE_TIMES_FORM)
    }

    private companion object {
        const val IS_AUTHORIZED_USER_FORM = "fac68ea0-3a1c-11f0-ab06-a9dd0c9529f8"
        const val USER_HAS_BEEN_ACTIVE_FORM = "abf8ab70-4110-11f0-b195-9b68398ebbd0"
        const val USER_LOGGED_IN_THREE_CONSECUTIVE_TIMES_FORM =
            "fd70c3a0-3bbe-11f0-8b8c-f5f1671f4a70"
        const val USER_LOGGED_IN_DAYS_CONSECUTIVE_TIMES_FORM =
            "15bfc210-4112-11f0-b276-f7ec2bb0fedf"
        const val AFTER_SUCCESFUL_DOCUMENT_SENDED = "765303f0-1ac9-11f0-86a2-e345b6a9621c"
    }
}
