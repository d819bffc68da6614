/*
 * Suspends the calling coroutine for a fixed 500 milliseconds, and can be cancelled.
 */
package com.valvonix.app.home

import kotlinx.coroutines.delay

internal class DataDelay {
    suspend operator fun invoke() {
        delay(500)
    }
}
