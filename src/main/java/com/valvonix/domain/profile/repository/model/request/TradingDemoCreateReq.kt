/*
 * Top-level demo creation request body, nesting the data under a data key.
 */
package com.valvonix.domain.profile.repository.model.request

data class TradingDemoCreateReq(
    val data: TradingDemoCreateData
)
