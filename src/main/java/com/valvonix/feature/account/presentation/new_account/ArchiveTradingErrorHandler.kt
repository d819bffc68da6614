/*
 * Receives the archive-response collector and the thrown exception; the body emits nothing to the
 * collector.
 */
package com.valvonix.feature.account.presentation.new_account

import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

class ArchiveTradingErrorHandler {
    suspend operator fun invoke(
        collector: FlowCollector<Response<Unit>>,
        exception: Throwable
    ) {
    }
}
