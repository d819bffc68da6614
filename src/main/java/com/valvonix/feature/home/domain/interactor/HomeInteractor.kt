/*
 * Reads and writes the session-wide first-home-load flag held by the shared home repository,
 * returning the flag's current value rather than its flow.
 */
package com.valvonix.feature.home.domain.interactor

import com.valvonix.feature.home.domain.repository.HomeRepository

class HomeInteractor {

    private val homeRepository = HomeRepository

    fun getIsFirstLoadingInSession(): Boolean =
        homeRepository.getIsFirstLoadingHomeInSession().value

    fun setIsFirstLoadingInSession(isFirstLoading: Boolean) {
        homeRepository.setIsFirstLoadingHomeInSession(isFirstLoading)
    }

}
