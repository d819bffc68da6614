/*
 * Pairs a tab's title and test tag with the composable it shows.
 */
package com.valvonix.uikit.view

import androidx.compose.runtime.Composable

data class TabWithPagerModel(
    val title: String,
    val testTag: String,
    val content: @Composable () -> Unit
)
