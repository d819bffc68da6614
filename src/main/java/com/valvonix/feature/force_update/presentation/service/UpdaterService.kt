/*
 * Starts an update check in the background as soon as an instance is constructed, handing the work
 * to the update interactor on a coroutine scope owned by this service.
 */
package com.valvonix.feature.force_update.presentation.service

import com.valvonix.domain.update.domain.interactor.CheckUpdateInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UpdaterService {

    private val coroutineScope = CoroutineScope(Dispatchers.Default)
    private val checkUpdateInteractor = CheckUpdateInteractor

    init {
        checkAndRunUpdate()
    }

    private fun checkAndRunUpdate() {
        coroutineScope.launch {
            checkUpdateInteractor.checkAndRunUpdate()
        }
    }

}
