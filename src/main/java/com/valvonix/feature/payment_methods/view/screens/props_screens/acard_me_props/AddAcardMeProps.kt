/*
 * Add screen that keeps one view model across recompositions, seeds it once with an empty AcardME
 * model, starts validation and then shows the input form.
 */
package com.valvonix.feature.payment_methods.view.screens.props_screens.acard_me_props

import com.valvonix.feature.payment_methods.domain.model.PaymentAcardME.Data.AcardME.Companion.map
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember

import com.valvonix.feature.payment_methods.domain.model.PaymentAcardME

@Composable
internal fun AddAcardMeProps() {
    val vm = remember { AcardMePropsVM() }

    LaunchedEffect(Unit) {
        // Wraps a default AcardME in Data, then maps it to the PaymentAcardME that
        // initPaymentAcardME expects.
        val model = PaymentAcardME.Data(attributes = PaymentAcardME.Data.AcardME()).map()
        vm.initPaymentAcardME(model)
        vm.checkValidation()
    }

    InputAcardMeData()
}
