/*
 * Renders a Compose form with three text fields for a payment card's number, expiration date and
 * cardholder name, fed by the paymentCard state of an AddCardPropsVM. Each field shows the
 * matching attribute of the current card and flags its input with a negated view-model check. Each
 * edit copies the card's attributes with one field replaced and passes the copy to
 * updatePaymentCard. Nothing renders while paymentCard is null.
 */
package com.valvonix.feature.payment_methods.view.screens.props_screens.card_props

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.valvonix.feature.payment_methods.R
import com.valvonix.feature.payment_methods.domain.model.PaymentCard
import com.valvonix.uikit.view.StyledTextFieldNew
import com.valvonix.feature.payment_methods.view.components.old.VisualTransformationWithMask

@OptIn(ExperimentalAnimationApi::class, ExperimentalFoundationApi::class, ExperimentalComposeUiApi::class)
@Composable
fun InputCardData() {
    // remember keeps one view model across recompositions of this call site, but a new one is
    // created whenever the composable leaves and re-enters composition.
    val vm = remember {
        AddCardPropsVM()
    }
    // Collecting the flow as state makes every emitted card trigger a recomposition, so the fields
    // show the latest attributes.
    val paymentCard by vm.paymentCard.collectAsState()
    paymentCard?.let { card ->
        Column {
            // All three fields use a Password keyboard type with autocorrect off, and Next as the
            // IME action.
            StyledTextFieldNew(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                text = card.data.attributes.number,
                label = stringResource(id = R.string.pm_card_number),
                validator = { old -> isCardNumberInvalid(vm, old) },
                onChange = { cardNumber ->
                    updateCardNumber(vm, card, cardNumber)
                },
                options = KeyboardOptions(
                    autoCorrect = false,
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Next
                ),
                transformation = VisualTransformationWithMask(
                    mask = "0000 0000 0000 0000 000",
                    maskNumber = '0'
                )
            )

            Spacer(modifier = Modifier.height(24.dp))
            StyledTextFieldNew(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                text = card.data.attributes.expirationDate,
                label = stringResource(id = R.string.pm_expiration_date),
                validator = { old ->
                    isExpirationDateInvalid(vm, old)
                },
                onChange = { expirationDate ->
                    updateExpirationDate(vm, card, expirationDate)
                },
                options = KeyboardOptions(
                    autoCorrect = false,
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Next
                ),
                transformation = VisualTransformationWithMask(
                    mask = "__/__",
                    maskNumber = '_'
                )
            )

            Spacer(modifier = Modifier.height(24.dp))
            // Unlike the other two fields, the cardholder name has no visual transformation, so
            // text is shown as typed.
            StyledTextFieldNew(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                text = card.data.attributes.cardholderFullName,
                label = stringResource(id = R.string.pm_owner_name),
                validator = { old ->
                    isCardHolderInvalid(vm, old)
                },
                onChange = { cardHolderFullName ->
                    updateCardHolder(vm, card, cardHolderFullName)
                },
                options = KeyboardOptions(
                    autoCorrect = false,
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Next
                )
            )
        }
    }
}

/**
 * Returns true when checkCardExpired rejects the text, because the field's validator expects
 * "invalid" rather than "valid".
 */
private fun isExpirationDateInvalid(vm: AddCardPropsVM, it: String) =
    !vm.checkCardExpired(it)

/**
 * The copy starts from the card captured at the last composition, so the number and holder name in
 * it keep the values shown then.
 */
private fun updateExpirationDate(vm: AddCardPropsVM, paymentCard: PaymentCard, it: String) {
    vm.updatePaymentCard(
        paymentCard.data.attributes.copy(
            expirationDate = it
        )
    )
}

/**
 * True means invalid. For example, if checkCardNumber returns false, this returns true.
 */
private fun isCardNumberInvalid(vm: AddCardPropsVM, it: String) =
    !vm.checkCardNumber(it)

/**
 * Only number changes in the copied attributes, and the other fields keep the captured card's
 * values.
 */
private fun updateCardNumber(vm: AddCardPropsVM, paymentCard: PaymentCard, cardNumber: String) {
    vm.updatePaymentCard(
        paymentCard.data.attributes.copy(
            number = cardNumber
        )
    )
}

/**
 * The same copy-and-replace pattern as the other updaters, this time for cardholderFullName.
 */
private fun updateCardHolder(
    vm: AddCardPropsVM,
    paymentCard: PaymentCard,
    cardHolderFullName: String
) {
    vm.updatePaymentCard(
        paymentCard.data.attributes.copy(
            cardholderFullName = cardHolderFullName
        )
    )
}

/**
 * Negates checkCardHolder so the result fits the validator's "invalid" meaning.
 */
private fun isCardHolderInvalid(vm: AddCardPropsVM, it: String) =
    !vm.checkCardHolder(it)
