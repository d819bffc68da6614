package com.valvonix.feature.home.presentation

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits nothing and never rethrows, so an errored flow just ends quietly.
 */
internal suspend fun FlowCollector<Unit>.marginBarDataCatch(throwable: Throwable) {
    // Errors of the margin bar flow are ignored
}
