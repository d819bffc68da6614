/*
 * Shows the EPS input form for adding a new method, handing a blank EPS record to the view model
 * once on first composition.
 */
package com.valvonix.feature.payment_methods.view.screens.props_screens.eps_props

import com.valvonix.feature.payment_methods.domain.model.PaymentEps.Data.Eps.Companion.map
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember

import com.valvonix.feature.payment_methods.domain.model.PaymentEps

@Composable
internal fun AddEpsProps() {
    val vm = remember { AddEpsPropsVM() }

    LaunchedEffect(Unit) {
        val eps = PaymentEps.Data.Eps().let {
            PaymentEps.Data(attributes = it).map()
        }
        // The record is handed over before validation is launched, so the check starts from the
        // default record.
        vm.initPaymentEps(eps)
        vm.checkValidation()
    }

    InputEpsData()
}
