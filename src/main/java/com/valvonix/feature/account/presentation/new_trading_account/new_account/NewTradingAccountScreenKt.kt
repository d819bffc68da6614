/*
 * Draws the form for opening a new trading account and passes every user action to
 * NewTradingAccountScreenVM, which owns all the state. The screen builds the view model once,
 * collects its uiState flow and redraws from it. It shows four pickers, an optional risk-strategy
 * picker, an optional order-execution picker, a create button and a summary card. Each picker only
 * calls a show method on the view model, so the actual choice is made elsewhere and comes back
 * through uiState. While uiState.isLoading is true, scrolling is turned off and a dimmed overlay
 * with a spinner blocks every touch. A small holder object also keeps a reusable lambda that draws
 * a question-mark icon.
 */
package com.valvonix.feature.account.presentation.new_trading_account.new_account

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.valvonix.feature.account.R
import com.valvonix.uikit.design_system.theme.AppThemeParam
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import com.valvonix.domain.deep_links.interactor.AccountCurrency
import com.valvonix.domain.deep_links.interactor.AccountType
import com.valvonix.domain.deep_links.interactor.MtPlatform
import com.valvonix.uikit.design_system.view.button.Button
import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.button.ButtonStateUI
import com.valvonix.uikit.design_system.view.button.ButtonStyle
import com.valvonix.uikit.design_system.view.card.Card
import com.valvonix.uikit.design_system.view.card.CardUiState
import com.valvonix.uikit.design_system.view.nav_bar.NavBar
import com.valvonix.uikit.design_system.view.nav_bar.NavBarIconState
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleState
import com.valvonix.uikit.design_system.view.select.Select
import com.valvonix.uikit.design_system.view.select.SelectSize
import com.valvonix.uikit.design_system.view.select.SelectState
import com.valvonix.uikit.design_system.view.select.SelectType
import com.valvonix.uikit.design_system.view.select.SelectUiState
import com.valvonix.uikit.design_system.view.spinner.Spinner
import com.valvonix.uikit.design_system.view.spinner.SpinnerSize
import com.valvonix.uikit.design_system.view.spinner.SpinnerStateUI
import com.valvonix.uikit.design_system.view.spinner.SpinnerType
import com.valvonix.uikit.utils.testTagAndId
import com.google.accompanist.systemuicontroller.rememberSystemUiController

object NewTradingAccountScreenKt {
    /**
     * Held in an object, so every read returns the same lambda instance rather than a new one at
     * each call site.
     */
    internal val lambda: @Composable () -> Unit = { drawQuestionIcon() }
}

/**
 * Draws a 16 dp question-mark icon and reads its tertiary tint from the current theme; it takes no
 * parameters.
 */
@Composable
internal fun drawQuestionIcon() {
    Icon(
        painter = painterResource(R.drawable.ic_ds_question),
        contentDescription = "",
        modifier = Modifier.size(16.dp),
        tint = AppThemeParam.colors.iconsTertiary,
    )
}

/**
 * All five arguments are nullable and only seed the view model on first composition; the screen
 * never reads them again after that.
 */
