/*
 * Reports whether a user is authorised, as a one-off check or a flow, by testing whether the
 * stored user session is non-empty.
 */
package com.valvonix.domain.user_session.interactor

import com.valvonix.domain.data_store.user.UserDataStoreInteractor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

object UserAuthorisedInteractor {

    private val userDataStoreInteractor = UserDataStoreInteractor()

    fun isUserAuthorised(): Boolean =
        userDataStoreInteractor.getUserSession().isNotEmpty()

    fun isUserAuthorisedFlow(): Flow<Boolean> =
        userDataStoreInteractor.getUserSessionFlow().map {
            // A null session value counts as not authorised.
            it?.isNotEmpty() ?: false
        }
}
