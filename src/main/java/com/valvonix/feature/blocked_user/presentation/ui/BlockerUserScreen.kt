package com.valvonix.feature.blocked_user.presentation.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.valvonix.feature.common.presentation.ui.bottom_nav_bar.BottomNavBarOuterUiState
import com.valvonix.feature.common.presentation.ui.screen_container.ScreenContainer
import com.valvonix.resource.R
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.button.Button
import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.button.ButtonStateUI
import com.valvonix.uikit.design_system.view.button.ButtonStyle
import com.valvonix.uikit.design_system.view.nav_bar.NavBar
import com.valvonix.uikit.design_system.view.nav_bar.NavBarIconState
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleState
import com.valvonix.uikit.design_system.view.status_block.StateIconType
import com.valvonix.uikit.design_system.view.status_block.StatusBlock
import com.valvonix.uikit.design_system.view.status_block.StatusBlockUiState
import com.valvonix.uikit.utils.testTagAndId

@Composable
internal fun BlockerUserScreen() {
    val vm: BlockerUserScreenVM = viewModel()
    // collectAsState recomposes whenever uiStateFlow emits. The value read here is the latest
    // state.
    val state = vm.uiStateFlow.collectAsState().value

    // The system back press and ScreenContainer's onBack both call the same state.onBack.
    BackHandler { state.onBack() }
    ScreenContainer(
        bottomNavBarState = BottomNavBarOuterUiState(false),
        onBack = state.onBack,
        content = { BlockerUserScreen(state) }
    )
}

/**
 * This takes the state directly, so the layout can be drawn without a view model.
 */
@Composable
internal fun BlockerUserScreen(state: BlockerUserScreenUiState) {
    Scaffold(
        topBar = {
            NavBar(
                iconState = NavBarIconState.None,
                titleState = NavBarTitleState.Texts(""),
                closeButton = {
                    IconButton(
                        onClick = state.onClose,
                        content = {
                            Icon(
                                painter = painterResource(R.drawable.ic_cross),
                                contentDescription = null,
                                tint = AppThemeParam.colors.iconPrimary
                            )
                        }
                    )
                }
            )
        },
        containerColor = AppThemeParam.colors.backgroundPrimary,
        content = { paddingValues ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // weight(1f) gives this Box all the height left after the button, which keeps
                    // the button at the bottom. The message is centred in the space above it.
                    Box(modifier = Modifier.weight(1f)) {
                        Column(
                            modifier = Modifier.align(Alignment.Center),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // A fixed 76dp height gives the status icon the same space on every
                            // screen size.
                            Box(modifier = Modifier.height(76.dp)) {
                                StatusBlock(
                                    StatusBlockUiState.State(
                                        true,
                                        PaddingValues(0.dp),
                                        iconType = StateIconType.Error
                                    )
                                )
                            }

                            Spacer(modifier = Modifier.height(16.dp))

                            Text(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 24.dp)
                                    .testTagAndId("BlockerUserScreen.Text.Title"),
                                textAlign = TextAlign.Center,
                                text = stringResource(R.string.block_user_v2_dear_client),
                                style = AppThemeParam.typography.title3SemiBold,
                                color = AppThemeParam.colors.textHeadline
                            )
                            Spacer(modifier = Modifier.height(12.dp))

                            Text(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 24.dp)
                                    .testTagAndId("BlockerUserScreen.Text.Subtitle"),
                                textAlign = TextAlign.Center,
                                text = buildAnnotatedString {
                                    // buildAnnotatedString is inline, so stringResource can be
                                    // called here within the composable's scope.
                                    val subText = stringResource(R.string.block_user_v2_suspended_account_sub_text)
                                    // subText is passed as the format argument, so the link text
                                    // matches the wording of the current locale exactly, and the
                                    // search below can find it.
                                    val text = stringResource(R.string.block_user_v2_suspended_account, subText)
                                    withStyle(
                                        SpanStyle(
                                            color = AppThemeParam.colors.textSecondary,
                                            fontFamily = AppThemeParam.typography.body.fontFamily,
                                            fontWeight = AppThemeParam.typography.body.fontWeight
                                        )
                                    ) {
                                        // The whole message gets the secondary colour first. Only
                                        // the link range is restyled afterwards.
                                        append(text)
                                    }

                                    // The sub text inside the full message is the clickable document link
                                    val start = text.indexOf(subText)
                                    // Assumes the formatted message contains subText, since start
                                    // is the index of its first occurrence. The end offset is
                                    // exclusive: if subText "terms" starts at 9, the link spans 9
                                    // until 14.
                                    val end = start + subText.length
                                    // The link span is laid over the part already appended, so its
                                    // accent colour overrides the secondary colour there. The tag
                                    // is empty because the click is handled by the listener, not
                                    // looked up by tag.
                                    addLink(
                                        clickable = LinkAnnotation.Clickable(
                                            tag = "",
                                            styles = TextLinkStyles(
                                                style = SpanStyle(
                                                    color = AppThemeParam.colors.accentLink,
                                                    fontFamily = AppThemeParam.typography.body.fontFamily,
                                                    fontWeight = AppThemeParam.typography.body.fontWeight
                                                )
                                            ),
                                            linkInteractionListener = {
                                                state.onClickLinkDocument()
                                            }
                                        ),
                                        start = start,
                                        end = end
                                    )
                                }
                            )
                        }
                    }
                    // This comes after the weighted Box, so it is laid out at the bottom edge of
                    // the column.
                    Button(
                        ButtonStateUI(
                            text = stringResource(R.string.support),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(16.dp),
                            size = ButtonSize.XL,
                            state = ButtonState.DEFAULT,
                            style = ButtonStyle.FILL,
                            onClick = state.onClickSupport
                        )
                    )
                }
            }
        }
    )
}

/**
 * The ru and fa locales check left-to-right and right-to-left layout. The 360dp and 600dp widths
 * check wrapping on narrow and wide screens.
 */
@Composable
@Preview(name = "ru", locale = "ru", group = "BlockerUserScreen")
@Preview(name = "fa", locale = "fa", group = "BlockerUserScreen")
@Preview(name = "small ru", group = "BlockerUserScreen", locale = "ru", widthDp = 360)
@Preview(name = "large ru", group = "BlockerUserScreen", locale = "ru", widthDp = 600)
private fun TestBlockerUserScreen() {
    AppTheme {
        // This calls the view-model overload, so each preview obtains a BlockerUserScreenVM
        // through viewModel().
        BlockerUserScreen()
    }
}
