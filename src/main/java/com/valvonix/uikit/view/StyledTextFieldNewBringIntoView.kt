/*
 * Scrolls a requester's target into view after a short suspension.
 */
package com.valvonix.uikit.view

import androidx.compose.foundation.relocation.BringIntoViewRequester
import kotlinx.coroutines.delay

internal class StyledTextFieldNewBringIntoView(private val requester: BringIntoViewRequester) {

    suspend operator fun invoke() {
        // If the coroutine is cancelled during this pause, no bring-into-view request is made.
        delay(300L)

        requester.bringIntoView()
    }
}
