/*
 * Holds one menu entry with its display data and nested child entries, forming a tree.
 */
package com.valvonix.domain.tabmore.entity

data class CustomMenuItem(
    val itemId: String,
    val title: String,
    val subtitle: String,
    val iconUrl: String,
    val urlAndroid: String,
    val isNew: Boolean,
    val children: List<CustomMenuItem>
)
