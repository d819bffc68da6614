/*
 * Builds a trading-plan calculator screen in Jetpack Compose with three numeric inputs (capital,
 * target profitability and maximum risk), a calculate button, and a modal bottom sheet that shows
 * either computed results or a help text. Each text field passes its input through a filter, then
 * into a setter on TradingPlanViewVm, and the field displays the value observed back from the view
 * model's LiveData. Every accepted edit re-runs the three validators to decide whether the button
 * is enabled. Pressing the button asks the view model to calculate, then opens the result sheet,
 * which observes the view model's output LiveData. The sheet to show is held in a remembered state
 * owned by Scaffold and must be set before the sheet is revealed.
 */
package com.valvonix.feature.tabmore.ca.view.more.tradingplan

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valvonix.feature.common.presentation.ui.StyledBottomSheet
import com.valvonix.feature.tabmore.R
import com.valvonix.feature.tabmore.ca.view.ui.StyledTextField
import com.valvonix.feature.tabmore.util.ext.checkTextFieldDecimal
import com.valvonix.feature.tabmore.util.ext.checkTextFieldPercent
import com.valvonix.resource.ui.theme.appBlack
import com.valvonix.resource.ui.theme.appBlack2
import com.valvonix.resource.ui.theme.appBlack3
import com.valvonix.resource.ui.theme.appGray4
import com.valvonix.resource.ui.theme.appGray7
import com.valvonix.resource.ui.theme.appWhite
import com.valvonix.resource.ui.theme.backgroundTabMore
import com.valvonix.uikit.old.fontSfPro
import com.valvonix.uikit.view.StyledButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Owns the bottom sheet state, the coroutine scope and the currently selected sheet screen, and
 * hands these to the top bar, the content and the sheet layout. All sheet animations run in the
 * scope remembered here, so they are tied to this composition.
 */
@ExperimentalAnimationApi
@ExperimentalFoundationApi
@ExperimentalMaterialApi
@ExperimentalComposeUiApi
@Composable
fun Scaffold(vm: TradingPlanViewVm, onNavigate: (Int) -> Unit) {
    // The sheet starts hidden and appears only after openSheet, or after the top bar changes this
    // state.
    val bottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden
    )
    val scaffoldState: ScaffoldState = rememberScaffoldState()
    val coroutineScope = rememberCoroutineScope()
    // Starts as Empty so the sheet has placeholder content before any screen is chosen.
    val currentBottomSheet = remember { mutableStateOf<BottomSheetScreen>(BottomSheetScreen.Empty)}

    // Hiding is a suspend animation, so it runs in the remembered scope; the selected screen is
    // left unchanged, so the old content stays in place while the sheet slides away.
    fun closeSheet() = coroutineScope.launch {
        bottomSheetState.hide()
    }
    // Assigning the screen before showing the sheet makes sheetContent recompose with the new
    // screen, so the sheet never animates in with the previous screen's content.
    fun openSheet(sheet: BottomSheetScreen) {
        coroutineScope.launch {
            currentBottomSheet.value = sheet
            // The action sheet is opened fully expanded
            if(sheet is BottomSheetScreen.Action) {
                bottomSheetState.animateTo(ModalBottomSheetValue.Expanded)
            } else {
                bottomSheetState.show()
            }
        }
    }

    // The top corners are rounded and the sheet background is transparent, so the look of the
    // sheet comes from the content composables below.
    ModalBottomSheetLayout(
        sheetContent = {
            BottomSheetLayout(
                currentBottomSheet.value,
                ::closeSheet
            )
        },
        sheetState = bottomSheetState,
        sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        sheetBackgroundColor = Color.Transparent,
    ) {
        // This function has no topBar or scaffoldState parameters, so this named-argument call
        // resolves to the imported Material Scaffold rather than recursing into itself.
        Scaffold(
            topBar = {
                TopBar(onNavigate, coroutineScope, bottomSheetState, currentBottomSheet)
            },
            scaffoldState = scaffoldState,
            backgroundColor = backgroundTabMore,
            content = { paddingValues ->
                ViewContent(paddingValues, coroutineScope, vm) { sheet -> openSheet(sheet) }
            },
        )
    }
}

