/*
 * Immutable state for one menu row, holding its display flags together with the click callback the
 * row runs.
 */
package com.valvonix.feature.tabmore.presentation.ui.moreuniversal

data class MoreUniversalItemUiState(
    val itemId: String,
    val isSkeleton: Boolean,
    val label: String,
    val caption: String?,
    val iconUrl: String,
    val isSupportedDarkLightIcon: Boolean,
    val enabled: Boolean,
    val isNeedDownDivider: Boolean,
    val isShowNewBadge: Boolean,
    val testTag: String,
    val onClick: () -> Unit,
)
