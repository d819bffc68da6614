/*
 * Holds a symbol's name, value, description and image link; digits may be null.
 */
package com.valvonix.feature.aianalytics.domain.entity

data class Symbol(
    val symbolName: String,
    val value: String,
    val description: String,
    val imageUrl: String,
    val digits: Int?
)
