/*
 * Passes reCAPTCHA requests from getRecaptcha to whatever collects getV3Token, which answers by
 * emitting a ReCaptchaResult into the queued flow.
 */
package com.valvonix.auth.domain.repository

import com.valvonix.auth.domain.entity.ReCaptchaResult
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.receiveAsFlow

class RecaptchaRepository {

    // Queues a response flow for the reCAPTCHA handler and returns it to await the result.
    suspend fun getRecaptcha(): MutableSharedFlow<ReCaptchaResult> {
        val responseFlow = MutableSharedFlow<ReCaptchaResult>(replay = 1, extraBufferCapacity = 0)
        // Suspends until a getV3Token collector takes the flow, since Channel() has no buffer.
        queue.send(responseFlow)

        // There is no take(1) here, so the caller decides how many results to read.
        return responseFlow
    }

    fun getV3Token(): Flow<MutableSharedFlow<ReCaptchaResult>> {
        return queue.receiveAsFlow()
    }

    companion object {
        private var queue = Channel<MutableSharedFlow<ReCaptchaResult>>()
    }
}
