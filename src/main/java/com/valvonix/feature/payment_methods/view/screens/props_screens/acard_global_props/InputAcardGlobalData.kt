/*
 * Renders four stacked text fields for full name, bank name, account number and other details,
 * reading each value from the view model's paymentAcard flow. Each edit copies the current
 * attributes with one field replaced and passes them to updatePaymentAcardGlobal, so the shown
 * text changes only when the flow emits the updated value. The composable remembers its own
 * AcardGlobalPropsVM instance and draws nothing until that flow yields a non-null value.
 */
package com.valvonix.feature.payment_methods.view.screens.props_screens.acard_global_props

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.valvonix.feature.payment_methods.R
import com.valvonix.uikit.view.StyledTextFieldNew

@OptIn(ExperimentalAnimationApi::class, ExperimentalFoundationApi::class, ExperimentalComposeUiApi::class)
@Composable
fun InputAcardGlobalData() {

    val vm: AcardGlobalPropsVM = remember { AcardGlobalPropsVM() }
    val paymentAcardGlobal = vm.paymentAcard.collectAsState(initial = null)
    // Returns before any field is composed while the state is null, which includes the first frame
    // because the initial value is null.
    val cardGlobal = paymentAcardGlobal.value ?: return

    // Only the full-name field is checked against the view model: its validator receives the
    // negation of checkFullName for the typed text.
    StyledTextFieldNew(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        text = cardGlobal.data.attributes.fullName,
        placeholder = stringResource(id = R.string.pm_full_name),
        validator = { !vm.checkFullName(it) },
        options = KeyboardOptions(
            autoCorrectEnabled = false,
            keyboardType = KeyboardType.Password,
            imeAction = ImeAction.Next
        ),
        onChange = { fullName ->
            vm.updatePaymentAcardGlobal(
                cardGlobal.data.attributes.copy(fullName = fullName)
            )
        }
    )
    // Same padding and width as the first field's inline modifier, shared by the three fields
    // below.
    val errorModifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth()
    Spacer(modifier = Modifier.height(16.dp))
    // Bank name passes no validator, leaving the field's default parameter in place.
    StyledTextFieldNew(
        modifier = errorModifier,
        text = cardGlobal.data.attributes.bankName,
        placeholder = stringResource(id = R.string.pm_name_bank),
        options = KeyboardOptions(
            autoCorrectEnabled = false,
            keyboardType = KeyboardType.Password,
            imeAction = ImeAction.Next
        ),
        onChange = { bankName ->
            vm.updatePaymentAcardGlobal(
                cardGlobal.data.attributes.copy(bankName = bankName)
            )
        }
    )
    Spacer(modifier = Modifier.height(16.dp))
    // The validator returns false for every input, so the account number gets no content check
    // from the view model.
    StyledTextFieldNew(
        modifier = errorModifier,
        text = cardGlobal.data.attributes.bankAccountNumber,
        placeholder = stringResource(id = R.string.pm_bank_account_number),
        validator = { false },
        options = KeyboardOptions(
            autoCorrectEnabled = false,
            keyboardType = KeyboardType.Password,
            imeAction = ImeAction.Next
        ),
        onChange = { bankAccountNumber ->
            vm.updatePaymentAcardGlobal(
                cardGlobal.data.attributes.copy(bankAccountNumber = bankAccountNumber)
            )
        }
    )

    Spacer(modifier = Modifier.height(16.dp))
    // Other details mirrors the account number field, including the constant false validator and
    // the Next IME action.
    StyledTextFieldNew(
        modifier = errorModifier,
        text = cardGlobal.data.attributes.accountDetails,
        placeholder = stringResource(id = R.string.pm_other_details),
        validator = { false },
        options = KeyboardOptions(
            autoCorrectEnabled = false,
            keyboardType = KeyboardType.Password,
            imeAction = ImeAction.Next
        ),
        onChange = { accountDetails ->
            vm.updatePaymentAcardGlobal(
                cardGlobal.data.attributes.copy(accountDetails = accountDetails)
            )
        }
    )
}
