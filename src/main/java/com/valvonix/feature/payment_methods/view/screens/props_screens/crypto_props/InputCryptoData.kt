/*
 * Renders a form for editing a crypto payment method: a currency picker that also accepts typed
 * text, and a wallet address field. Both fields read the current value from the view model's
 * payment crypto flow. They write back by passing updatePaymentCrypto a copy of the current
 * attributes with one property changed. Nothing is drawn until that flow emits a non-null value.
 * The crypto list state only supplies the picker's items and decides whether its placeholder
 * shows.
 */
package com.valvonix.feature.payment_methods.view.screens.props_screens.crypto_props

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.valvonix.feature.common.ca.data.server.response.payment_methods.PaymentMethodCryptoListResponse
import com.valvonix.feature.payment_methods.R
import com.valvonix.feature.payment_methods.domain.model.Result
import com.valvonix.uikit.view.StyledTextFieldNew
import com.valvonix.feature.payment_methods.view.components.old.TextFieldWithDropHint

@OptIn(ExperimentalAnimationApi::class, ExperimentalFoundationApi::class, ExperimentalComposeUiApi::class)
@Composable
fun InputCryptoData() {
    val focusManager = LocalFocusManager.current
    // The view model is constructed directly inside remember, so one instance survives
    // recompositions but is created again whenever this composable leaves and re-enters
    // composition.
    val viewModel = remember { AddCryptoPropsVM() }
    // The initial value is null, so the first frames render nothing until the flow emits.
    val paymentCrypto = viewModel.paymentCrypto().collectAsState(null).value
    val cryptoListState = viewModel.stateCryptoList().collectAsState().value

    paymentCrypto?.let { crypto ->
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            val fullWidthModifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()

            // Only a Success state yields a list; Loading or any other state gives null here,
            // which becomes an empty item list below.
            val cryptoList = (cryptoListState as? Result.Success)?.data
            // The match is exact and case-sensitive: a stored currency "BTC" selects the entry
            // named "BTC", while text typed in as "btc" matches nothing and leaves the selection
            // null.
            val selectedCurrency = cryptoList?.find { it.name == crypto.data.attributes.currency }
            val isCurrencyLoading = cryptoListState is Result.Loading

            // Suggestions are narrowed by case-sensitive substring, so "BT" keeps "BTC" but "bt"
            // does not; picking an item and typing free text both overwrite only the currency.
            TextFieldWithDropHint(
                modifier = fullWidthModifier,
                filter = { value -> !viewModel.checkCurrency(value) },
                items = cryptoList ?: emptyList(),
                filterItems = { value, list -> list.filter { it.name.contains(value) } },
                selectedItem = selectedCurrency,
                showPlaceholder = isCurrencyLoading,
                placeholder = stringResource(R.string.pm_currency),
                onSelect = { selected: PaymentMethodCryptoListResponse.Crypto ->
                    viewModel.updatePaymentCrypto(
                        crypto.data.attributes.copy(currency = selected.name)
                    )
                },
                actions = KeyboardActions(
                    onNext = { focusManager.moveFocus(FocusDirection.Down) }
                ),
                options = KeyboardOptions.Default.copy(
                    autoCorrectEnabled = false,
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Next
                ),
                getLabel = { crypto -> crypto.name },
                onWriteIn = { text: String ->
                    viewModel.updatePaymentCrypto(
                        crypto.data.attributes.copy(currency = text)
                    )
                }
            )

            Spacer(modifier = Modifier.height(24.dp))

            val cryptoAttributesModifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()

            // Each keystroke replaces only the number and keeps the current currency; the emitted
            // update recomposes this field with the new text.
            StyledTextFieldNew(
                modifier = cryptoAttributesModifier,
                text = paymentCrypto.data.attributes.number,
                label = stringResource(R.string.pm_label_crypto_address),
                validator = { false },
                options = KeyboardOptions(
                    autoCorrect = false,
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Next
                ),
                onChange = { value ->
                    viewModel.updatePaymentCrypto(paymentCrypto.data.attributes.copy(number = value))
                }
            )
        }
    }
}
