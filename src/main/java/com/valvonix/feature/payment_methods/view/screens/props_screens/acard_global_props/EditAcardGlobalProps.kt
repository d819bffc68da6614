/*
 * Hosts the edit screen: remembers a view model, runs its setup once, then renders the form.
 */
package com.valvonix.feature.payment_methods.view.screens.props_screens.acard_global_props

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember

@Composable
fun EditAcardGlobalProps() {

    val vm: AcardGlobalPropsVM = remember { AcardGlobalPropsVM() }

    // The Unit key runs this once; the payment type is set before validation runs.
    LaunchedEffect(Unit) {
        vm.initSelectedPaymentType()
        vm.checkValidation()
    }

    InputAcardGlobalData()
}
