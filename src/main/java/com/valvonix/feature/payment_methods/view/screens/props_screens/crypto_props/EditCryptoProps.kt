/*
 * Screen for editing crypto details: it reuses the add screen's view model and form but fills them
 * from the selected payment type before validating.
 */
package com.valvonix.feature.payment_methods.view.screens.props_screens.crypto_props

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember

@Composable
fun EditCryptoProps() {
    val vm: AddCryptoPropsVM = remember { AddCryptoPropsVM() }

    LaunchedEffect(Unit) {
        vm.initSelectedPaymentCard()
        vm.checkValidation()
    }

    InputCryptoData()
}
