/*
 * Shows the acard global input form after seeding it once with mapped default data and requesting
 * an initial validation.
 */
package com.valvonix.feature.payment_methods.view.screens.props_screens.acard_global_props

import com.valvonix.feature.payment_methods.domain.model.PaymentAcardGlobal.Data.AcardGlobal.Companion.map
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import com.valvonix.feature.payment_methods.domain.model.PaymentAcardGlobal

@Composable
internal fun AddAcardGlobalProps() {
    // Built directly and kept by remember, so it lives only as long as this composition.
    val acardGlobalPropsVM = remember { AcardGlobalPropsVM() }

    // The Unit key makes this block run once per entry into composition, not on recomposition.
    LaunchedEffect(Unit) {
        val acardGlobal = PaymentAcardGlobal.Data(
                attributes = PaymentAcardGlobal.Data.AcardGlobal(),
            ).map()

        acardGlobalPropsVM.initPaymentAcardGlobal(acardGlobal)
        // Called after init so validation starts from the seeded data.
        acardGlobalPropsVM.checkValidation()
    }

    InputAcardGlobalData()
}
