/*
 * Renders a bank details form with three inputs: a bank name with suggestions from a loaded list,
 * an account number and a city. All three are bound to one payment bank object exposed by
 * AddBankPropsVM. Nothing is drawn until that object's flow emits a non-null value. Each edit
 * sends a copy of the current attributes, with one field changed, to updatePaymentBank, and the
 * fields show whatever the flow emits next rather than keeping their own text. Input checks are
 * delegated to the view model's check methods.
 */
package com.valvonix.feature.payment_methods.view.screens.props_screens.bank_props

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.valvonix.feature.payment_methods.R
import com.valvonix.feature.payment_methods.domain.model.Result
import com.valvonix.feature.payment_methods.view.components.old.StyledTextField
import com.valvonix.feature.payment_methods.view.components.old.TextFieldWithDropHint

@OptIn(ExperimentalAnimationApi::class, ExperimentalFoundationApi::class, ExperimentalComposeUiApi::class)
@Composable
internal fun InputBankData() {
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current

    // remember keeps this view model across recompositions, but a new instance is created whenever
    // the composable leaves and re-enters composition.
    val vm = remember { AddBankPropsVM() }
    // The null start value hides the whole form until the first emission arrives.
    val paymentBank by vm.paymentBank().collectAsState(null)
    // collectAsState is called without an initial value, which compiles only because
    // stateBankList() returns a StateFlow that already holds a value.
    val stateBankList by vm.stateBankList().collectAsState()

    paymentBank?.let { _bank ->
        val _paddingSetting = 16

        val modWidthMaxPadding = Modifier
            .padding(horizontal = _paddingSetting.dp)
            .fillMaxWidth()

        // Bank from the loaded list that matches the currently entered code
        val bank = (stateBankList as? Result.Success)?.data?.firstOrNull {
            // Matching is by code, not name, so typing a free name through onWriteIn keeps the
            // previous code and can leave an earlier bank shown as selected.
            it.code == _bank.data.attributes.code
        }
        // The placeholder is shown only while the list is loading; any other non-success result
        // just yields an empty suggestion list.
        val isLoading = stateBankList is Result.Loading
        val bankList = (stateBankList as? Result.Success)?.data ?: emptyList()

        // Picking a suggestion copies both name and code, while typing updates only the name. The
        // filterItems lambda uses a case-sensitive contains, so with Characters capitalization,
        // typing "SBER" will not match a bank named "Sber". Both filter here and validator below
        // receive the negation of the view model's check result.
        TextFieldWithDropHint(
            onSelect = { selected ->
                vm.updatePaymentBank(
                    _bank.data.attributes.copy(name = selected.name, code = selected.code)
                )
            },
            onWriteIn = { bankName ->
                vm.updatePaymentBank(_bank.data.attributes.copy(name = bankName))
            },
            items = bankList,
            filterItems = { value, list ->
                list.filter { it.name.contains(value) }
            },
            getLabel = { it.name },
            selectedItem = bank,
            showPlaceholder = isLoading,
            modifier = modWidthMaxPadding,
            actions = KeyboardActions(onNext = {
                focusManager.moveFocus(FocusDirection.Down)
            }),
            options = KeyboardOptions.Default.copy(
                capitalization = KeyboardCapitalization.Characters,
                keyboardType = KeyboardType.Text, imeAction = ImeAction.Next
            ),
            placeholder = stringResource(R.string.pm_name_bank),
            filter = {
                !vm.checkBankCode(it)
            }
        )

        Spacer(modifier = Modifier.height(24.dp))

        // The onValueChange lambda ignores its input and always yields the same localized prompt
        // string.
        StyledTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = _paddingSetting.dp),
            text = _bank.data.attributes.number,
            label = stringResource(R.string.pm_account_number),
            placeholder = stringResource(R.string.pm_account_number),
            textModifier = Modifier.padding(horizontal = _paddingSetting.dp),
            keyboardActions = KeyboardActions(onNext = {
                focusManager.moveFocus(FocusDirection.Down)
            }),
            keyboardOptions = KeyboardOptions.Default.copy(
                capitalization = KeyboardCapitalization.Characters,
                keyboardType = KeyboardType.Number, imeAction = ImeAction.Next
            ),
            onValueChange = {
                context.getString(R.string.pm_fill_input_continue)
            },
            validator = {
                !vm.checkBankNumber(it)
            },
            onChange = {
                vm.updatePaymentBank(_bank.data.attributes.copy(number = it))
            }
        )

        Spacer(modifier = Modifier.height(24.dp))

        // This last field uses ImeAction.Done and clears focus, ending the keyboard chain that the
        // Next actions above move through with FocusDirection.Down.
        StyledTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = _paddingSetting.dp),
            text = _bank.data.attributes.city,
            label = stringResource(R.string.pm_city_bank),
            placeholder = stringResource(R.string.pm_city_bank),
            textModifier = Modifier.padding(horizontal = _paddingSetting.dp),
            keyboardActions = KeyboardActions(onDone = {
                focusManager.clearFocus()
            }),
            keyboardOptions = KeyboardOptions.Default.copy(
                capitalization = KeyboardCapitalization.Characters,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            ),
            onValueChange = {
                context.getString(R.string.pm_fill_input_continue)
            },
            validator = {
                !vm.checkCity(it)
            },
            onChange = {
                vm.updatePaymentBank(_bank.data.attributes.copy(city = it))
            }
        )
    }
}
