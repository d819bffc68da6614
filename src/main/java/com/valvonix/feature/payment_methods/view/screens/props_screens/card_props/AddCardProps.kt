/*
 * Add-card screen: on first composition it builds an empty card, hands it to a new view model,
 * starts a validation check, then shows the card form.
 */
package com.valvonix.feature.payment_methods.view.screens.props_screens.card_props

import com.valvonix.feature.payment_methods.domain.model.PaymentCard.Companion.map
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import com.valvonix.feature.payment_methods.domain.model.PaymentCard

@Composable
internal fun AddCardProps() {
    val vm = remember { AddCardPropsVM() }
    LaunchedEffect(Unit) {
        // Start from an empty card; the other fields keep their defaults
        val data = PaymentCard.Data(
            attributes = PaymentCard.Data.Card()
        )
        val pc = data.map()
        // initPaymentCard is a plain call, so the card is handed over before validation is
        // launched.
        vm.initPaymentCard(pc)
        vm.checkValidation()
    }
    InputCardData()
}
