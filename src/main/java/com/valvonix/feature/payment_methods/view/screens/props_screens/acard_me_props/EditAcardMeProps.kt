/*
 * Edit screen that, on first composition, launches loading of the selected payment type and then
 * launches validation without waiting on either Job before it shows the same form.
 */
package com.valvonix.feature.payment_methods.view.screens.props_screens.acard_me_props

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember

@Composable
internal fun EditAcardMeProps() {
    val vm = remember { AcardMePropsVM() }

    LaunchedEffect(Unit) {
        vm.initSelectedPaymentType()
        vm.checkValidation()
    }

    InputAcardMeData()
}
