/*
 * A stateless object used as a pointer input handler whose body returns at once, reading or
 * consuming no events.
 */
package com.valvonix.feature.aianalytics.presentation.ui.main

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

object MagicLoadingPointerHandler : PointerInputEventHandler {
    // Does nothing with the pointer input.
    override suspend fun PointerInputScope.invoke() {
    }
}
