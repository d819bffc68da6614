/*
 * Decides whether the user's PIN is still current and lets callers wait until it is. A PIN counts
 * as current only when the user is authorised, a PIN is stored, and the stored background
 * timestamp plus 360 seconds is not yet past. awaitActualPin suspends on a shared flow that
 * savePin, verifyPin and setPinActualEvent emit to. That flow has no replay, so only callers
 * already waiting in first() receive an emission.
 */
package com.valvonix.domain.user.domain.interactor

import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.domain.data_store.user.UserDataStoreInteractor
import com.valvonix.domain.user_session.interactor.UserAuthorisedInteractor
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import org.joda.time.DateTime
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object UserPinInteractor : KoinComponent {

    val PIN_ACTUAL_PERIOD_IN_SECOND = 360

    private val preferenceStorage: PreferenceStorage by inject()
    private val userAuthorisedInteractor = UserAuthorisedInteractor
    private val userDataStoreInteractor = UserDataStoreInteractor()

    private val pinActualEvent = MutableSharedFlow<Unit>()

    /**
     * Returns at once when the PIN is current or the user is not authorised; otherwise suspends
     * until the next emission.
     */
    suspend fun awaitActualPin() {
        if (checkPinActual() == false) {
            pinActualEvent.first()
        } else {
            if (userAuthorisedInteractor.isUserAuthorised() && preferenceStorage.pinCode().get()
                    .isEmpty()
            ) {
                pinActualEvent.first()
            }
        }
    }

    fun checkPinActual(): Boolean? {
        return if (userAuthorisedInteractor.isUserAuthorised()) {
            val userPin = preferenceStorage.pinCode().get()
            if (userPin.isNotEmpty()) {
                // A missing timestamp becomes 0L, and epoch plus 360 s is long past, so the PIN
                // counts as expired.
                val millis = (userDataStoreInteractor.getSwitchingAppToBackgroundDateInMs()
                    ?: 0L).let {
                    DateTime(it).plusSeconds(PIN_ACTUAL_PERIOD_IN_SECOND).millis
                }
                // Example: background at 10:00:00 gives a deadline of 10:06:00, so the PIN is
                // current through 10:06:00 and expired after.
                DateTime(millis) >= DateTime.now()
            } else {
                null
            }
        } else {
            null
        }
    }

    suspend fun savePin(pinCode: String) {
        preferenceStorage.setUserPin(pinCode)
        // Refreshing the timestamp keeps checkPinActual true for the next 360 seconds.
        userDataStoreInteractor.setSwitchingAppToBackgroundDateInMs(System.currentTimeMillis())
        setPinActualEvent()
    }

    suspend fun setPinActualEvent() {
        pinActualEvent.emit(Unit)
    }

    suspend fun verifyPin(pinValue: String): Boolean {
        val userPin = preferenceStorage.pinCode().get()
        // Only four-character values can match, and a match releases any waiters.
        return if (pinValue.length == 4 && userPin.length == 4 && userPin == pinValue) {
            pinActualEvent.emit(Unit)
            true
        } else {
            false
        }
    }

}
