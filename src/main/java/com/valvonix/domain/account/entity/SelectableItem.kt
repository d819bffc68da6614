/*
 * One entry in a selectable list, keyed by id, with a selection flag.
 */
package com.valvonix.domain.account.entity

data class SelectableItem(
    val id: String,
    val name: String,
    val isSelected: Boolean,
)
