/*
 * Lists the icon choices NavBarIcon branches on, along with the click and layout callbacks each
 * one carries.
 */
package com.valvonix.uikit.design_system.view.nav_bar

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.LayoutCoordinates

/**
 * Only Custom sets func; every other variant leaves it null.
 */
sealed class NavBarIconState(val func: (@Composable () -> Unit)? = null) {
    data class Arrow(val onClick: () -> Unit) : NavBarIconState()
    /**
     * onLayoutIconProfile gets the profile image's coordinates through onGloballyPositioned.
     */
    data class Profile(
        val isGold: Boolean = false,
        val onClick: () -> Unit,
        val onLayoutIconProfile: (
            (LayoutCoordinates) -> Unit
        )? = null,
    ) : NavBarIconState()

    data object Invisible : NavBarIconState()
    data object None : NavBarIconState()
    data class Custom(val _func: (@Composable () -> Unit)) : NavBarIconState(_func)
}
