/*
 * Shows the phone verification screen: the public composable creates a view model bound to the
 * composition's coroutine scope, collects its UI state and passes it to a private Scaffold
 * renderer inside ScreenContainerV2. The renderer draws a nav bar plus a skeleton StatusBlock and,
 * when phone state exists, one of three layouts picked by PhoneVerifyState. Every button click and
 * the back action go through callbacks carried in the state, so user actions flow back to the view
 * model. Previews render each layout from fixed sample state across locales and widths.
 */
package com.valvonix.feature.profile.presentation.ui.phone.verify

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.valvonix.feature.common.presentation.ui.screen_container.ScreenContainerV2
import com.valvonix.feature.profile.R
import com.valvonix.feature.profile.domain.entity.PhoneVerifyState
import com.valvonix.feature.profile.presentation.ui.view.VerifyItemButton
import com.valvonix.feature.profile.presentation.ui.view.VerifyItemCard
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.button.ButtonStyle
import com.valvonix.uikit.design_system.view.nav_bar.NavBar
import com.valvonix.uikit.design_system.view.nav_bar.NavBarIconState
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleState
import com.valvonix.uikit.design_system.view.status_block.StatusBlock
import com.valvonix.uikit.design_system.view.status_block.StatusBlockUiState

@Composable
fun PhoneVerifyScreen() {
    // The scope is cancelled when this composable leaves the composition, so work the view model
    // launches on it stops with the screen.
    val screenCoroutineScope = rememberCoroutineScope()
    // remember with no keys keeps one view model while this call stays composed; leaving and
    // re-entering composition builds a new one with a fresh scope.
    val screenVM = remember { PhoneVerifyScreenVM(screenCoroutineScope) }
    // Reading value here makes each new emission recompose this function and hand the latest state
    // to the private overload.
    val screenState = screenVM.uiStateFlow.collectAsState().value

    // The same onBack is wired to both the container and the nav bar arrow.
    ScreenContainerV2(
        onBack = screenState.onBack,
        content = { PhoneVerifyScreen(state = screenState) }
    )
}

@Composable
private fun PhoneVerifyScreen(state: PhoneVerifyScreenUiState) {
    // The content lambda receives the Scaffold's inner padding, which is forwarded so the body
    // starts below the top bar.
    Scaffold(
        modifier = Modifier.systemBarsPadding().fillMaxSize(),
        containerColor = AppThemeParam.colors.backgroundPrimary,
        topBar = { drawNavBar(state = state) },
        content = { drawPhoneVerifyContent(state = state, padding = it) }
    )
}

@Composable
private fun drawNavBar(state: PhoneVerifyScreenUiState) {
    // Keyed on state, so a new lambda is built when the state changes and always calls the onBack
    // of the state it captured.
    val onBack = remember(state) { { state.onBack() } }
    val navIcon = NavBarIconState.Arrow(onClick = onBack)

    NavBar(
        iconState = navIcon,
        titleState = NavBarTitleState.Texts(
            title = stringResource(R.string.verification_phone_title)
        )
    )
}

@Composable
private fun drawPhoneVerifyContent(state: PhoneVerifyScreenUiState, padding: PaddingValues) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding),
        contentAlignment = Alignment.TopStart
    ) {
        // Drawn first inside the Box, so the phone column below is layered on top of it;
        // isSkeleton alone decides whether the skeleton shows.
        StatusBlock(
            state = StatusBlockUiState.Skeleton(
                hasSkeleton = state.isSkeleton,
                contentPadding = PaddingValues(16.dp)
            )
        )
        // With a null phoneUiState only the StatusBlock is shown.
        state.phoneUiState?.let { phoneUiState ->
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.padding(horizontal = 16.dp)
            ) {
                // NONE still emits the padded Column but puts nothing in it.
                when (phoneUiState.phoneVerifyState) {
                    PhoneVerifyState.NONE -> {}
                    PhoneVerifyState.ORDER -> OrderBlock(phoneUiState)
                    PhoneVerifyState.IDENTITY -> IdentityBlock(phoneUiState)
                    PhoneVerifyState.IDENTITY_AND_ORDER -> IdentityAndOrderBlock(phoneUiState)
                }
            }
        }
    }
}

/**
 * Stacks the confirmed number above the pending one; each card gets its own button, and Verify is
 * the only filled button in this layout.
 */
@Composable
private fun ColumnScope.IdentityAndOrderBlock(state: PhoneUiState) {
    VerifyItemCard(
        title = stringResource(R.string.your_phone_confirmed),
        description = state.phoneIdentityFormatted,
        iconRes = R.drawable.ic_ds_tick_circle,
        color = AppThemeParam.colors.accentPositive
    )

    // Test tags include the block name, so UI tests can tell apart the Change buttons of different
    // layouts.
    VerifyItemButton(
        text = stringResource(R.string.change),
        testTag = "PhoneVerifyScreen.IdentityAndOrderBlock.Button.Change",
        style = ButtonStyle.OUTLINE,
        onClick = state.onClickChange
    )

    // Separates the confirmed group from the pending group.
    Spacer(modifier = Modifier.height(24.dp))

    VerifyItemCard(
        title = stringResource(R.string.phone_verification_in_progress),
        description = state.phoneOrderFormatted,
        iconRes = R.drawable.ic_ds_time_circle,
        color = AppThemeParam.colors.accentWarning
    )

    VerifyItemButton(
        text = stringResource(R.string.verify),
        testTag = "PhoneVerifyScreen.IdentityAndOrderBlock.Button.Verify",
        style = ButtonStyle.FILL,
        onClick = state.onClickVerify
    )
}

