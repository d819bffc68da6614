/*
 * Pairs a string-resource name with its instruction entries and the instruction type they belong
 * to.
 */
package com.valvonix.feature.payment_methods.domain.model

import androidx.annotation.StringRes

data class PaymentInstruction(
    @StringRes val name: Int,
    val instructions: List<PaymentInstructionInfo>,
    val paymentTypeInstruction: PaymentTypeInstruction
)
