/*
 * Display state for one services list row: text, icon, enabled, skeleton and divider flags, test
 * tag and click action.
 */
package com.valvonix.feature.tabmore.presentation.ui.services

data class ServicesUiItemState(
    val isRefresh: Boolean,
    val isSkeleton: Boolean = false,
    val isEnabled: Boolean,
    val label: String,
    val caption: String?,
    val iconResId: Int,
    val isNeedDownDivider: Boolean,
    val testTag: String,
    val onClick: () -> Unit,
)
