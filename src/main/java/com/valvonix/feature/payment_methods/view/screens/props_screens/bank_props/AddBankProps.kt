/*
 * Add-bank screen: on first composition it seeds the view model with an empty bank, loads the bank
 * list and runs validation, then shows the shared form.
 */
package com.valvonix.feature.payment_methods.view.screens.props_screens.bank_props

import com.valvonix.feature.payment_methods.domain.model.PaymentBank.Data.Bank.Companion.map
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import com.valvonix.feature.payment_methods.domain.model.PaymentBank

@Composable
fun AddBankProps(){
    val vm = remember{
        AddBankPropsVM()
    }
    // Keyed on Unit, so this block runs once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        vm.initPaymentBank(
            PaymentBank.Data(attributes = PaymentBank.Data.Bank()).map()
        )
        vm.loadBankList()
        vm.checkValidation()
    }
    InputBankData()
}
