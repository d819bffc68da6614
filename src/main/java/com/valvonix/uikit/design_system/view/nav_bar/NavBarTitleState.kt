/*
 * Chooses the nav bar title's contents: text with alignment and an optional subtitle, or a
 * caller-supplied composable drawn instead.
 */
package com.valvonix.uikit.design_system.view.nav_bar

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign

sealed class NavBarTitleState {
    data class Texts(
        val title: String,
        val textAlign: TextAlign = TextAlign.Start,
        val subtitle: String? = null,
    ) : NavBarTitleState()

    data class Custom(val content: @Composable () -> Unit) : NavBarTitleState()
}
