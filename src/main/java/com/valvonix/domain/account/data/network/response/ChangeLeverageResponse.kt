/*
 * Wraps a reply whose payload is read from the JSON data key.
 */
package com.valvonix.domain.account.data.network.response

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class ChangeLeverageResponse(val data: ChangeLeverageResponseData)
