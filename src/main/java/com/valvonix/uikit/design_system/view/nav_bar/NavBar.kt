/*
 * Draws a navigation bar inside NavBarContainer from a leading NavBarIcon, a NavBarTitle and
 * trailing actions supplied by the caller. A centered NavBarTitleState.Texts title gets a layered
 * layout, and every other title takes a plain sequence. isExpanded goes only to the title, and
 * both icon calls pass isLoading = false.
 */
package com.valvonix.uikit.design_system.view.nav_bar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.valvonix.uikit.design_system.theme.AppThemeParam

/**
 * content runs in RowScope and defaults to nothing, so actions are optional; the default shape has
 * zero corner radius.
 */
@Composable
fun NavBar(
    iconState: NavBarIconState,
    titleState: NavBarTitleState,
    content: @Composable RowScope.() -> Unit = {},
    backgroundColor: Color = AppThemeParam.colors.backgroundPrimary,
    shape: RoundedCornerShape = RoundedCornerShape(0.dp),
    isExpanded: Boolean = false
) {
    NavBarContainer(background = backgroundColor, shape = shape) {
        // The safe cast gives null for any title state other than Texts, so those states, and
        // Texts with any other alignment, take the else branch.
        if (
            (titleState as? NavBarTitleState.Texts)
                ?.textAlign == TextAlign.Center
        ) {
            // The Box stacks its two Rows in the same space, so the title row spans the full width
            // while the icon row is drawn over it.
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                Row(
                    Modifier.fillMaxSize(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Equal space on both sides keeps the centered title clear of the overlaid icon and actions
                    val iconWithPaddingSize = 64f
                    Spacer(Modifier.width(iconWithPaddingSize.dp))
                    NavBarTitle(
                        navBarTitleState = titleState, isExpanded = isExpanded
                    )
                    Spacer(Modifier.size(iconWithPaddingSize.dp))
                }

                // SpaceBetween pins the icon to the start and the actions to the end, whatever the
                // title's width.
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    NavBarIcon(
                        navBarIconState = iconState, isLoading = false
                    )

                    // The 4 dp end padding keeps the actions off the bar's right edge.
                    Row(
                        Modifier
                            .fillMaxHeight()
                            .padding(end = 4.dp),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        content()
                    }
                }
            }
        } else {
            // Here the icon, title and actions are laid out in that order, with no reserved space
            // around the title.
            NavBarIcon(navBarIconState = iconState, isLoading = false)
            NavBarTitle(navBarTitleState = titleState, isExpanded = isExpanded)
            Row(
                Modifier
                    .fillMaxHeight()
                    .padding(end = 4.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                content()
            }
        }
    }
}
