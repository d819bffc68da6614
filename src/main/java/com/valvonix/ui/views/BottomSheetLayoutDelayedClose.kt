/*
 * A suspending block for launching in a coroutine scope that waits briefly and then runs the close
 * callback.
 */
package com.valvonix.ui.views

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

private class BottomSheetLayoutDelayedClose(private val onCLose: () -> Unit) :
    suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // With a 200 ms wait, onCLose runs about 200 ms after launch, unless the coroutine is
        // cancelled first.
        delay(200L)
        onCLose()
    }
}
