/*
 * A suspending block for launching in a coroutine scope that runs the close callback at once, with
 * no delay.
 */
package com.valvonix.ui.views

import kotlinx.coroutines.CoroutineScope

private class BottomSheetLayoutOnClose(private val onCLose: () -> Unit) :
    suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope): Unit {
        onCLose()
    }
}
