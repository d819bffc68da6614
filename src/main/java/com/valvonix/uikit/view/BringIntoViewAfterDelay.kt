/*
 * Suspends for 300 milliseconds, then asks the given requester to scroll its target into view.
 */
package com.valvonix.uikit.view

import androidx.compose.foundation.relocation.BringIntoViewRequester
import kotlinx.coroutines.delay

suspend fun bringIntoViewAfterDelay(
    bringIntoViewRequester: BringIntoViewRequester
) {
    delay(300)
    bringIntoViewRequester.bringIntoView()
}
