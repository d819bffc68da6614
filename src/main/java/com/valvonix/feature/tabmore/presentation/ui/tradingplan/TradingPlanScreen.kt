/*
 * Shows a form that takes a trading capital, a target profitability and a maximum risk, checks
 * each entry and lets the user run a trading-plan calculation only when all three pass. Each field
 * keeps its own local text state. Every accepted edit is copied into the matching view-model
 * value, checked by a view-model verification method, and recorded in a validity flag. The three
 * flags are then ANDed into canCalculate, which controls the button state. The button runs
 * calcTradingPlanParams, clears focus, and calls calculate only while canCalculate is true.
 */
package com.valvonix.feature.tabmore.presentation.ui.tradingplan

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.valvonix.uikit.design_system.view.button.Button
import com.valvonix.feature.common.presentation.ui.bottom_nav_bar.BottomNavBarOuterUiState
import com.valvonix.feature.common.presentation.ui.screen_container.ScreenContainer
import com.valvonix.feature.tabmore.R
import com.valvonix.feature.tabmore.core.ext.checkTextFieldDecimal
import com.valvonix.feature.tabmore.core.ext.checkTextFieldPercent
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.button.ButtonStateUI
import com.valvonix.uikit.design_system.view.button.ButtonStyle
import com.valvonix.uikit.design_system.view.input.Input
import com.valvonix.uikit.design_system.view.input.state.InputSize
import com.valvonix.uikit.design_system.view.input.state.InputUiState
import com.valvonix.uikit.design_system.view.nav_bar.NavBar
import com.valvonix.uikit.design_system.view.nav_bar.NavBarIconState
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleState

import kotlinx.coroutines.launch