/**
 * Lays out the scrollable form and keeps the enabled flag of the calculate button in step with the
 * validity of all three fields. The flag changes only inside the fields' onValueChange callbacks,
 * never on recomposition alone.
 */
@ExperimentalAnimationApi
@ExperimentalFoundationApi
@ExperimentalMaterialApi
@ExperimentalComposeUiApi
@Composable
fun ViewContent(
    paddingValues: PaddingValues,
    scope: CoroutineScope,
    vm: TradingPlanViewVm,
    openSheet: (sheet: BottomSheetScreen) -> Unit
) {
    Column (
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 0.dp)
    ) {
        val context = LocalContext.current
        // Each LiveData is observed with an empty string as the initial value, and the field shows
        // whatever the view model last stored.
        val capitalValue by vm.capitalValue.observeAsState("")
        val profitabilityValue by vm.profitabilityValue.observeAsState("")
        val riskValue by vm.maxRiskValue.observeAsState("")
        // These remember blocks have no keys, so each flag is seeded from the observed value only
        // at first composition and afterwards changes only when its own field is edited.
        val capitalNotEmptyState = remember { mutableStateOf(capitalValue.isNullOrBlank().not()) }
        val profitabilityNotEmptyState = remember { mutableStateOf(profitabilityValue.isNullOrBlank().not()) }
        val riskNotEmptyState = remember { mutableStateOf(riskValue.isNullOrBlank().not()) }
        // Starts disabled even if the view model already holds valid values, so the button enables
        // only after the user edits one of the fields.
        val calcBtnEnabledState = remember { mutableStateOf(false) }
        val focusManager = LocalFocusManager.current
        val capitalFocusRequester = remember { FocusRequester() }
        val profitabilityFocusRequester = remember { FocusRequester() }
        val riskFocusRequester = remember { FocusRequester() }
        // A new ResultCalc is created on every recomposition, carrying the view model and scope
        // that BottomSheetLayout later unpacks to build the result sheet.
        val calcBtnFunction = BottomSheetScreen.ResultCalc(vm, scope)

        Text(
            text = stringResource(R.string.trading_plan_enter_data),
            modifier = Modifier.fillMaxWidth(),
            color = appBlack,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = fontSfPro,
            textAlign = TextAlign.Start
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Capital field: the Next action moves focus to the profitability field. The error text is
        // the localized message for checkVerificationCapital's resource id, or an empty string
        // when there is no error.
        StyledTextField(
            value = capitalValue,
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(capitalFocusRequester),
            placeholder = "200",
            lable = stringResource(R.string.trading_plan_trading_capital_lable),
            errorText = { checkVerificationCapital(it).errorTextResId?.let { id -> context.getString(id) } ?: "" },
            suffixText = capitalFieldSuffix,
            keyboardActions = KeyboardActions(
                onNext = { profitabilityFocusRequester.requestFocus() }
            ),
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Next
            ),
            onValueChange = { newValue ->
                checkTextFieldDecimal(newValue, 20) { currentValue ->
                    vm.setCapitalValue(currentValue)
                    // Holds the error resource id for the new text, or null when the text is valid
                    // or blank.
                    val value = checkVerificationCapital(currentValue).errorTextResId
                    // Blank input passes validation, so emptiness has to be tracked separately in
                    // this flag, which the other two fields read.
                    capitalNotEmptyState.value = currentValue.isNotEmpty()
                    // The field being edited is validated here, and the other two fields must be
                    // non-empty and pass their own validation.
                    calcBtnEnabledState.value = when {
                        value != null -> false
                        currentValue.isEmpty() -> false
                        profitabilityNotEmptyState.value.not() -> false
                        riskNotEmptyState.value.not() -> false
                        // The other fields' values come from this composition's observed state.
                        // For example, capital "500" with profitability "0" stops here because the
                        // profitability check rejects values that are not above zero.
                        checkVerificationProfitability(profitabilityValue.orEmpty()).errorTextResId != null -> false
                        checkVerificationPercent(riskValue.orEmpty()).errorTextResId != null -> false
                        else -> true
                    }
                }
            }
        )
        Spacer(modifier = Modifier.height(24.dp))
        // Profitability field: the Next action moves focus to the risk field. Its enabled-button
        // rule mirrors the capital field's rule, with this field validated first.
        StyledTextField(
            value = profitabilityValue,
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(profitabilityFocusRequester),
            placeholder = "1000",
            lable = stringResource(R.string.trading_plan_target_profitability_lable),
            errorText = { checkVerificationProfitability(it).errorTextResId?.let { id -> context.getString(id) } ?: "" },
            suffixText = profitabilityFieldSuffix,
            keyboardActions = KeyboardActions(
                onNext = { riskFocusRequester.requestFocus() }
            ),
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Next
            ),
            onValueChange = { newValue ->
                checkTextFieldDecimal(newValue,20) { currentValue ->
                    vm.setProfitabilityValue(currentValue)
                    // Gets the error resource id for the new profitability text, using the same
                    // null-means-valid convention as the capital field.
                    val value = checkVerificationProfitability(currentValue).errorTextResId
                    profitabilityNotEmptyState.value = currentValue.isNotEmpty()
                    // Same rule as for capital: this field must be valid and non-empty, the other
                    // two flags must be set, and the other two stored values must pass their own
                    // checks.
                    calcBtnEnabledState.value = when {
                        value != null -> false
                        currentValue.isEmpty() -> false
                        riskNotEmptyState.value.not() -> false
                        capitalNotEmptyState.value.not() -> false
                        checkVerificationPercent(riskValue.orEmpty()).errorTextResId != null -> false
                        checkVerificationCapital(capitalValue.orEmpty()).errorTextResId != null -> false
                        else -> true
                    }
                }
            }
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = stringResource(R.string.trading_plan_target_profitability_descr),
            modifier = Modifier.fillMaxWidth(),
            color = appGray4,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = fontSfPro,
            letterSpacing = 0.11.sp,
            textAlign = TextAlign.Start,
            lineHeight = 16.sp
        )
        Spacer(modifier = Modifier.height(24.dp))
        // Risk field: the Done action clears focus instead of moving to another field. Its input
        // goes through the percent filter rather than the decimal one.
        StyledTextField(
            value = riskValue,
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(riskFocusRequester),
            placeholder = "20",
            lable = stringResource(R.string.trading_plan_risk_lable),
            errorText = { checkVerificationPercent(it).errorTextResId?.let { id -> context.getString(id) } ?: "" },
            suffixText = riskFieldSuffix,
            keyboardActions = KeyboardActions(
                onDone = { focusManager.clearFocus() }
            ),
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            onValueChange = { newValue ->
                checkTextFieldPercent(newValue) { currentValue ->
                    vm.setMaxRiskValue(currentValue)
                    // Validates the risk text as a percentage. A null resource id means the value
                    // is accepted or blank.
                    val value = checkVerificationPercent(currentValue).errorTextResId
                    riskNotEmptyState.value = currentValue.isNotEmpty()
                    calcBtnEnabledState.value = when {
                        value != null -> false
                        currentValue.isEmpty() -> false
                        capitalNotEmptyState.value.not() -> false
                        profitabilityNotEmptyState.value.not() -> false
                        checkVerificationCapital(capitalValue.orEmpty()).errorTextResId != null -> false
                        checkVerificationProfitability(profitabilityValue.orEmpty()).errorTextResId != null -> false
                        else -> true
                    }
                }
            }
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = stringResource(R.string.trading_plan_risk_descr),
            modifier = Modifier.fillMaxWidth(),
            color = appGray4,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = fontSfPro,
            letterSpacing = 0.11.sp,
            textAlign = TextAlign.Start,
            lineHeight = 16.sp
        )
        Spacer(modifier = Modifier.height(24.dp))
        // The button's appearance follows the enabled flag. buttonCalc checks the same flag again
        // before opening the sheet.
        StyledButton(
            lable = stringResource(R.string.trading_plan_calc_btn),
            onClick = { buttonCalc(scope, vm, focusManager, openSheet, calcBtnFunction, calcBtnEnabledState) },
            active = calcBtnEnabledState.value
        )
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * Chooses the sheet content from the selected screen. ResultCalc carries its own view model and
 * scope, so the result sheet needs nothing from the caller except closeSheet.
 */
