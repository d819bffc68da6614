/*
 * Parcelable payment type that pairs a server id and label with its derived method type.
 */
package com.valvonix.feature.payment_methods.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentType(
    val id: String,
    val label: String,
    val type: PaymentMethod.Type,
    val verificationRequired: Boolean,
) : Parcelable
