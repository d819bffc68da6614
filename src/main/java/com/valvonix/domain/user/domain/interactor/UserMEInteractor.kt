package com.valvonix.domain.user.domain.interactor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

object UserMEInteractor {

    private val currentCountryCodeInteractor = CurrentCountryCodeInteractor

    /**
     * Exact, case-sensitive match on "ir"; null, "IR" or any other code gives false.
     */
    internal fun checkUserME(countryCode: String?): Boolean {
        return when (countryCode) {
            "ir" -> true
            else -> {
                false
            }
        }
    }

    fun isUserMEFlow(): Flow<Boolean> =
        currentCountryCodeInteractor.getCurrentCountryCodeFlow().map {
            checkUserME(it)
        }
}
