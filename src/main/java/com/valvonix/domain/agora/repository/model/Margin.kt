/*
 * Holds four Double figures about margin: value, level, free amount and progress.
 */
package com.valvonix.domain.agora.repository.model

data class Margin(
    val value: Double,
    val level: Double,
    val free: Double,
    val progress: Double
)
