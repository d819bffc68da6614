/*
 * Edit-card screen: once on entry it loads the selected payment type and checks validation, then
 * shows the shared card form.
 */
package com.valvonix.feature.payment_methods.view.screens.props_screens.card_props

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember

@Composable
internal fun EditCardProps() {
    val vm = remember { AddCardPropsVM() }
    LaunchedEffect(Unit) {
        // This Job is not joined, so checkValidation is launched without waiting for it.
        vm.initSelectedPaymentCard()
        vm.checkValidation()
    }
    InputCardData()
}
