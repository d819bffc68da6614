/*
 * Pairs an id with a name. Because isChecked is a mutable constructor property, toggling it
 * changes equals and hashCode.
 */
package com.valvonix.feature.common.ca.domain.model

data class Group(
    val id: Int,
    val name: String,
    var isChecked: Boolean = false
)
