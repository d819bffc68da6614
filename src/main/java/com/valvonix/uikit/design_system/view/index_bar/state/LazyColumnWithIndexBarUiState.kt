package com.valvonix.uikit.design_system.view.index_bar.state

import androidx.compose.foundation.lazy.LazyListScope

/**
 * The list's rows ([content], one item per entry of [indexItems], in that order) and the entries
 * whose first letters make the index bar.
 */
data class LazyColumnWithIndexBarUiState(
    val indexItems: List<String>,
    val content: LazyListScope.() -> Unit,
)
