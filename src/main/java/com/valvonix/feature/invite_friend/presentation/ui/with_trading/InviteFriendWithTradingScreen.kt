/*
 * Renders a static prompt telling the user that inviting a friend involves trading. The screen has
 * a back arrow and a full-width trade button. InviteFriendWithTradingScreen gets the view model,
 * collects its state and hands it to the private content composable. That composable reads only
 * the two callbacks from the state. Taps go back out through those callbacks into the view model,
 * which issues navigation requests. No text or layout depends on state values.
 */
package com.valvonix.feature.invite_friend.presentation.ui.with_trading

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
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.valvonix.feature.common.presentation.ui.screen_container.ScreenContainer
import com.valvonix.resource.R
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.button.Button
import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.button.ButtonStateUI
import com.valvonix.uikit.design_system.view.button.ButtonStyle
import com.valvonix.uikit.design_system.view.nav_bar.NavBar
import com.valvonix.uikit.design_system.view.nav_bar.NavBarIconState
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleState
import com.valvonix.uikit.utils.testTagAndId

@Composable
fun InviteFriendWithTradingScreen() {
    // viewModel() returns the instance scoped to the current ViewModelStoreOwner, so recomposition
    // reuses the same view model and its state instead of creating new ones.
    val viewModel: InviteFriendWithTradingVM = viewModel()
    // collectAsState starts from the StateFlow's current value, so the content has working
    // callbacks from the first frame.
    val state by viewModel.uiState.collectAsState()
    // The same back callback goes to the container here and to the nav bar arrow below, so both
    // back routes end in the view model's clickBack.
    ScreenContainer(AppThemeParam.colors.backgroundPrimary, onBack = state.onClickBack) {
        InviteFriendWithTradingContent(state)
    }
}

@Composable
private fun InviteFriendWithTradingContent(state: InviteFriendWithTradingUiState) {
    // Children of a Box are stacked as layers. The nav bar takes the TopStart default, the column
    // is centred, and the button is pinned to the bottom, so on short screens they can overlap.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppThemeParam.colors.backgroundPrimary)
            .testTagAndId("InviteFriendWithTradingScreen"),
        contentAlignment = Alignment.TopStart
    ) {
        NavBar(
            iconState = NavBarIconState.Arrow(
                onClick = state.onClickBack
            ),
            titleState = NavBarTitleState.Texts(
                title = androidx.compose.ui.res.stringResource(R.string.more_invite_friend_title)
            )
        )
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The 36 dp icon is centred in a 76 dp rounded tile, which leaves (76 - 36) / 2 = 20
            // dp of tinted tile on each side.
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
                    painter = painterResource(id = R.drawable.ic_ds_more),
                    contentDescription = "",
                    modifier = Modifier.size(36.dp),
                    colorFilter = ColorFilter.tint(AppThemeParam.colors.iconsSecondary)
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            // The 28 dp horizontal padding keeps the centred body text off the screen edges. The
            // copy call replaces only the font size of the theme body style and keeps its other
            // attributes.
            Text(
                text = androidx.compose.ui.res.stringResource(R.string.more_invite_friend_with_trading),
                modifier = Modifier.padding(horizontal = 28.dp),
                color = AppThemeParam.colors.textSecondary,
                style = AppThemeParam.typography.body.copy(fontSize = 17.sp),
                textAlign = TextAlign.Center
            )
        }
        // The button's modifier is built inside this BoxScope, which is what makes
        // align(BottomCenter) available. It gets 16 dp padding at the sides and bottom and none at
        // the top.
        Button(
            ButtonStateUI(
                text = androidx.compose.ui.res.stringResource(R.string.trade),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp, top = 0.dp)
                    .align(Alignment.BottomCenter),
                size = ButtonSize.XL,
                style = ButtonStyle.FILL,
                state = ButtonState.DEFAULT,
                onClick = state.onClickTrading
            )
        )
    }
}
