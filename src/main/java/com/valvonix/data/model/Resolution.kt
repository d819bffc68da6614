/*
 * Named resolution with a mutable limit, visible range and selection flag, unselected by default.
 */
package com.valvonix.data.model

data class Resolution(
    val name: String,
    val resolution: Int,
    var limit: Int,
    var visibleRange: Double,
    var isSelected: Boolean = false
)