/**
 * Only the confirmed number is shown, so Change becomes the filled primary button.
 */
@Composable
private fun ColumnScope.IdentityBlock(state: PhoneUiState) {
    VerifyItemCard(
        title = stringResource(R.string.your_phone_confirmed),
        description = state.phoneIdentityFormatted,
        iconRes = R.drawable.ic_ds_tick_circle,
        color = AppThemeParam.colors.accentPositive
    )

    // The 36dp gap between card and first button matches OrderBlock.
    Spacer(modifier = Modifier.height(36.dp))

    VerifyItemButton(
        text = stringResource(R.string.change),
        testTag = "PhoneVerifyScreen.IdentityBlock.Button.Change",
        style = ButtonStyle.FILL,
        onClick = state.onClickChange
    )
}

/**
 * A pending number offers Verify as the filled action and Change as the outlined one below it.
 */
@Composable
private fun ColumnScope.OrderBlock(state: PhoneUiState) {
    VerifyItemCard(
        title = stringResource(R.string.phone_verification_in_progress),
        description = state.phoneOrderFormatted,
        iconRes = R.drawable.ic_ds_time_circle,
        color = AppThemeParam.colors.accentWarning
    )

    Spacer(modifier = Modifier.height(36.dp))

    VerifyItemButton(
        text = stringResource(R.string.verify),
        testTag = "PhoneVerifyScreen.OrderBlock.Button.Verify",
        style = ButtonStyle.FILL,
        onClick = state.onClickVerify
    )

    // 12dp between the two stacked buttons.
    Spacer(modifier = Modifier.height(12.dp))

    VerifyItemButton(
        text = stringResource(R.string.change),
        testTag = "PhoneVerifyScreen.OrderBlock.Button.Change",
        style = ButtonStyle.OUTLINE,
        onClick = state.onClickChange
    )
}

@Preview(
    group = "PhoneVerifyScreen",
    name = "small ru",
    locale = "ru",
    widthDp = 360
)
@Preview(
    group = "PhoneVerifyScreen",
    name = "large ru",
    locale = "ru",
    widthDp = 600
)
@Preview(
    group = "PhoneVerifyScreen",
    name = "ru",
    locale = "ru"
)
@Preview(
    group = "PhoneVerifyScreen",
    name = "fa",
    locale = "fa"
)
/**
 * Each layout preview renders at 360dp and 600dp widths in ru, at default width in ru, and in fa,
 * a right-to-left locale.
 */
@Composable
private fun TestPhoneVerifyScreenIdentity() {
    AppTheme { PhoneVerifyScreen(state = stateContainer(phoneVerifyState = PhoneVerifyState.IDENTITY)) }
}

@Preview(
    group = "PhoneVerifyScreen",
    name = "small ru",
    locale = "ru",
    widthDp = 360
)
@Preview(
    group = "PhoneVerifyScreen",
    name = "large ru",
    locale = "ru",
    widthDp = 600
)
@Preview(
    group = "PhoneVerifyScreen",
    name = "ru",
    locale = "ru"
)
@Preview(
    group = "PhoneVerifyScreen",
    name = "fa",
    locale = "fa"
)
@Composable
private fun TestPhoneVerifyScreenIdentityAndOrder() {
    AppTheme { PhoneVerifyScreen(state = stateContainer(phoneVerifyState = PhoneVerifyState.IDENTITY_AND_ORDER)) }
}

@Preview(
    group = "PhoneVerifyScreen",
    name = "small ru",
    locale = "ru",
    widthDp = 360
)
@Preview(
    group = "PhoneVerifyScreen",
    name = "large ru",
    locale = "ru",
    widthDp = 600
)
@Preview(
    group = "PhoneVerifyScreen",
    name = "ru",
    locale = "ru"
)
@Preview(
    group = "PhoneVerifyScreen",
    name = "fa",
    locale = "fa"
)
@Composable
private fun TestPhoneVerifyScreenOrder() {
    AppTheme { PhoneVerifyScreen(state = stateContainer(phoneVerifyState = PhoneVerifyState.ORDER)) }
}

/**
 * Builds preview state with isSkeleton false so only the chosen layout is visible, the same sample
 * number for identity and order, and no-op callbacks.
 */
private fun stateContainer(
    phoneVerifyState: PhoneVerifyState
) = PhoneVerifyScreenUiState(
    isSkeleton = false,
    phoneUiState = PhoneUiState(
        phoneVerifyState = phoneVerifyState,
        phoneIdentity = "12025550100",
        phoneIdentityFormatted = "+1 202 555 0100",
        phoneOrder = "12025550100",
        phoneOrderFormatted = "+1 202 555 0100",
        onClickVerify = {},
        onClickChange = {}
    ),
    onBack = {}
)
