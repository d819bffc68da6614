package com.valvonix.feature.payment_methods.view.screens.props_screens.eps_props

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember

import com.valvonix.feature.payment_methods.domain.model.PaymentEps

@Composable
internal fun AddEpsProps() {
    val vm = remember { AddEpsPropsVM() }

    // Runs once per entry into composition; the blank EPS is seeded before validation reads it.
    LaunchedEffect(Unit) {
        val eps = PaymentEps.Data.Eps().let {
            PaymentEps.Data.Eps.map(PaymentEps.Data(eps = it))
        }
        vm.initPaymentEps(eps)
        vm.checkValidation()
    }

    InputEpsData()
}
