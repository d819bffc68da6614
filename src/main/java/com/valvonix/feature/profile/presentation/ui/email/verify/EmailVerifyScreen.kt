/*
 * Shows the email verification screen and what state the user's email is in. The public
 * EmailVerifyScreen creates a view model bound to the composition's coroutine scope and collects
 * its UI state. It hands that state to the internal overload. The overload stacks a skeleton, a
 * content column chosen by EmailVerifyState, and an error block in one Box. Every click and back
 * action is a lambda carried in the state, so actions go back through the state's owner rather
 * than being handled here.
 */
package com.valvonix.feature.profile.presentation.ui.email.verify

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.valvonix.feature.common.presentation.ui.bottom_nav_bar.BottomNavBarOuterUiState
import com.valvonix.feature.common.presentation.ui.screen_container.ScreenContainer
import com.valvonix.feature.common.presentation.ui.view.UnknownErrorBlock
import com.valvonix.feature.profile.R
import com.valvonix.feature.profile.domain.entity.EmailVerifyState
import com.valvonix.feature.profile.presentation.ui.view.VerifyItemButton
import com.valvonix.feature.profile.presentation.ui.view.VerifyItemCard
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.button.ButtonStyle
import com.valvonix.uikit.design_system.view.nav_bar.NavBar
import com.valvonix.uikit.design_system.view.nav_bar.NavBarIconState
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleState
import com.valvonix.uikit.design_system.view.status_block.StatusBlock
import com.valvonix.uikit.design_system.view.status_block.StatusBlockUiState

/**
 * Stateful entry point: it owns the view model and feeds its collected state to the stateless
 * overload below.
 */
@Composable
public fun EmailVerifyScreen() {
    val scope = rememberCoroutineScope()
    // The VM lives as long as this composition and uses its coroutine scope
    val vm = remember { EmailVerifyScreenVM(scope) }
    // collectAsState recomposes this function on each new emission, and `by` reads the current
    // value at each use.
    val state by vm.uiStateFlow.collectAsState()
    // onBack is read from the latest state on every recomposition, so the container always calls
    // the handler the newest state holds.
    ScreenContainer(
        AppThemeParam.colors.backgroundPrimary,
        AppThemeParam.colors.backgroundPrimary,
        BottomNavBarOuterUiState(false),
        onBack = state.onBack
    ) {
        // Passing the state selects the internal overload, which can therefore be rendered from
        // any EmailVerifyScreenUiState without a view model.
        EmailVerifyScreen(state)
    }
}


@Composable
internal fun EmailVerifyScreen(state: EmailVerifyScreenUiState) {
    Scaffold(
        topBar = {
            NavBar(
                iconState = NavBarIconState.Arrow { state.onBack() },
                titleState = NavBarTitleState.Texts(
                    title = stringResource(R.string.verification_email_title)
                )
            )
        },
        containerColor = AppThemeParam.colors.backgroundPrimary
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            contentAlignment = Alignment.TopStart
        ) {
            // Box draws children in order, so the skeleton sits lowest, the content column above
            // it, and the error block on top.
            StatusBlock(state = StatusBlockUiState.Skeleton(state.isSkeleton, PaddingValues(16.dp)))

            // When emailUiState is null no column is drawn, leaving only the skeleton and error
            // block.
            state.emailUiState?.let {
                Column(
                    modifier = Modifier
                        .padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Only IDENTITY and IDENTITY_AND_ORDER render anything; for ORDER and NONE the
                    // column stays empty.
                    when (it.emailVerifyState) {
                        EmailVerifyState.IDENTITY -> IdentityBlock(it)
                        EmailVerifyState.ORDER -> {}
                        EmailVerifyState.IDENTITY_AND_ORDER -> IdentityAndOrderBlock(it)
                        EmailVerifyState.NONE -> {}
                    }
                }
            }

            // As the last child of the Box it draws over the skeleton and content whenever isError
            // asks for it.
            UnknownErrorBlock(state.isError)
        }
    }
}

/**
 * Two stacked sections: the confirmed identity email with a Change button, then after a 24dp gap
 * the email under checking with a Verify button.
 */
@Composable
private fun ColumnScope.IdentityAndOrderBlock(
    state: EmailUiState
) {
    // Identity
    VerifyItemCard(
        title = stringResource(R.string.your_email_confirmed),
        description = state.emailIdentity,
        iconRes = R.drawable.ic_ds_tick_circle,
        color = AppThemeParam.colors.accentPositive
    )
    // Change uses OUTLINE here but FILL in IdentityBlock, so in this layout Verify is the only
    // filled button.
    VerifyItemButton(
        text = stringResource(R.string.change),
        testTag = "EmailVerifyScreen.IdentityAndOrderBlock.Button.Change",
        onClick = state.onClickChange,
        style = ButtonStyle.OUTLINE
    )
    // Order
    Spacer(modifier = Modifier.height(24.dp))
    VerifyItemCard(
        title = stringResource(R.string.on_checking_email),
        description = state.emailOrder,
        iconRes = R.drawable.ic_ds_time_circle,
        color = AppThemeParam.colors.accentWarning
    )
    // The button follows isLoadingBtnVerify: true gives ButtonState.LOAD, false gives
    // ButtonState.DEFAULT.
    VerifyItemButton(
        text = stringResource(R.string.verify),
        testTag = "EmailVerifyScreen.IdentityAndOrderBlock.Button.Verify",
        onClick = state.onClickVerify,
        style = ButtonStyle.FILL,
        buttonState = if (state.isLoadingBtnVerify) ButtonState.LOAD
        else ButtonState.DEFAULT,
    )
}

/**
 * Single section for a confirmed email only, with no pending order card, so Change is the main
 * action.
 */
@Composable
private fun ColumnScope.IdentityBlock(
    state: EmailUiState
) {
    VerifyItemCard(
        title = stringResource(R.string.your_email_confirmed),
        description = state.emailIdentity,
        iconRes = R.drawable.ic_ds_tick_circle,
        color = AppThemeParam.colors.accentPositive
    )
    // 36dp here versus 24dp between sections in IdentityAndOrderBlock, because no second card
    // follows.
    Spacer(modifier = Modifier.height(36.dp))
    // Its test tag differs from the combined block's Change tag, so UI tests can tell which layout
    // is on screen.
    VerifyItemButton(
        text = stringResource(R.string.change),
        testTag = "EmailVerifyScreen.IdentityBlock.Button.Change",
        onClick = state.onClickChange,
        style = ButtonStyle.FILL
    )
}

/**
 * Previews in Russian and Farsi, plus Russian at 360dp and 600dp widths, all under the
 * EmailVerifyScreen group.
 */
@Preview(group = "EmailVerifyScreen", locale = "ru", name = "ru")
@Preview(group = "EmailVerifyScreen", locale = "fa", name = "fa")
@Preview(group = "EmailVerifyScreen", locale = "ru", name = "small ru", widthDp = 360)
@Preview(group = "EmailVerifyScreen", locale = "ru", name = "large ru", widthDp = 600)
@Composable
private fun TestEmailVerifyScreenIdentity() = AppTheme {}

/**
 * Same four preview setups and group as the identity preview above.
 */
@Preview(group = "EmailVerifyScreen", locale = "ru", name = "ru")
@Preview(group = "EmailVerifyScreen", locale = "fa", name = "fa")
@Preview(group = "EmailVerifyScreen", locale = "ru", name = "small ru", widthDp = 360)
@Preview(group = "EmailVerifyScreen", locale = "ru", name = "large ru", widthDp = 600)
@Composable
private fun TestEmailVerifyScreenIdentityAndOrder() = AppTheme {}
