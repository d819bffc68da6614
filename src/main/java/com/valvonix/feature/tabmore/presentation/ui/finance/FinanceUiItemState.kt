/*
 * Immutable state for one finance list row, bundling text, a drawable icon, display flags and its
 * click callback.
 */
package com.valvonix.feature.tabmore.presentation.ui.finance

import androidx.annotation.DrawableRes

data class FinanceUiItemState(
    val isRefresh: Boolean,
    val isSkeleton: Boolean = false,
    val isEnabled: Boolean,
    val label: String,
    val caption: String?,
    @DrawableRes val iconResId: Int,
    val isNeedDownDivider: Boolean,
    val testTag: String,
    val onClick: () -> Unit
)
