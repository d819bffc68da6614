/*
 * An indicator's name, its description and its signal direction.
 */
package com.valvonix.feature.aianalytics.domain.entity

data class Indicator(
    val name: String,
    val description: String,
    val signalDirection: SignalDirection
)
