/*
 * Groups string resource ids for a payment instruction: title, bullet points, optional
 * description.
 */
package com.valvonix.feature.payment_methods.domain.model

import androidx.annotation.StringRes

data class PaymentInstructionInfo(
    @StringRes val title: Int,
    @StringRes val points: List<Int>,
    @StringRes val description: Int? = null
)