@Composable
fun TradingPlanScreen() {
    val scope = rememberCoroutineScope()
    // remember keeps one TradingPlanScreenVM across recompositions, but a new one is created
    // whenever this composable leaves and re-enters the composition.
    val viewModel = remember { TradingPlanScreenVM() }
    // collectAsState starts from the given empty string and follows the view model's flow after
    // that, so the first composition always sees blank texts here.
    val capitalText by viewModel.capitalValue.collectAsState("")
    val profitabilityText by viewModel.profitabilityValue.collectAsState("")
    val maxRiskText by viewModel.maxRiskValue.collectAsState("")

    // remember has no keys, so these seeds are read only once, when the texts are still the empty
    // initial values; after that the flags change only inside the onValueChange callbacks below.
    val capitalValid = remember { mutableStateOf(capitalText.isNotBlank()) }
    val profitabilityValid = remember { mutableStateOf(profitabilityText.isNotBlank()) }
    val maxRiskValid = remember { mutableStateOf(maxRiskText.isNotBlank()) }
    // Starts false and is recomputed as capitalValid AND profitabilityValid AND maxRiskValid after
    // every accepted edit; for example, with valid capital and profitability but a blank risk
    // field it stays false.
    val canCalculate = remember { mutableStateOf(false) }

    // Used to hide the keyboard on the keyboard's Done action and before a calculation runs.
    val focusManager = LocalFocusManager.current

    ScreenContainer(
        backgroundColor = AppThemeParam.colors.backgroundPrimary,
        navigationBarColor = AppThemeParam.colors.backgroundPrimary,
        state = BottomNavBarOuterUiState(isVisible = false),
        onBack = { viewModel.clickBack() }
    ) {
        // imePadding comes before verticalScroll, so the scrollable area shrinks by the keyboard
        // height and lower fields can be scrolled into view while typing.
        Column(
            modifier = Modifier
                .imePadding()
                .fillMaxSize()
                .background(AppThemeParam.colors.backgroundPrimary)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            NavBar(
                iconState = NavBarIconState.Arrow {
                    // The arrow and the system back handler passed to ScreenContainer both lead to
                    // the same clickBack call.
                    viewModel.clickBack()
                },
                titleState = NavBarTitleState.Texts(
                    title = stringResource(R.string.trading_plan_view_title),
                    textAlign = TextAlign.Center
                ),
                content = {
                    IconButton(onClick = { viewModel.showTradingPlanInformation() }, enabled = true) {
                        // The icon sits inside an always-enabled IconButton that asks the view
                        // model to show information about the trading plan.
                        renderQuestionIcon()
                    }
                }
            )

            Text(
                text = stringResource(R.string.trading_plan_description),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                color = AppThemeParam.colors.textSecondary,
                textAlign = TextAlign.Start,
                style = AppThemeParam.typography.subhead
            )

            Text(
                text = stringResource(R.string.trading_plan_enter_data),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 5.dp),
                color = AppThemeParam.colors.textSecondary,
                textAlign = TextAlign.Start,
                style = AppThemeParam.typography.callout
            )

            // The field displays this local text, not capitalText from the view model, so the view
            // model receives values but never pushes text back into the field; it always starts
            // empty.
            var capitalTextFieldInput by remember { mutableStateOf("") }
            Input(
                uiState = InputUiState.InputText(
                    value = capitalTextFieldInput,
                    onValueChange = { newValue ->
                        newValue.checkTextFieldDecimal(20) {
                            // Edits reach state only through the block given to
                            // checkTextFieldDecimal(20); if the block is not invoked, the field
                            // keeps its previous text.
                            capitalTextFieldInput = it
                            viewModel.capitalValue.value = it
                            // A field counts as valid only when it is non-blank and
                            // checkVerificationCapital returns null. A non-null result is a string
                            // resource id, which is shown below as supportingText.
                            capitalValid.value = capitalTextFieldInput.isNotBlank() && viewModel.checkVerificationCapital(it) == null
                            // The own flag is updated on the line above, so this AND already sees
                            // the new value; the other two flags keep whatever their last edits
                            // set.
                            canCalculate.value = capitalValid.value && profitabilityValid.value && maxRiskValid.value
                        }
                    },
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                    label = stringResource(R.string.trading_plan_trading_capital_lable),
                    isError = viewModel.checkVerificationCapital(capitalTextFieldInput) != null,
                    supportingText = viewModel.checkVerificationCapital(capitalTextFieldInput)?.let { stringResource(it) },
                    size = InputSize.XL,
                    onFocusChange = { viewModel.onFocusChangedCapitalValue(it) },
                    keyboardActions = KeyboardActions(
                        onDone = {
                            focusManager.clearFocus()
                        }
                    ),
                    keyboardOptions = KeyboardOptions.Default.copy(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Next
                    )
                )
            )

            // The gap here is smaller than before the risk field, because the profitability field
            // is followed by its own caption.
            Spacer(Modifier.height(8.dp))

            // This field works like the capital field, except that its value goes to
            // profitabilityValue and is checked by checkVerificationProfitability.
            var profitabilityTextFieldInput by remember { mutableStateOf("") }
            Input(
                uiState = InputUiState.InputText(
                    value = profitabilityTextFieldInput,
                    onValueChange = { newValue ->
                        newValue.checkTextFieldDecimal(20) {
                            profitabilityTextFieldInput = it
                            viewModel.profitabilityValue.value = it
                            // A blank entry makes the flag false even when the verification
                            // returns null, so a field the user has cleared blocks the
                            // calculation.
                            profitabilityValid.value = profitabilityTextFieldInput.isNotBlank() && viewModel.checkVerificationProfitability(it) == null
                            canCalculate.value = capitalValid.value && profitabilityValid.value && maxRiskValid.value
                        }
                    },
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                    label = stringResource(R.string.trading_plan_target_profitability_lable),
                    isError = viewModel.checkVerificationProfitability(profitabilityTextFieldInput) != null,
                    supportingText = viewModel.checkVerificationProfitability(profitabilityTextFieldInput)?.let { stringResource(it) },
                    size = InputSize.XL,
                    onFocusChange = { viewModel.onFocusChangedProfitabilityValue(it) },
                    keyboardActions = KeyboardActions(
                        onDone = {
                            focusManager.clearFocus()
                        }
                    ),
                    keyboardOptions = KeyboardOptions.Default.copy(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Next
                    )
                )
            )

            // The 32dp horizontal padding indents this caption further than the field above it,
            // which uses 16dp.
            Text(
                text = stringResource(R.string.trading_plan_target_profitability_descr),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp),
                color = AppThemeParam.colors.textSecondary,
                textAlign = TextAlign.Start,
                style = AppThemeParam.typography.caption1
            )

            Spacer(Modifier.height(16.dp))

            // Unlike the two fields above, this one is filtered by checkTextFieldPercent, which
            // takes no length argument, and is checked by checkVerificationPercent.
            var maxRiskTextFieldInput by remember { mutableStateOf("") }
            Input(
                uiState = InputUiState.InputText(
                    value = maxRiskTextFieldInput,
                    onValueChange = { newValue ->
                        newValue.checkTextFieldPercent {
                            // The same update order applies here: local text first, then the
                            // view-model value, then the validity flag, and finally canCalculate.
                            maxRiskTextFieldInput = it
                            viewModel.maxRiskValue.value = it
                            // The error shown in isError and supportingText is recomputed on every
                            // recomposition from the local text, so an error message appears as
                            // soon as invalid text is accepted.
                            maxRiskValid.value = maxRiskTextFieldInput.isNotBlank() && viewModel.checkVerificationPercent(it) == null
                            canCalculate.value = capitalValid.value && profitabilityValid.value && maxRiskValid.value
                        }
                    },
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                    label = stringResource(R.string.trading_plan_risk_lable),
                    isError = viewModel.checkVerificationPercent(maxRiskTextFieldInput) != null,
                    supportingText = viewModel.checkVerificationPercent(maxRiskTextFieldInput)?.let { stringResource(it) },
                    size = InputSize.XL,
                    onFocusChange = { viewModel.onFocusChangedRiskValue(it) },
                    keyboardActions = KeyboardActions(
                        onDone = {
                            focusManager.clearFocus()
                        }
                    ),
                    keyboardOptions = KeyboardOptions.Default.copy(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Done
                    )
                )
            )

            // This caption, like the profitability one, is not linked to the field state and stays
            // visible whether or not the field shows an error.
            Text(
                text = stringResource(R.string.trading_plan_risk_descr),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp),
                color = AppThemeParam.colors.textSecondary,
                textAlign = TextAlign.Start,
                style = AppThemeParam.typography.caption1
            )

            // The 36dp spacer separates the calculate button from the last caption.
            Spacer(Modifier.height(36.dp))

            // The button's state comes from canCalculate.value. Reading it during composition
            // makes the button recompose between DEFAULT and DISABLE whenever a field edit changes
            // the flag.
            Button(
                buttonStateUI = ButtonStateUI(
                    text = stringResource(R.string.trading_plan_calc_btn),
                    onClick = {
                        scope.launch {
                            // calcTradingPlanParams runs on every click, before the focus is
                            // cleared and before canCalculate is checked; only calculate depends
                            // on all three fields being valid.
                            viewModel.calcTradingPlanParams()
                            focusManager.clearFocus()
                            if (canCalculate.value)
                                // canCalculate is read again inside the coroutine, so calculate
                                // uses the flag's value when the coroutine runs, not its value
                                // when the button was drawn.
                                viewModel.calculate()
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    size = ButtonSize.XL,
                    style = ButtonStyle.FILL,
                    state = if (canCalculate.value) ButtonState.DEFAULT else ButtonState.DISABLE
                )
            )
        }
    }
}
