/*
 * Chip data; by default it has no id and is unselected, non-skeleton and clickable.
 */
package com.valvonix.feature.premiumanalytics.domain.entity

data class Chips(
    val id: String? = null,
    val text: String,
    val isSelected: Boolean = false,
    val isSkeleton: Boolean = false,
    val isClickable: Boolean = true,
)
