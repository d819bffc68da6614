/*
 * Checks whether a PIN is needed, then records the current time as the app's last-alive time every
 * 5 seconds.
 */
package com.valvonix.app

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import org.joda.time.DateTime

import timber.log.Timber

internal suspend fun MainView.prepareCheckNeedEnterPin() {
    vm.checkNeedEnterPin()
    withContext(Dispatchers.IO) {
        // This loop only ends when the caller's coroutine is cancelled at delay, so the call never
        // returns normally.
        while (true) {
            Timber.e("appLastAliveAtTime = " + DateTime.now().millis)
            preferenceStorage.appLastAliveAtTime = DateTime.now().millis
            delay(5000L)
        }
    }
}
