/*
 * Pairs a timeframe label with its value; both are plain strings with no checks applied.
 */
package com.valvonix.feature.aianalytics.domain.entity

data class Timeframe(
    val timeframe: String, val value: String
)