@ExperimentalMaterialApi
@Composable
fun BottomSheetLayout(
    bottomSheetScreen: BottomSheetScreen,
    closeSheet: () -> Unit
) {
    when (bottomSheetScreen) {
        // A 1.dp empty text gives the sheet content a measurable height while no screen is
        // selected.
        BottomSheetScreen.Empty -> Text("", modifier = Modifier.height(1.dp))
        is BottomSheetScreen.ResultCalc -> BottomSheetResultCalc(bottomSheetScreen.vm, bottomSheetScreen.scope, closeSheet)
        BottomSheetScreen.Action -> BottomSheetAction(closeSheet)
        else -> {}
    }
}

/**
 * Shows the computed plan values. The scroll state is created outside StyledBottomSheet so the
 * close button can reset it.
 */
@ExperimentalMaterialApi
@Composable
fun BottomSheetResultCalc(
    vm: TradingPlanViewVm,
    scope: CoroutineScope,
    closeSheet: () -> Unit
) {
    val scrollState = rememberScrollState()
    StyledBottomSheet(scrollState) {
        // Each output is shown as an empty string until the view model publishes a value, so the
        // sheet can render before the calculation result arrives.
        val maxVolumeValue by vm.maxVolume.observeAsState("")
        val maxRiskPerDealValue by vm.maxRiskPerDeal.observeAsState("")
        val avgPriceChangeValue by vm.avgPriceChange.observeAsState("")
        val slLevelValue by vm.stopLossLevel.observeAsState("")
        val tpLevelValue by vm.takeProfitLevel.observeAsState("")
        val potentialProfitValue by vm.potentialProfit.observeAsState("")
        val dealsCountValue by vm.dealsCount.observeAsState("")
        CalcParamsTitleText(stringResource(R.string.trading_plan_base_params_title))
        CalcParamValueText(stringResource(R.string.trading_plan_max_volume_param), maxVolumeValue)
        CalcParamValueText(stringResource(R.string.trading_plan_stop_loss_level_param), slLevelValue)
        CalcParamValueText(stringResource(R.string.trading_plan_take_profit_level_param), tpLevelValue)
        CalcParamValueText(stringResource(R.string.trading_plan_max_risk_param), maxRiskPerDealValue)
        CalcParamValueText(stringResource(R.string.trading_plan_potential_profit_param), potentialProfitValue)
        CalcParamsTitleText(stringResource(R.string.trading_plan_extra_params_title))
        CalcParamValueText(stringResource(R.string.trading_plan_avg_price_change_param), avgPriceChangeValue)
        CalcParamValueText(stringResource(R.string.trading_plan_deal_count_param), dealsCountValue)
        Spacer(modifier = Modifier.height(31.dp))
        // Closing also scrolls the content back to the top in the same scope, so the next opening
        // starts at the first parameter.
        StyledButton(
            lable = stringResource(R.string.trading_plan_btn_close),
            onClick = {
                closeSheet()
                scope.launch { scrollState.scrollTo(0) }
            }
        )
    }
}
/**
 * Help sheet with a title, an answer text and a close button. It is opened fully expanded by
 * openSheet.
 */
