/*
 * Immutable list-row state: text, drawable icon, flags and click callback; isShowNewBadge is false
 * when a caller omits it.
 */
package com.valvonix.feature.tabmore.presentation.ui.main

import androidx.annotation.DrawableRes

data class MoreItemUiState(
    val isSkeleton: Boolean,
    val label: String,
    val caption: String?,
    @DrawableRes val iconResId: Int,
    val enabled: Boolean,
    val isNeedDownDivider: Boolean,
    val isShowNewBadge: Boolean = false,
    val testTag: String,
    val onClick: () -> Unit,
)
