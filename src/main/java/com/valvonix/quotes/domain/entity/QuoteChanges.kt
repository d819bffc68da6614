/*
 * Holds one symbol's price change figures over six periods, from day to year.
 */
package com.valvonix.quotes.domain.entity

data class QuoteChanges(
    val symbolId: String,
    val day: Float,
    val week: Float,
    val month: Float,
    val threeMonth: Float,
    val sixMonth: Float,
    val year: Float
)
