/*
 * Shows a multi-factor verification screen for one workflow type. The public MfaScreen gets a view
 * model keyed by that type, collects its uiState flow and passes each snapshot to a private
 * overload, which builds a Scaffold with a nav bar and a scrollable content column. Every text,
 * button state and callback comes from MfaScreenUiState. The composables here keep only local UI
 * state: the scroll position, an interaction source and the focus manager. The column stacks a
 * title and subtitle, the PIN view with an optional error, the main button, then either a
 * secondary button or a retry countdown, an optional support card and an optional "why" link.
 */
package com.valvonix.feature.mfa.presentation.ui.main

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.valvonix.domain.mfa.entity.MfaWorkflowType
import com.valvonix.feature.common.presentation.ui.screen_container.ScreenContainerV2
import com.valvonix.feature.common.presentation.ui.support_card.SupportCard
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
import com.valvonix.uikit.design_system.view.pin_view.PinView
import com.valvonix.uikit.utils.testTagAndId

@Composable
fun MfaScreen(
    workflowType: MfaWorkflowType
) {
    // The key includes workflowType, so each workflow type gets its own MfaScreenVM in the same
    // ViewModelStore. The factory lambda runs only when no instance exists yet for that key, so
    // opening the screen for two different types yields two separate view models.
    val viewModel: MfaScreenVM = viewModel(key = "MfaScreenVM-$workflowType") {
        MfaScreenVM(workflowType)
    }
    // collectAsState triggers recomposition on every new uiState emission, which keeps isLoading
    // and onBack current for the container.
    val uiState by viewModel.uiState.collectAsState()
    ScreenContainerV2(
        loading = uiState.isLoading,
        onBack = uiState.onBack
    ) {
        // This call resolves to the private overload because the argument is an MfaScreenUiState
        // rather than an MfaWorkflowType.
        MfaScreen(uiState)
    }
}

@Composable
private fun MfaScreen(
    uiState: MfaScreenUiState
) {
    // The focus manager is read here, in composable scope, because a composition local cannot be
    // read inside the plain onClick lambda that later calls clearFocus.
    val localFocusManager = LocalFocusManager.current
    Scaffold(
        modifier = Modifier
            .systemBarsPadding()
            .fillMaxSize(),
        topBar = { navBarContent(uiState) },
        containerColor = AppThemeParam.colors.backgroundPrimary,
        content = { paddingValues -> screenContent(localFocusManager, uiState, paddingValues) }
    )
}

@Composable
private fun navBarContent(uiState: MfaScreenUiState) {
    NavBar(
        NavBarIconState.Arrow(uiState.onBack),
        NavBarTitleState.Texts(uiState.screenTitle),
    )
}

@Composable
private fun screenContent(
    localFocusManager: FocusManager,
    uiState: MfaScreenUiState,
    paddingValues: PaddingValues
) {
    // The clickable with a null indication and a remembered interaction source lets a tap on empty
    // space clear focus without drawing a ripple. verticalScroll keeps all content reachable when
    // the screen is short.
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { localFocusManager.clearFocus() }
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The minimum height of 98dp keeps the header block from shrinking when the subtitle is
        // empty, so the PIN view below does not jump up.
        Box(
            modifier = Modifier.heightIn(min = 98.dp)
        ) {
            Column(
                modifier = Modifier.align(Alignment.Center),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth(),
                    text = uiState.title,
                    color = AppThemeParam.colors.textPrimary,
                    textAlign = TextAlign.Center,
                    style = AppThemeParam.typography.subheadSemiBold
                )
                // An empty subtitle removes both the text and its 8dp spacer, not just the text.
                if (uiState.subtitle.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .fillMaxWidth(),
                        text = uiState.subtitle,
                        color = AppThemeParam.colors.textHeadline,
                        textAlign = TextAlign.Center,
                        style = AppThemeParam.typography.footnote
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        Column(
            modifier = Modifier.padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            PinView(uiState.pinViewUiState)
            // The error appears only for non-null, non-blank text. orEmpty below exists only to
            // satisfy the nullable type.
            if (uiState.pinErrorText.isNullOrBlank().not()) {
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = uiState.pinErrorText.orEmpty(),
                    color = AppThemeParam.colors.accentNegative,
                    textAlign = TextAlign.Center,
                    style = AppThemeParam.typography.caption1
                )
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        // Together with the 4f weight further down, any leftover height is split one part above
        // the buttons and four parts below them, which pushes the buttons toward the upper middle.
        Spacer(modifier = Modifier.weight(1f))
        Button(
            buttonStateUI = ButtonStateUI(
                text = uiState.mainButtonUiState.text,
                size = ButtonSize.M,
                style = uiState.mainButtonUiState.buttonStyle,
                state = uiState.mainButtonUiState.buttonState,
                onClick = uiState.mainButtonUiState.onClick,
                modifier = Modifier.padding(horizontal = 16.dp)
            )
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The secondary button takes precedence. The countdown shows only when there is no
        // secondary button and remainingSeconds is non-null. When both are null, neither appears.
        if (uiState.secondaryButtonUiState != null) {
            Button(
                buttonStateUI = ButtonStateUI(
                    text = uiState.secondaryButtonUiState.text,
                    size = ButtonSize.M,
                    style = ButtonStyle.GHOST,
                    state = ButtonState.DEFAULT,
                    onClick = uiState.secondaryButtonUiState.onClick,
                    modifier = Modifier.padding(horizontal = 16.dp)
                )
            )
        } else if (uiState.remainingSeconds != null) {
            // The annotated string is built from two spans joined by a space: the try-again prefix
            // in the secondary text colour, then the seconds text in the active control colour.
            // For example, remainingSeconds = 30 formats mfa_in_sec with the string "30".
            Text(
                text = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            color = AppThemeParam.colors.textSecondary
                        )
                    ) {
                        append(stringResource(R.string.mfa_can_try_again))
                    }
                    append(" ")
                    withStyle(
                        style = SpanStyle(
                            color = AppThemeParam.colors.controlsPrimaryActive
                        )
                    ) {
                        append(
                            stringResource(
                                R.string.mfa_in_sec,
                                "${uiState.remainingSeconds}"
                            )
                        )
                    }
                }
            )
        }
        Spacer(modifier = Modifier.weight(4f))
        // The extra 8dp spacer is added only with the card, so hiding the card leaves no gap.
        if (uiState.isShowSupportCard) {
            Spacer(modifier = Modifier.height(8.dp))
            Box(
                modifier = Modifier.padding(horizontal = 16.dp)
            ) {
                SupportCard(
                    stringResource(R.string.mfa_support_card_title),
                    stringResource(R.string.mfa_support_card_message),
                    uiState.onClickSupportCard
                )
            }
        }
        // also runs only when whyText is non-null, so the 24dp spacer and the link appear
        // together. Clipping before clickable keeps the ripple inside the rounded shape. Padding
        // placed after clickable falls inside the clickable bounds, which widens the tap target by
        // 24dp on each side.
        uiState.whyText?.also { whyText ->
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .clip(RoundedCornerShape(16.dp))
                    .clickable(onClick = uiState.onClickWhyText)
                    .padding(horizontal = 24.dp)
                    .testTagAndId("MfaScreen.Text.WhyText"),
                text = whyText,
                color = AppThemeParam.colors.textSecondary,
                textDecoration = TextDecoration.Underline,
                textAlign = TextAlign.Center,
                style = AppThemeParam.typography.footnote
            )
        }
        // This spacer gives a fixed bottom margin after whichever optional items were shown.
        Spacer(modifier = Modifier.height(24.dp))
    }
}
