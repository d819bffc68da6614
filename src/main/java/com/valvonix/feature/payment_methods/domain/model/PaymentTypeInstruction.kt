/*
 * Enum linking each payment instruction kind to the string resource id held in its type field.
 */
package com.valvonix.feature.payment_methods.domain.model

import androidx.annotation.StringRes
import com.valvonix.feature.payment_methods.R

enum class PaymentTypeInstruction(@StringRes val type: Int) {
    PHYSICAL_CARD(R.string.pm_physical_card),
    VIRTUAL_CARD(R.string.pm_virtual_card),
    EPS(R.string.pm_label_eps)
}
