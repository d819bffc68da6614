/*
 * NavBarTitle must be called inside a Row. For NavBarTitleState.Texts it stacks the title and an
 * optional subtitle, both in the state's alignment. For Custom it draws the caller's composable in
 * the same slot, which is vertically centred at the start.
 */
package com.valvonix.uikit.design_system.view.nav_bar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.utils.testTagAndId

/**
 * Takes the width left between the icon and the actions. An expanded bar shows the title in the
 * large title style.
 */
@Composable
fun RowScope.NavBarTitle(navBarTitleState: NavBarTitleState, isExpanded: Boolean) {
    // weight(1f) comes from RowScope, which is why this is a RowScope extension. CenterStart keeps
    // shorter content vertically centred at the start edge.
    Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterStart) {
        when (navBarTitleState) {
            is NavBarTitleState.Texts -> Column(modifier = Modifier.fillMaxWidth()) {
                // Both lines fill the width so textAlign has room to act, and each is cut to one
                // line with an ellipsis.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTagAndId("NavBar.Title"),
                    text = navBarTitleState.title,
                    textAlign = navBarTitleState.textAlign,
                    style = if (isExpanded) AppThemeParam.typography.title1SemiBold
                    else AppThemeParam.typography.headlineSemiBold,
                    color = AppThemeParam.colors.textHeadline,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                // The subtitle is left out when null, and it keeps the caption style whether or
                // not the bar is expanded.
                navBarTitleState.subtitle?.let {
                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = it,
                        textAlign = navBarTitleState.textAlign,
                        style = AppThemeParam.typography.caption1,
                        color = AppThemeParam.colors.textSecondary,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }

            is NavBarTitleState.Custom -> navBarTitleState.content()
        }
    }
}