@ExperimentalMaterialApi
@Composable
fun BottomSheetAction(closeSheet: () -> Unit) {
    StyledBottomSheet {
        CalcParamsTitleText(stringResource(R.string.trading_plan_question_title))
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.trading_plan_question_answer),
            modifier = Modifier.fillMaxWidth(),
            color = appBlack3,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = fontSfPro,
            textAlign = TextAlign.Start,
            lineHeight = 24.sp
        )
        Spacer(modifier = Modifier.height(32.dp))
        // The button is always active, and it only closes the sheet.
        StyledButton(
            lable = stringResource(R.string.trading_bottom_sheet_question_btn),
            onClick = closeSheet,
            active = true,
            buttonColor = appWhite,
            borderColor = appWhite,
            disabledTextColor = appBlack3,
            enabledTextColor = appGray7,
            disabledBgColor = appGray7
        )
    }
}

/**
 * Section heading with 31.dp of space above it, used between the groups of result parameters.
 */
@Composable
fun CalcParamsTitleText(title: String) {
    Column {
        Spacer(modifier = Modifier.height(31.dp))
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            color = appBlack,
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = fontSfPro,
            letterSpacing = 0.63.sp,
            textAlign = TextAlign.Start,
            lineHeight = 24.sp
        )
    }
}

