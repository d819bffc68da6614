/*
 * Builds an input form of five text fields. Each field shows one attribute of the payment record
 * collected from AcardMePropsVM's paymentAcardME flow. Nothing is shown until that flow yields a
 * non-null record. Each edit copies the record's attributes with one field replaced and passes the
 * copy to updatePaymentAcardME. Field text is read from the collected state each composition, not
 * kept locally.
 */
package com.valvonix.feature.payment_methods.view.screens.props_screens.acard_me_props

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
import com.valvonix.feature.payment_methods.domain.model.PaymentAcardME
import com.valvonix.uikit.view.StyledTextFieldNew

@OptIn(ExperimentalAnimationApi::class, ExperimentalFoundationApi::class, ExperimentalComposeUiApi::class)
@Composable
fun InputAcardMeData() {
    // remember keeps one AcardMePropsVM for as long as this call stays in composition, so
    // recompositions reuse it. A new instance is created when the call re-enters composition.
    val vm = remember { AcardMePropsVM() }

    // The state starts as null, so the first composition returns here and draws nothing. Later
    // emissions recompose this function, and while a non-null value is held the rest of the form
    // is drawn from it.
    val paymentData: PaymentAcardME = vm.paymentAcardME.collectAsState(initial = null).value ?: return

    // Every field uses the same keyboard setup: autocorrect off, the Password keyboard type and a
    // Next IME action. The validator gets the negated result of the matching VM check.
    StyledTextFieldNew(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        text = paymentData.data.attributes.cardNumber,
        placeholder = stringResource(R.string.pm_card_number),
        validator = { !vm.checkCardNumber(it) },
        options = KeyboardOptions(
            autoCorrect = false,
            keyboardType = KeyboardType.Password,
            imeAction = ImeAction.Next,
        ),
        onChange = { callback ->
            vm.updatePaymentAcardME(
                paymentData.data.attributes.copy(cardNumber = callback)
            )
        }
    )

    Spacer(modifier = Modifier.height(16.dp))

    // Works like the card number field, with the bank name attribute and checkBankName.
    StyledTextFieldNew(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        text = paymentData.data.attributes.bankName,
        placeholder = stringResource(R.string.pm_name_bank),
        validator = { !vm.checkBankName(it) },
        options = KeyboardOptions(
            autoCorrect = false,
            keyboardType = KeyboardType.Password,
            imeAction = ImeAction.Next,
        ),
        onChange = { callback ->
            vm.updatePaymentAcardME(
                paymentData.data.attributes.copy(bankName = callback)
            )
        }
    )

    Spacer(modifier = Modifier.height(16.dp))

    StyledTextFieldNew(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        text = paymentData.data.attributes.bankAccountNumber,
        placeholder = stringResource(R.string.pm_bank_account_number),
        lastValue = "IR",
        validator = { !vm.checkBankAccountNumber(it) },
        options = KeyboardOptions(
            autoCorrect = false,
            keyboardType = KeyboardType.Password,
            imeAction = ImeAction.Next,
        ),
        onChange = { callback ->
            vm.updatePaymentAcardME(
                paymentData.data.attributes.copy(bankAccountNumber = callback)
            )
        }
    )

    Spacer(modifier = Modifier.height(16.dp))

    // In this field the validator is declared after options. Because the arguments are named, that
    // order has no effect.
    StyledTextFieldNew(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        text = paymentData.data.attributes.nationalCustomerCode,
        placeholder = stringResource(R.string.pm_national_id_number),
        options = KeyboardOptions(
            autoCorrect = false,
            keyboardType = KeyboardType.Password,
            imeAction = ImeAction.Next,
        ),
        validator = {
            !vm.checkNationalNumberID(it)
        },
        onChange = { callback ->
            vm.updatePaymentAcardME(
                paymentData.data.attributes.copy(nationalCustomerCode = callback)
            )
        }
    )

    Spacer(modifier = Modifier.height(16.dp))

    // The validator here always returns false and calls no VM check.
    StyledTextFieldNew(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        text = paymentData.data.attributes.accountDetails,
        placeholder = stringResource(R.string.pm_other_details),
        validator = { false },
        options = KeyboardOptions(
            autoCorrect = false,
            keyboardType = KeyboardType.Password,
            imeAction = ImeAction.Next,
        ),
        onChange = { callback ->
            vm.updatePaymentAcardME(
                paymentData.data.attributes.copy(accountDetails = callback)
            )
        }
    )
}
