/*
 * Errors with a message: Error takes any text, while Unknown keeps a Throwable under a fixed
 * message.
 */
package com.valvonix.feature.aianalytics.domain.entity

import com.valvonix.domain.base.domain.model.ErrorBase

sealed class AiAnalyticsError(override val message: String) : ErrorBase {
    class Error(message: String) : AiAnalyticsError(message)
    class Unknown(val error: Throwable) : AiAnalyticsError("Unknown error")
}
