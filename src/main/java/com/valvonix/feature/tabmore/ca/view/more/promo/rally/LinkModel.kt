/*
 * Pairs resource ids for a link's title and target, with an optional click handler that defaults
 * to null.
 */
package com.valvonix.feature.tabmore.ca.view.more.promo.rally

data class LinkModel(
    val titleResId: Int,
    val linkResId: Int,
    val onClick: (() -> Unit)? = null
)
