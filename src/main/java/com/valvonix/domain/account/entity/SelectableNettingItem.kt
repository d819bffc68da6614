/*
 * A selectable list entry keyed by a netting flag instead of an id.
 */
package com.valvonix.domain.account.entity

data class SelectableNettingItem(
    val isNetting: Boolean,
    val name: String,
    val isSelected: Boolean,
)
