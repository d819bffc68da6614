/*
 * Carries orderId, name, description and icon URL as a DataAttribute implementation.
 */
package com.valvonix.domain.quote.domain.model

import com.valvonix.domain.base.data.DataAttribute

data class SymbolAttribute(
    val orderId: Int,
    val name: String,
    val description: String,
    val iconUrl: String,
) : DataAttribute
