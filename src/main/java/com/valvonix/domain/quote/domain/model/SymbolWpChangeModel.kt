/*
 * Holds six nullable Double fields, d1 to y1; each may be null.
 */
package com.valvonix.domain.quote.domain.model

data class SymbolWpChangeModel(
    val d1: Double?,
    val w1: Double?,
    val m1: Double?,
    val m3: Double?,
    val m6: Double?,
    val y1: Double?
)
