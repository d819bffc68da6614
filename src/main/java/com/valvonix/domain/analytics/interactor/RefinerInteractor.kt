/*
 * Reads and updates two analytics values, a refiner form UUID and a survey-check flag, by
 * delegating to two singleton repositories. Because both are objects, every interactor instance
 * reads and writes the same shared state.
 */
package com.valvonix.domain.analytics.interactor

import com.valvonix.domain.analytics.repository.IsCheckRefinerSurveyRepositoryRepository
import com.valvonix.domain.analytics.repository.RefinerFormUuidRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

class RefinerInteractor {

    private val refinerFormUuidRepository = RefinerFormUuidRepository
    private val isCheckRefinerSurveyRepositoryRepository = IsCheckRefinerSurveyRepositoryRepository

    val isCheckRefinerSurveyFlow: Flow<Boolean>
        get() = isCheckRefinerSurveyRepositoryRepository.dataFlow.map { it ?: false }

    val refinerFormUuidFlow: StateFlow<String?>
        get() = refinerFormUuidRepository.dataFlow

    fun saveRefinerFormUuid(formUuid: String?) {
        // A null UUID clears the stored value rather than storing null, since the repository is
        // typed to non-null String.
        if (formUuid == null) refinerFormUuidRepository.clean() else refinerFormUuidRepository.setData(formUuid)
    }

    fun setIsCheckRefinerSurvey(isCheckRefinerSurvey: Boolean) {
        isCheckRefinerSurveyRepositoryRepository.setData(isCheckRefinerSurvey)
    }
}