/**
 * Renders a label above its value, with 20.dp of space before the label and 5.dp after the value,
 * so consecutive rows are spaced evenly.
 */
@Composable
fun CalcParamValueText(label: String, value: String) {
    Column {
        Spacer(modifier = Modifier.height(20.dp))
        Text(
            text = label,
            modifier = Modifier.fillMaxWidth(),
            color = appBlack2,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = fontSfPro,
            textAlign = TextAlign.Start,
            lineHeight = 14.32.sp
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = value,
            modifier = Modifier.fillMaxWidth(),
            color = appBlack2,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = fontSfPro,
            textAlign = TextAlign.Start,
            lineHeight = 24.sp
        )
        Spacer(modifier = Modifier.height(5.dp))
    }
}

/**
 * Blank input is reported as valid, because emptiness is handled by the not-empty flags. A comma
 * decimal separator is accepted: "150,5" becomes 150.5 and yields ErrorValueLess200.
 */
private fun checkVerificationCapital(s: String): TextFieldValueError {
    return when {
        s.isBlank() -> TextFieldValueError.NotError
        else -> {
            try {
                s.replace(',', '.').toDouble().let {
                    when {
                        // The lower bound is inclusive: "200" is valid and "199.99" is not.
                        it >= 200 -> TextFieldValueError.NotError
                        else -> TextFieldValueError.ErrorValueLess200
                    }
                }
            } catch (e: NumberFormatException) {
                // Unparseable text such as "12a" is logged and reported as an incorrect value
                // instead of throwing out of composition or the input callback.
                Timber.e(e)
                TextFieldValueError.ErrorIncorrectValue
            }
        }
    }
}

/**
 * Accepts any number strictly above zero, with a comma allowed as the decimal separator. Blank
 * input is valid here and is handled by the not-empty flag.
 */
private fun checkVerificationProfitability(s: String): TextFieldValueError {
    return when {
        s.isBlank() -> TextFieldValueError.NotError
        else -> {
            try {
                s.replace(',', '.').toDouble().let {
                    when {
                        // Zero and negative values share the incorrect-value error with
                        // unparseable input: "0" and "-5" both fail, while "0,01" passes.
                        it > 0 -> TextFieldValueError.NotError
                        else -> TextFieldValueError.ErrorIncorrectValue
                    }
                }
            } catch (e: NumberFormatException) {
                Timber.e(e)
                TextFieldValueError.ErrorIncorrectValue
            }
        }
    }
}

/**
 * Checks the risk as a percentage. Blank input counts as valid and is handled by the not-empty
 * flag.
 */
private fun checkVerificationPercent(s: String): TextFieldValueError {
    return when {
        s.isBlank() -> TextFieldValueError.NotError
        else -> {
            try {
                // Unlike the other two checks, commas are not converted here, so "12,5" reaches
                // the catch branch while "12.5" parses.
                s.toDouble().let {
                    when {
                        // Together the two conditions accept values above 0 and up to 100
                        // inclusive: "100" passes, while "0" and "100.1" fail.
                        it > 0 && it in 0.0..100.0 -> TextFieldValueError.NotError
                        else -> TextFieldValueError.ErrorIncorrectValue
                    }
                }
            } catch (e: NumberFormatException) {
                Timber.e(e)
                TextFieldValueError.ErrorIncorrectValue
            }
        }
    }
}

/**
 * Runs in the caller's scope. It requests the calculation, clears focus, and opens the result
 * sheet only when the enabled flag is set.
 */
private fun buttonCalc(
    scope: CoroutineScope,
    vm: TradingPlanViewVm,
    focusManager: FocusManager,
    openSheet: (sheet: BottomSheetScreen) -> Unit,
    calcBtnFunction: BottomSheetScreen.ResultCalc,
    calcBtnEnabledState: MutableState<Boolean>
) = scope.launch {
    // The calculation is requested before the enabled flag is checked, so the view model is asked
    // to calculate on every press.
    vm.calcTradingPlanParams()
    focusManager.clearFocus()
    // The flag is read when the coroutine runs, which is the value last computed by a field's
    // onValueChange.
    if (calcBtnEnabledState.value) {
        openSheet(calcBtnFunction)
    }
}
