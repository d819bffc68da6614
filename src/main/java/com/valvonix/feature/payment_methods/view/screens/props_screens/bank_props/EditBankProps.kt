/*
 * Edit-bank screen: it uses the same view model and form as the add screen, but calls
 * initSelectedPaymentBank instead of seeding an empty bank, then validates.
 */
package com.valvonix.feature.payment_methods.view.screens.props_screens.bank_props

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember

@Composable
fun EditBankProps(){
    val vm = remember {
        AddBankPropsVM()
    }

    LaunchedEffect(Unit) {
        vm.initSelectedPaymentBank()
        vm.checkValidation()
    }

    InputBankData()
}
