/*
 * Holds fixed composable lambdas for a lazy list: two spacers and an indexed renderer that passes
 * each ServicesUiItemState to VerificationItem.
 */
package com.valvonix.feature.tabmore.presentation.ui.services

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Shared composable lambdas used by the services list.
internal object `ComposableSingletons$ServicesScreenKt` {
    /**
     * Adds an 8 dp vertical gap as a list item.
     */
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(8.dp))
    }
    /**
     * The index is discarded, so the output depends only on the item state.
     */
    internal val lambda_2: @Composable LazyItemScope.(Int, ServicesUiItemState) -> Unit = { _, item ->
        VerificationItem(item)
    }
    /**
     * A 24 dp gap, three times the height of lambda_1's.
     */
    internal val lambda_3: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(24.dp))
    }
}
