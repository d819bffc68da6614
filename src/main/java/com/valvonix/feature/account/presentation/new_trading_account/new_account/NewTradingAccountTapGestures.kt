/*
 * Lets a pointer-input modifier detect taps: invoke suspends inside detectTapGestures, which
 * reports each tap's position to onTap.
 */
package com.valvonix.feature.account.presentation.new_trading_account.new_account

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

private object NewTradingAccountTapGestures: PointerInputEventHandler {

    private fun onTap(offset: Offset) {}

    /**
     * Runs in the pointer-input coroutine, and detectTapGestures keeps waiting for gestures until
     * that coroutine is cancelled.
     */
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(
            onTap = ::onTap
        )
    }
}
