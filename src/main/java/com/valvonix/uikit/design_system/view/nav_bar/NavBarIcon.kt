/*
 * Draws the leading icon slot of the navigation bar, choosing what to render from the
 * NavBarIconState variant it receives. Arrow and Profile show clickable images that stop taking
 * clicks and show a placeholder while isLoading is true. Invisible and None draw nothing and only
 * reserve fixed space. Custom hands rendering to the composable held by the state.
 */
package com.valvonix.uikit.design_system.view.nav_bar

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.valvonix.uikit.R
import com.valvonix.uikit.design_system.modifier.placeholder
import com.valvonix.uikit.utils.testTagAndId

@Composable
fun NavBarIcon(navBarIconState: NavBarIconState, isLoading: Boolean) {
    when (navBarIconState) {
        is NavBarIconState.Arrow -> {
            // Padding is applied both outside and inside the clip, so the clickable, rounded area
            // takes in the 12dp inner padding around the arrow but leaves out the 4dp side
            // margins.
            Box(
                modifier = Modifier
                    .padding(horizontal = 4.dp)
                    .clip(RoundedCornerShape(50.dp))
                    .clickable(
                        enabled = !isLoading,
                        onClick = { navBarIconState.onClick() },
                    )
                    .padding(12.dp)
                    .testTagAndId("NavBar.Icon.Arrow")
                    .placeholder(isLoading),
                contentAlignment = Alignment.Center,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_ds_arrow_big_left),
                    contentDescription = "",
                )
            }
        }

        is NavBarIconState.Profile -> {
            // In a horizontal parent this slot spans 16 + 36 + 8 = 60dp.
            Spacer(modifier = Modifier.width(16.dp))
            // A positioning modifier is built only when a layout callback is given; otherwise this
            // is null and an empty Modifier is used below.
            val layout = navBarIconState.onLayoutIconProfile?.run r@{
                return@r Modifier.onGloballyPositioned { layoutCoordinates ->
                    this.invoke(layoutCoordinates)
                }
            }
            Image(
                painter = painterResource(
                    id = if (navBarIconState.isGold) R.drawable.ic_profile_test_gold
                    else R.drawable.ic_profile_test,
                ),
                contentDescription = "",
                modifier = Modifier
                    .size(36.dp)
                    .then(layout ?: Modifier)
                    .clip(RoundedCornerShape(50.dp))
                    .clickable(
                        enabled = !isLoading,
                        onClick = { navBarIconState.onClick() },
                    )
                    .testTagAndId("NavBar.Icon.Profile")
                    .placeholder(isLoading),
            )
            Spacer(modifier = Modifier.size(8.dp))
        }

        is NavBarIconState.Invisible -> {
            // Reserves a 56dp square with no content and no click handling.
            Spacer(
                modifier = Modifier
                    .size(
                        56.dp,
                    )
                    .testTagAndId("NavBar.Icon.Invisible"),
            )
        }

        is NavBarIconState.None -> {
            Spacer(
                modifier = Modifier
                    .size(16.dp)
                    .testTagAndId("NavBar.Icon.None")
            )
        }

        is NavBarIconState.Custom -> {
            // Custom passes its _func to the base func, so func is always set for this variant;
            // the safe call is needed only because the base property is nullable.
            navBarIconState.func?.invoke()
        }
    }
}
