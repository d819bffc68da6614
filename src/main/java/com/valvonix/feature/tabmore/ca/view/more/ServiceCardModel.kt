/*
 * Describes one service card: its title, description and icon resource, plus an optional click
 * handler and icon-informer State.
 */
package com.valvonix.feature.tabmore.ca.view.more

import androidx.compose.runtime.State

data class ServiceCardModel(
    val title: String,
    val description: String,
    val iconResId: Int,
    val onClick: (() -> Unit)? = null,
    val iconInformerState: State<Boolean>? = null
)
