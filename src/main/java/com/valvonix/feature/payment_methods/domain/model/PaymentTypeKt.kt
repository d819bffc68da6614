/*
 * Maps a server payment type entry to the domain PaymentType, passing its id to
 * PaymentMethod.Type.map to derive the method type.
 */
package com.valvonix.feature.payment_methods.domain.model

import com.valvonix.feature.common.ca.data.server.response.payment_methods.PaymentTypesResponse

internal fun PaymentTypesResponse.Type.map() =
    PaymentType(
        id = id,
        label = label,
        type = PaymentMethod.Type.map(id),
        verificationRequired = verificationRequired
    )
