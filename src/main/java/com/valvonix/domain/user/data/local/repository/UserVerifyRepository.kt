/*
 * Exposes user verification state. The counters and timestamp are passed straight through to the
 * older preference storage, while the verified flag comes from the verification count in the newer
 * data store. On first access the object launches a background collector that recomputes the flag
 * for each non-null stored count. isUserVerify therefore reads false until that first count
 * arrives.
 */
package com.valvonix.domain.user.data.local.repository

import com.valvonix.datastore.data.DataStoreSetting
import com.valvonix.datastore.storage_old.PreferenceStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object UserVerifyRepository : KoinComponent {

    private val preferenceStorage by inject<PreferenceStorage>()
    private val dataStore = DataStoreSetting()

    val countVerificationItems get() = preferenceStorage.countVerificationItems

    var lastCountVerificationItems
        get() = preferenceStorage.lastCountVerificationItems
        set(value) {
            preferenceStorage.lastCountVerificationItems = value
        }

    var dateAllVerifyUserForVotingInMillis
        get() = preferenceStorage.dateAllVerifyUserForVotingInMillis
        set(value) {
            preferenceStorage.dateAllVerifyUserForVotingInMillis = value
        }

    private val userVerifyFlow = MutableStateFlow(false)

    val isUserVerify: Boolean get() = userVerifyFlow.value

    val isUserVerifyFlow: StateFlow<Boolean> get() = userVerifyFlow

    init {
        // The user counts as verified once the stored verification count exceeds the item count
        GlobalScope.launch(Dispatchers.IO) {
            // The threshold is read once, at launch. For example, with 3 items it is 4, so a
            // stored count of 4 or more emits true. Later changes to the item count are not picked
            // up.
            val countSubmitCount = countVerificationItems.inc()
            dataStore.dataStoreUser().verificationCount().get()
                .filterNotNull()
                .map { it >= countSubmitCount }
                .collectLatest { userVerifyFlow.emit(it) }
        }
    }
}
