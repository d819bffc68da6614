/*
 * Shows a client agreement screen with a scrollable agreement text, a checkbox and a submit
 * button, plus a close icon in the top bar. The public ClientAgreementScreen creates a
 * ClientAgreementScreenVM bound to the composition's coroutine scope, collects its uiStateFlow and
 * passes each state to the internal overload, which builds the Scaffold and hands the state on to
 * MainBlock. User actions go back to the view model only through callbacks in that state (onBack,
 * onEndScroll, onClickCheckBox, onClickSubmit). The checkbox type, the submit button state and the
 * error flag are read from the state and never changed here.
 */
package com.valvonix.feature.profile.presentation.ui.document.agreement

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.valvonix.feature.common.presentation.ui.bottom_nav_bar.BottomNavBarOuterUiState
import com.valvonix.feature.common.presentation.ui.screen_container.ScreenContainer
import com.valvonix.feature.common.presentation.ui.view.UnknownErrorBlock
import com.valvonix.feature.profile.R
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.button.Button
import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonStateUI
import com.valvonix.uikit.design_system.view.button.ButtonStyle
import com.valvonix.uikit.design_system.view.check_box.CheckBox
import com.valvonix.uikit.design_system.view.check_box.CheckBoxState
import com.valvonix.uikit.design_system.view.check_box.CheckBoxStateUI
import com.valvonix.uikit.design_system.view.nav_bar.NavBar
import com.valvonix.uikit.design_system.view.nav_bar.NavBarIconState
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleState
import com.valvonix.uikit.utils.testTagAndId

@Composable
fun ClientAgreementScreen() {
    // This scope is cancelled when the composable leaves the composition, so any coroutines the
    // view model launches on it stop at that point.
    val scope = rememberCoroutineScope()
    // remember keeps a single view model across recompositions; without it, each recomposition
    // would build a fresh VM and lose its state.
    val vm = remember { ClientAgreementScreenVM(scope) }
    // collectAsState subscribes to the flow and triggers recomposition on each new emission;
    // .value reads the current snapshot.
    val uiState = vm.uiStateFlow.collectAsState().value
    // The same onBack callback goes to the container and to the close icon in the top bar, so both
    // exits take one path.
    ScreenContainer(
        backgroundColor = AppThemeParam.colors.backgroundPrimary,
        navigationBarColor = AppThemeParam.colors.backgroundPrimary,
        state = BottomNavBarOuterUiState(isVisible = false),
        onBack = uiState.onBack,
    ) {
        // The internal overload receives a ready state instead of creating a view model, so it can
        // be rendered with any given state.
        ClientAgreementScreen(uiState)
    }
}

@Composable
internal fun ClientAgreementScreen(uiState: ClientAgreementScreenUiState) {
    Scaffold(
        containerColor = AppThemeParam.colors.backgroundPrimary,
        topBar = {
            NavBar(
                iconState = NavBarIconState.None,
                titleState = NavBarTitleState.Texts(
                    title = stringResource(R.string.client_agreement_title),
                    textAlign = TextAlign.Center,
                ),
                content = {
                    IconButton(
                        onClick = uiState.onBack,
                    ) {
                        // With a null contentDescription, accessibility services get no label for
                        // the close button.
                        Icon(
                            imageVector = Icons.Filled.Close,
                            contentDescription = null,
                        )
                    }
                }
            )
        }
    ) {
        // padding(it) applies the Scaffold's inner padding so the content starts below the top
        // bar.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(it),
            contentAlignment = Alignment.TopStart
        ) {
            MainBlock(uiState)
            // The error block comes after MainBlock in the same Box, so it is drawn on top of it.
            UnknownErrorBlock(uiState.isError)
        }
    }
}

@Composable
private fun MainBlock(
    uiState: ClientAgreementScreenUiState,
) {
    val scrollState = rememberScrollState()

    // Reports when the agreement text has been scrolled to the end
    LaunchedEffect(scrollState.value) {
        // The effect restarts on every change of scroll offset and fires whenever the offset
        // reaches maxValue. If the text fits without scrolling, both are 0, so onEndScroll is
        // called on first composition. Scrolling away and back to the end calls it again, so the
        // callback must tolerate repeated calls.
        if (scrollState.value == scrollState.maxValue) {
            uiState.onEndScroll()
        }
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives this column only the height left after the bottom column is measured.
        // The checkbox and button therefore stay at the bottom while only the text scrolls.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(scrollState)
                .padding(horizontal = 16.dp)
        ) {
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.client_agreement_description),
                modifier = Modifier
                    .fillMaxWidth()
                    .testTagAndId("ClientAgreementScreen.Text.Description"),
                color = AppThemeParam.colors.textPrimary,
                style = AppThemeParam.typography.subheadSemiBold,
            )
            Spacer(modifier = Modifier.height(25.dp))
            Text(
                text = stringResource(R.string.client_agreement_subtitle),
                modifier = Modifier
                    .fillMaxWidth()
                    .testTagAndId("ClientAgreementScreen.Text.Subtitle"),
                color = AppThemeParam.colors.textSecondary,
                style = AppThemeParam.typography.callout
            )
            Spacer(modifier = Modifier.height(10.dp))
            Text(
                text = stringResource(R.string.client_agreement_text),
                modifier = Modifier
                    .fillMaxWidth()
                    .testTagAndId("ClientAgreementScreen.Text.AgreementText"),
                color = AppThemeParam.colors.textPrimary,
                style = AppThemeParam.typography.subhead
            )
            Spacer(modifier = Modifier.height(16.dp))
        }

        // This column sits outside the scroll container and is always visible.
        Column(modifier = Modifier.padding(horizontal = 16.dp)) {
            Spacer(modifier = Modifier.height(8.dp))
            // The visual state is fixed to DEFAULT; whether the box is checked comes only from
            // checkBoxType. maxLines of Int.MAX_VALUE lets the label wrap instead of being cut
            // off.
            CheckBox(
                uiState = CheckBoxStateUI(
                    text = buildAnnotatedString {
                        // A single append builds an AnnotatedString with no styling, which the
                        // checkbox expects in place of a plain String.
                        append(stringResource(R.string.client_agreement_label_check))
                    },
                    state = CheckBoxState.DEFAULT,
                    type = uiState.checkBoxType,
                    onClick = uiState.onClickCheckBox,
                    maxLines = Int.MAX_VALUE
                )
            )
            Spacer(modifier = Modifier.height(24.dp))
            // The button's state and click handler both come from uiState, so this screen has no
            // say over when submitting is allowed.
            Button(
                buttonStateUI = ButtonStateUI(
                    text = stringResource(R.string.submit),
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTagAndId("ClientAgreementScreen.Button.Submit"),
                    size = ButtonSize.XL,
                    style = ButtonStyle.FILL,
                    state = uiState.btnSubmitState,
                    onClick = uiState.onClickSubmit,
                )
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * Each preview builds the full screen with a real view model. Previews cover the ru and fa locales
 * (fa is right-to-left) and widths of 360 and 600 dp.
 */
@Composable
@Preview(name = "ru", group = "ClientAgreementScreen", locale = "ru")
@Preview(name = "fa", group = "ClientAgreementScreen", locale = "fa")
@Preview(name = "small ru", group = "ClientAgreementScreen", locale = "ru", widthDp = 360)
@Preview(name = "large ru", group = "ClientAgreementScreen", locale = "ru", widthDp = 600)
private fun TestClientAgreementScreen() {
    AppTheme {
        ClientAgreementScreen()
    }
}
