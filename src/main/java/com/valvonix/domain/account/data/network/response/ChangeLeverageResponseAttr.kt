/*
 * Holds only a status string, read from the JSON status key.
 */
package com.valvonix.domain.account.data.network.response

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class ChangeLeverageResponseAttr(
    val status: String
)