@Composable
fun NewTradingAccountScreen(
    platform: MtPlatform?,
    type: AccountType?,
    currency: AccountCurrency?,
    leverage: Int?,
    isMassive: Boolean?,
) {
    // This scope is tied to the composable and is cancelled when the screen leaves composition, so
    // any coroutine the view model launches in it stops at that point too.
    val coroutineScope = rememberCoroutineScope()
    // remember has no keys, so the view model is built once and later changes to platform, type,
    // currency, leverage or isMassive never reach it. It is also rebuilt if the composition is
    // recreated, for example on an activity configuration change.
    val vm = remember {
        NewTradingAccountScreenVM(coroutineScope, platform, type, currency, leverage, isMassive)
    }
    // Reading .value here subscribes this composable, so each new uiState emission recomposes the
    // whole screen.
    val uiState = vm.uiState.collectAsState().value
    val systemUiController = rememberSystemUiController()
    // This runs on every recomposition, so the system bar color and icon shade always follow the
    // latest uiState.
    systemUiController.setSystemBarsColor(
        color = uiState.systemBarsColor(),
        darkIcons = uiState.systemBarsIconColor
    )
    // Zero content insets stop the Scaffold from padding for the system bars itself. The Box below
    // applies that padding once through systemBarsPadding, and imePadding keeps the content above
    // the keyboard.
    Scaffold(
        modifier = Modifier.imePadding(),
        containerColor = AppThemeParam.colors.backgroundPrimary,
        contentWindowInsets = WindowInsets(0, 0, 0, 0)
    ) { padding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .consumeWindowInsets(padding)
                .systemBarsPadding()
                .testTagAndId("NewTradingAccountScreen"),
            contentAlignment = Alignment.TopStart
        ) {
            // The outer column keeps the NavBar fixed at the top while only the inner column
            // scrolls.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The back arrow only calls clickBack; the view model decides what happens next.
                NavBar(
                    iconState = NavBarIconState.Arrow(onClick = vm::clickBack),
                    titleState = NavBarTitleState.Texts(
                        title = stringResource(id = R.string.new_account_create)
                    )
                )
                // Scrolling is disabled while loading so the form stays still under the overlay.
                // The 16 dp horizontal padding applies to every child below.
                Column(
                    modifier = Modifier
                        .verticalScroll(
                            state = rememberScrollState(),
                            enabled = !uiState.isLoading
                        )
                        .padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(modifier = Modifier.size(16.dp))
                    // Each picker shows the current choice, or empty text when that field is null.
                    // A tap only asks the view model to open the matching chooser, and the new
                    // value arrives later through uiState.
                    Select(
                        state = SelectUiState(
                            state = SelectState.Empty,
                            type = SelectType.FilledLabel(
                                label = stringResource(id = R.string.platform),
                                text = uiState.platform?.name.orEmpty()
                            ),
                            size = SelectSize.XL,
                            clickListener = vm::showChangePlatform
                        )
                    )
                    Spacer(modifier = Modifier.size(24.dp))
                    Select(
                        state = SelectUiState(
                            state = SelectState.Empty,
                            type = SelectType.FilledLabel(
                                label = stringResource(id = R.string.new_account_type),
                                text = uiState.accountType?.name.orEmpty()
                            ),
                            size = SelectSize.XL,
                            clickListener = vm::showChangeAccountType
                        )
                    )
                    Spacer(modifier = Modifier.size(24.dp))
                    Select(
                        state = SelectUiState(
                            state = SelectState.Empty,
                            type = SelectType.FilledLabel(
                                label = stringResource(id = R.string.new_account_currency),
                                text = uiState.currency?.name.orEmpty()
                            ),
                            size = SelectSize.XL,
                            clickListener = vm::showChangeCurrency
                        )
                    )
                    Spacer(modifier = Modifier.size(24.dp))
                    Select(
                        state = SelectUiState(
                            state = SelectState.Empty,
                            type = SelectType.FilledLabel(
                                label = stringResource(id = R.string.new_account_leverage),
                                text = uiState.leverage?.name.orEmpty()
                            ),
                            size = SelectSize.XL,
                            clickListener = vm::showChangeLeverage
                        )
                    )
                    Spacer(modifier = Modifier.size(24.dp))
                    // The risk-strategy block appears only when the view model sets
                    // riskStrategyVisible. When it is hidden, its label row and picker are both
                    // dropped, and the 24 dp spacer after leverage stays.
                    if (uiState.riskStrategyVisible) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Weight 1f makes the label take all the free width, which pushes the
                            // help button to the end of the row.
                            Text(
                                modifier = Modifier.weight(1f),
                                text = stringResource(id = R.string.position_accounting),
                                color = AppThemeParam.colors.textSecondary,
                                style = AppThemeParam.typography.footnote
                            )
                            Spacer(modifier = Modifier.height(8.dp))
                            // The 32 dp button gives a larger touch target than the 16 dp icon
                            // inside it, and a tap opens the risk-strategy info bottom sheet.
                            IconButton(
                                modifier = Modifier.size(32.dp),
                                onClick = vm::showRiskStrategyInfoBottomSheet
                            ) {
                                Icon(
                                    modifier = Modifier.size(16.dp),
                                    painter = painterResource(R.drawable.ic_question_circle),
                                    contentDescription = null,
                                    tint = AppThemeParam.colors.iconsSecondary
                                )
                            }
                        }
                        Spacer(modifier = Modifier.size(2.dp))
                        // Unlike the other pickers, this one takes its state from
                        // uiState.stateRiskStrategy and uses the label-free Filled type, because
                        // the row above serves as its label.
                        Select(
                            state = SelectUiState(
                                state = uiState.stateRiskStrategy,
                                type = SelectType.Filled(
                                    text = uiState.riskStrategy?.name.orEmpty()
                                ),
                                size = SelectSize.XL,
                                clickListener = vm::showChangeRiskStrategy
                            )
                        )
                    }
                    // The spacer sits inside the condition, so no extra 24 dp gap remains when
                    // order execution is hidden.
                    if (uiState.isVisibleTypeExecution) {
                        Spacer(modifier = Modifier.size(24.dp))
                        Select(
                            state = SelectUiState(
                                state = SelectState.Empty,
                                type = SelectType.FilledLabel(
                                    label = stringResource(id = R.string.order_execution),
                                    text = uiState.typeExecution?.name.orEmpty()
                                ),
                                size = SelectSize.XL,
                                clickListener = vm::showChangeTypeExecution
                            )
                        )
                    }
                    Spacer(modifier = Modifier.height(32.dp))
                    // The button state is fixed at DEFAULT. Repeat taps are blocked only by the
                    // loading overlay, and only while isLoading is true.
                    Button(
                        buttonStateUI = ButtonStateUI(
                            text = stringResource(id = R.string.new_account_create),
                            modifier = Modifier.fillMaxWidth(),
                            size = ButtonSize.XL,
                            style = ButtonStyle.FILL,
                            state = ButtonState.DEFAULT,
                            onClick = vm::createTradingAccount
                        )
                    )
                    Spacer(modifier = Modifier.size(40.dp))
                    // The summary card repeats the chosen values as read-only label and value rows
                    // with no click handlers.
                    Card(
                        uiState = CardUiState(
                            backgroundColor = AppThemeParam.colors.backgroundPrimaryElevated
                        ) {
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(16.dp),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                Text(
                                    text = stringResource(R.string.account_params_title),
                                    color = AppThemeParam.colors.textPrimary,
                                    style = AppThemeParam.typography.calloutSemiBold
                                )
                                Spacer(modifier = Modifier.height(12.dp))
                                // In each row a weighted spacer pushes the value to the right
                                // edge, so every label sits at the start and every value at the
                                // end.
                                Row(
                                    modifier = Modifier.padding(vertical = 7.dp),
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Text(
                                        text = stringResource(R.string.account_param_platform_title),
                                        color = AppThemeParam.colors.textSecondary,
                                        style = AppThemeParam.typography.footnote
                                    )
                                    Spacer(modifier = Modifier.weight(1f))
                                    Text(
                                        text = uiState.platform?.name.orEmpty(),
                                        color = AppThemeParam.colors.textPrimary,
                                        style = AppThemeParam.typography.footnote
                                    )
                                }
                                Spacer(modifier = Modifier.size(4.dp))
                                Row(
                                    modifier = Modifier.padding(vertical = 7.dp),
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Text(
                                        text = stringResource(R.string.account_param_order_type_title),
                                        color = AppThemeParam.colors.textSecondary,
                                        style = AppThemeParam.typography.footnote
                                    )
                                    Spacer(modifier = Modifier.weight(1f))
                                    // This row is shown even when the order-execution picker is
                                    // hidden, so it is empty whenever typeExecution is null.
                                    Text(
                                        text = uiState.typeExecution?.name.orEmpty(),
                                        color = AppThemeParam.colors.textPrimary,
                                        style = AppThemeParam.typography.footnote
                                    )
                                }
                                Spacer(modifier = Modifier.size(4.dp))
                                Row(
                                    modifier = Modifier.padding(vertical = 7.dp),
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Text(
                                        text = stringResource(R.string.account_param_spread_title),
                                        color = AppThemeParam.colors.textSecondary,
                                        style = AppThemeParam.typography.footnote
                                    )
                                    Spacer(modifier = Modifier.weight(1f))
                                    // Spread and initial deposit come from uiState as ready-made
                                    // strings, and no formatting is done here.
                                    Text(
                                        text = uiState.spreadText,
                                        color = AppThemeParam.colors.textPrimary,
                                        style = AppThemeParam.typography.footnote
                                    )
                                }
                                Spacer(modifier = Modifier.size(4.dp))
                                Row(
                                    modifier = Modifier.padding(vertical = 7.dp),
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Text(
                                        text = stringResource(R.string.account_param_initial_deposit_title),
                                        color = AppThemeParam.colors.textSecondary,
                                        style = AppThemeParam.typography.footnote
                                    )
                                    Spacer(modifier = Modifier.weight(1f))
                                    Text(
                                        text = uiState.initialDepositText,
                                        color = AppThemeParam.colors.textPrimary,
                                        style = AppThemeParam.typography.footnote
                                    )
                                }
                                Spacer(modifier = Modifier.size(4.dp))
                            }
                        }
                    )
                    Spacer(modifier = Modifier.size(65.dp))
                }
            }
            // The overlay is drawn after the column inside the same Box, so it lies on top of the
            // whole form, including the NavBar.
            if (uiState.isLoading) {
                // Overlay that swallows all touches while loading
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .pointerInput(key1 = Unit) {
                            // Keyed on Unit, this handler starts once and is not restarted on
                            // recomposition. It ends when the overlay leaves composition and its
                            // coroutine is cancelled.
                            awaitPointerEventScope {
                                while (true) {
                                    val event = awaitPointerEvent()
                                    // Consuming every change of every event keeps taps, drags and
                                    // scrolls from reaching the form beneath. The loop never exits
                                    // on its own.
                                    event.changes.forEach { it.consume() }
                                }
                            }
                        }
                        .background(color = AppThemeParam.colors.transparentGray30),
                    contentAlignment = Alignment.Center
                ) {
                    // The Box's center contentAlignment places the spinner in the middle of the
                    // dimmed overlay.
                    Spinner(
                        spinnerStateUI = SpinnerStateUI(
                            size = SpinnerSize.XXXL,
                            type = SpinnerType.BUTTON_FILL
                        )
                    )
                }
            }
        }
    }
}
