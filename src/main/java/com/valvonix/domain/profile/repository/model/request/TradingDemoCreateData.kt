/*
 * Demo request data; its type defaults to the only CREATE_DEMO_ACCOUNT value.
 */
package com.valvonix.domain.profile.repository.model.request

data class TradingDemoCreateData(
    val type: TradingDemoCreateType = TradingDemoCreateType.CREATE_DEMO_ACCOUNT,
    val attributes: TradingDemoCreateAttr
)
