/*
 * Watches the stored user session for the life of the process and enqueues a one-time
 * UpdateConfigAccountWorker request each time the session turns non-empty. The collection runs in
 * GlobalScope, so it is not tied to any screen or component lifecycle.
 */
package com.valvonix.presentation.service.update_account_group

import android.content.Context
import androidx.work.WorkManager
import com.valvonix.domain.data_store.user.UserDataStoreInteractor
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class UpdateConfigAccountService(context: Context) {

    private val userDataStoreInteractor = UserDataStoreInteractor()

    init {
        // Enqueue an account config update each time a non-empty user session appears
        GlobalScope.launch {
            userDataStoreInteractor.getUserSessionFlow()
                .map { it?.isNotEmpty() }
                .distinctUntilChanged()
                .collectLatest { isActive ->
                    if (isActive == true) {
                        val workRequest = UpdateConfigAccountWorker.builder()
                        WorkManager.getInstance(context).enqueue(workRequest)
                    }
                }
        }
    }
}
