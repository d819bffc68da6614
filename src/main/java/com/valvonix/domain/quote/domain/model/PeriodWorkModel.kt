/*
 * Holds a nullable open and close Int pair; either may be absent.
 */
package com.valvonix.domain.quote.domain.model

data class PeriodWorkModel(
    val open: Int?,
    val close: Int?
)
