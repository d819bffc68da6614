/*
 * Shows the EPS form for editing: on first composition it launches restoring of the selected
 * payment type and then validation, without handing over a blank record.
 */
package com.valvonix.feature.payment_methods.view.screens.props_screens.eps_props

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember

@Composable
internal fun EditEpsProps() {
    val vm = remember { AddEpsPropsVM() }

    LaunchedEffect(Unit) {
        vm.initSelectedPaymentType()
        vm.checkValidation()
    }

    InputEpsData()
}
