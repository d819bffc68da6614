/*
 * Holds every input ArrowDownView reads, including the click callback, so the whole button comes
 * from this one value.
 */
package com.valvonix.uikit.design_system.view.account_card.view

import androidx.annotation.DrawableRes

data class ArrowDownViewUiState(
    val isSkeleton: Boolean,
    val isEnabled: Boolean,
    @DrawableRes val resId: Int,
    val onClick: () -> Unit,
    val testTag: String
)
