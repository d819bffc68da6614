/*
 * Holds a demo flag, an account id defaulting to "0" and an onboarding flag.
 */
package com.valvonix.domain.coordinator.entity

data class TradingWebViewScreenParams(
    val isDemo: Boolean,
    val accountId: String = "0",
    val isOnBoarding: Boolean = false
)
