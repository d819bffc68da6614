/*
 * Carries a category's orderId and name as a DataAttribute implementation.
 */
package com.valvonix.domain.quote.domain.model

import com.valvonix.domain.base.data.DataAttribute

data class SymbolCategoryAttribute(
    val orderId: Int,
    val name: String
) : DataAttribute
