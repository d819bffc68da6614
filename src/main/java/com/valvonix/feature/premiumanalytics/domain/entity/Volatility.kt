/*
 * Lists four volatility levels, each with a realName string equal to its constant name.
 */
package com.valvonix.feature.premiumanalytics.domain.entity

enum class Volatility(
    val realName: String
) {
    NONE("NONE"),
    LOW("LOW"),
    MEDIUM("MEDIUM"),
    HIGH("HIGH")
}
