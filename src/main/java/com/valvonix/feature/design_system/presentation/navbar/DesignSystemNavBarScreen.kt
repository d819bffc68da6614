/*
 * Three NavBar samples in a scrolling column under the gallery frame: a back arrow with a title,
 * an arrow with a centred title, subtitle and text action, and a bar with no icon.
 */
package com.valvonix.feature.design_system.presentation.navbar

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.valvonix.feature.design_system.presentation.view.TestBlock
import com.valvonix.feature.design_system.presentation.view.screen_container.DesignSystemScreenContainer
import com.valvonix.uikit.design_system.view.nav_bar.NavBar
import com.valvonix.uikit.design_system.view.nav_bar.NavBarActionText
import com.valvonix.uikit.design_system.view.nav_bar.NavBarIconState
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleState

// The gallery's nav bar page: the icon states and title alignments of NavBar.
@Composable
fun DesignSystemNavBarScreen() {
    DesignSystemScreenContainer("Nav bar") {
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            TestBlock("Arrow, title") {
                // The arrow's lambda is empty, so tapping it does nothing. Only the frame's own
                // nav bar goes back.
                NavBar(NavBarIconState.Arrow {}, NavBarTitleState.Texts("Title"))
            }
            TestBlock("Arrow, centred title and subtitle, action") {
                // The alignment and subtitle are passed by position after the title, and the
                // content slot carries the trailing text action.
                NavBar(NavBarIconState.Arrow {}, NavBarTitleState.Texts("Title", TextAlign.Center, "Subtitle"),
                    content = { NavBarActionText(text = "Action", onClick = {}) })
            }
            TestBlock("No icon") {
                // NavBarIconState.None shows the bar with no leading icon.
                NavBar(NavBarIconState.None, NavBarTitleState.Texts("Title"))
            }
        }
    }
}
