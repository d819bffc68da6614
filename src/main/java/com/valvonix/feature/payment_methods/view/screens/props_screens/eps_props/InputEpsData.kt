/*
 * Renders a form for editing an EPS payment entry, with a wallet-name picker and a wallet-number
 * text field. Both controls read the current entry from paymentEps. Each change goes back through
 * updatePaymentEps as a copy of the attributes with one field replaced, so the form redraws from
 * the collected flow and keeps no local text state. Nothing is drawn until paymentEps emits a
 * non-null value.
 */
package com.valvonix.feature.payment_methods.view.screens.props_screens.eps_props

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.valvonix.feature.payment_methods.R
import com.valvonix.feature.payment_methods.domain.model.Result
import com.valvonix.uikit.view.StyledTextFieldNew
import com.valvonix.feature.payment_methods.view.components.old.TextFieldWithDropHint

@OptIn(ExperimentalAnimationApi::class, ExperimentalFoundationApi::class, ExperimentalComposeUiApi::class)
@Composable
fun InputEpsData() {
    // remember keeps this view model across recompositions but not once the composable leaves
    // composition, so it is rebuilt if the form is removed and shown again.
    val fvm = remember { AddEpsPropsVM() }

    val focusManager = LocalFocusManager.current
    // The flow starts as null, which keeps the whole form hidden until the first entry arrives.
    val paymentEps by fvm.paymentEps().collectAsState(null)
    // Only a Success result supplies options and a selected item, and Loading turns on the picker
    // placeholder. Any other state leaves the option list empty.
    val stateEps by fvm.stateEpsList().collectAsState()

    val keyboardController = LocalSoftwareKeyboardController.current

    paymentEps?.let { receiveData ->
        Column {
            // The selected option is the first whose name equals the stored subtype, or null if
            // none matches or the list is not loaded. For example, subtype "B" with options "A"
            // and "B" selects "B". filterItems ignores the query and returns the list unchanged,
            // while filter drops every option for which checkWalletName returns true.
            TextFieldWithDropHint(
                selectedItem = (stateEps as? Result.Success)?.data?.firstOrNull { it.name == receiveData.data.attributes.subtype },
                placeholder = stringResource(R.string.pm_wallet_name),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                showPlaceholder = stateEps is Result.Loading,
                options = KeyboardOptions(
                    keyboardType = KeyboardType.Password,
                    autoCorrect = false,
                    imeAction = ImeAction.Next,
                ),
                actions = KeyboardActions(
                    onNext = { focusManager.moveFocus(focusDirection = FocusDirection.Down) },
                    onGo = { keyboardController?.hide() }
                ),
                onWriteIn = { },
                onSelect = {
                    fvm.updatePaymentEps(receiveData.data.attributes.copy(subtype = it.name))
                    fvm.eventClickedWalletName(it.name)
                },
                filterItems = { _, list -> list },
                getLabel = { it.name },
                filter = {
                    !fvm.checkWalletName(it)
                },
                onFocusChanged = {
                    if (it.toString() == "Active") {
                        // The soft keyboard is hidden whenever the focus state's string form is
                        // "Active".
                        keyboardController?.hide()
                    }
                },
                items = (stateEps as? Result.Success)?.data ?: emptyList()
            )

            Spacer(
                modifier = Modifier.height(24.dp)
            )

            // Each keystroke sends a copy of the attributes holding the new number. The field then
            // shows whatever paymentEps emits next.
            StyledTextFieldNew(
                text = receiveData.data.attributes.number,
                label = stringResource(R.string.pm_wallet_number),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                onChange = {
                    fvm.updatePaymentEps(receiveData.data.attributes.copy(number = it))
                },
                options = KeyboardOptions(
                    keyboardType = KeyboardType.Password,
                    autoCorrect = false,
                    imeAction = ImeAction.None,
                ),
                validator = {
                    false
                }
            )
        }
    }
}
