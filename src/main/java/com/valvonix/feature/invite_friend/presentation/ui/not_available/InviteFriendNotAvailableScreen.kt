/*
 * Shows a static screen telling the user that inviting a friend is not available, with a back
 * arrow, an icon, a message and a tappable terms line. The outer composable creates one view model
 * and wraps the content in ScreenContainer. The content only sends clicks to the view model and
 * reads no state from it. Back requests from the container and from the nav bar arrow both go to
 * clickBack, and the terms link goes to clickTerms.
 */
package com.valvonix.feature.invite_friend.presentation.ui.not_available

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.valvonix.feature.common.presentation.ui.screen_container.ScreenContainer
import com.valvonix.feature.invite_friend.R
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.nav_bar.NavBar
import com.valvonix.uikit.design_system.view.nav_bar.NavBarIconState
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleState
import com.valvonix.uikit.utils.testTagAndId

@Composable
fun InviteFriendNotAvailableScreen() {
    // remember keeps one view model for the life of this composition, so the lambdas keyed on vm
    // below are rebuilt only if vm changes.
    val vm = remember { InviteFriendNotAvailableScreenVM() }
    ScreenContainer(
        backgroundColor = AppThemeParam.colors.backgroundPrimary,
        onBack = remember(vm) { { vm.clickBack() } }
    ) {
        InviteFriendNotAvailableContent(vm)
    }
}

@Composable
private fun InviteFriendNotAvailableContent(vm: InviteFriendNotAvailableScreenVM) {
    // Children stack from the top and are centred horizontally, and the test tag lets UI tests
    // find this screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = AppThemeParam.colors.backgroundPrimary)
            .testTagAndId("InviteFriendNotAvailableScreen"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The arrow reuses clickBack, wrapped in its own remembered lambda keyed on vm.
        NavBar(
            iconState = NavBarIconState.Arrow(
                onClick = remember(vm) { { vm.clickBack() } }
            ),
            titleState = NavBarTitleState.Texts(
                title = stringResource(R.string.more_invite_friend_not_available_title)
            )
        )
        Spacer(modifier = Modifier.height(40.dp))
        // The 36dp icon is centred in a 76dp rounded tile, which leaves (76 - 36) / 2 = 20dp of
        // tinted background on each side.
        Box(
            modifier = Modifier
                .size(76.dp)
                .background(
                    color = AppThemeParam.colors.transparentGray10,
                    shape = RoundedCornerShape(16.dp)
                ),
            contentAlignment = Alignment.Center
        ) {
            Image(
                modifier = Modifier.size(36.dp),
                painter = painterResource(id = R.drawable.ic_ds_more),
                contentDescription = "",
                colorFilter = ColorFilter.tint(color = AppThemeParam.colors.iconsSecondary)
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        // fillMaxWidth plus 24dp padding on all sides keeps the centred message clear of the
        // screen edges.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp),
            text = stringResource(R.string.more_invite_friend_not_available_text),
            color = AppThemeParam.colors.textHeadline,
            style = AppThemeParam.typography.title3SemiBold,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(40.dp))

        // The string is read once so that the same value is appended and used as the link's end
        // index.
        val string = stringResource(R.string.more_invite_friend_not_available_terms)
        val styles = TextLinkStyles(
            style = SpanStyle(
                color = AppThemeParam.colors.accentLink
            )
        )
        Text(
            text = buildAnnotatedString {
                append(string)
                // The link spans from 0 to string.length, so a tap anywhere on the terms text
                // calls clickTerms, and an empty string gives an empty, unclickable range.
                addLink(
                    clickable = LinkAnnotation.Clickable(
                        tag = "",
                        styles = styles,
                        linkInteractionListener = remember(vm) { LinkInteractionListener { vm.clickTerms() } }
                    ),
                    start = 0,
                    end = string.length
                )
            },
            style = AppThemeParam.typography.subhead,
            textAlign = TextAlign.Center
        )
    }
}
