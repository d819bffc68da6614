/*
 * Holds one more-screen row as immutable data, including its click callback, so two states compare
 * equal only when their onClick lambdas are equal too.
 */
package com.valvonix.feature.tab_more_universal.presentation.more_screen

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
    val onClick: () -> Unit
)
