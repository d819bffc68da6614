package com.valvonix.tooltip.presentation.tooltip

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

// Consumes taps on the overlay so they do not reach the content below
internal object TooltipScreenTapHandler: PointerInputEventHandler {
    /**
     * The no-op handler still makes detectTapGestures consume each tap.
     */
    private val onTap: (offset: Offset) -> Unit = {}

    /**
     * Keyed on Unit, so the detector is installed once and never restarted.
     */
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(
            onTap = onTap,
        )
    }
}
