/*
 * Constructing an instance starts an update check. CheckUpdateInteractor.checkAndRunUpdate runs in
 * a coroutine on the Default dispatcher, so the constructor returns without waiting for it.
 */
package com.valvonix.presentation.service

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
