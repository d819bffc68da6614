/*
 * Holds a loaded digest card's display data; id, title and onClick are required, and the other
 * fields default to null.
 */
package com.valvonix.feature.premiumanalytics.presentation.digest.card

import androidx.compose.runtime.Immutable
import java.util.Date

@Immutable
data class DigestCardItemLoadedUiState(
    val id: String,
    val title: String,
    val createdDt: Date? = null,
    val imageUrl: String? = null,
    val symbol: String? = null,
    val symbolUrl: String? = null,
    val onClick: () -> Unit
)
