/*
 * Passes reads and writes of the flag for showing the education indicator on main quotes through
 * to its own UserDataStoreInteractor; the setter suspends until that write returns.
 */
package com.valvonix.quotes.domain.interactor

import com.valvonix.domain.data_store.user.UserDataStoreInteractor

class ShowEducationIndicatorForMainQuotesInteractor {

    private val userDataStoreInteractor = UserDataStoreInteractor()

    fun isShowEducationIndicatorForMainQuotesFlow() =
        userDataStoreInteractor.isShowEducationIndicatorForMainQuotesFlow

    suspend fun setShowEducationIndicatorForMainQuotes(value: Boolean) {
        userDataStoreInteractor.setShowEducationIndicatorForMainQuotes(value)
    }
}
