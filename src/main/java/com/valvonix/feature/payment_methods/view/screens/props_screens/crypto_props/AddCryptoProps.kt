/*
 * Screen for adding crypto payment details: it keeps one view model across recompositions and
 * seeds it once with an empty crypto entry mapped to a PaymentCrypto. It then runs validation and
 * renders the shared InputCryptoData form.
 */
package com.valvonix.feature.payment_methods.view.screens.props_screens.crypto_props

import com.valvonix.feature.payment_methods.domain.model.PaymentCrypto.Data.Crypto.Companion.map
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember

import com.valvonix.feature.payment_methods.domain.model.PaymentCrypto

@Composable
fun AddCryptoProps() {
    val vm: AddCryptoPropsVM = remember { AddCryptoPropsVM() }

    LaunchedEffect(Unit) {
        vm.initPaymentCrypto(PaymentCrypto.Data(attributes = PaymentCrypto.Data.Crypto()).map())
        vm.checkValidation()
    }

    InputCryptoData()
}
