package com.valvonix.feature.payment_methods.view.screens.props_screens.acard_global_props

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import com.valvonix.feature.payment_methods.domain.model.PaymentAcardGlobal

@Composable
internal fun AddAcardGlobalProps() {
    // remember keeps one VM instance across recompositions.
    val acardGlobalPropsVM = remember { AcardGlobalPropsVM() }

    // Runs once while this composable stays in composition; initPaymentAcardGlobal completes
    // before checkValidation launches its coroutine.
    LaunchedEffect(Unit) {
        val acardGlobal = PaymentAcardGlobal.Data.AcardGlobal.map(
            PaymentAcardGlobal.Data(
                acardGlobal = PaymentAcardGlobal.Data.AcardGlobal(),
            )
        )

        acardGlobalPropsVM.initPaymentAcardGlobal(acardGlobal)
        acardGlobalPropsVM.checkValidation()
    }

    InputAcardGlobalData()
}
