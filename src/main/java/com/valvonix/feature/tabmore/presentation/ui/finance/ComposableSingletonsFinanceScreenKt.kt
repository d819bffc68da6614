/*
 * Holds fixed lazy-list item lambdas as object fields, so each one is a single instance that is
 * reused: two spacers and a row renderer.
 */
package com.valvonix.feature.tabmore.presentation.ui.finance

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Shared composable lambdas used by the finance screen's lazy list.
object `ComposableSingletons$FinanceScreenKt` {

    /**
     * Inserts an 8 dp vertical gap as its own list item.
     */
    internal val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(8.dp))
    }

    /**
     * Ignores the index and renders each FinanceUiItemState through VerificationItem.
     */
    internal val `lambda-2`: @Composable LazyItemScope.(Int, FinanceUiItemState) -> Unit = { _, item ->
        VerificationItem(item)
    }

    /**
     * Inserts a larger 24 dp vertical gap.
     */
    internal val `lambda-3`: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(24.dp))
    }
}
