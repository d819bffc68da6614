/*
 * Closed set of general errors usable as Result error values.
 */
package com.valvonix.domain.base.domain.model

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
sealed class GeneralError(override val message: String): ErrorBase {
    data class General(override val message: String): GeneralError(message)

    @StabilityInferred(parameters = 0)
    data class Unknown(val error: Throwable): GeneralError("Unknown error: ${error.message}")
}
