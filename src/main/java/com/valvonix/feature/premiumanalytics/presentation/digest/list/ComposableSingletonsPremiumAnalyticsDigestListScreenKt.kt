/*
 * Holds composable lambdas in an object, so each one is built once and the same instance is reused
 * on every recomposition. The stencil item wraps the loading card content in DigestItemStencil.
 * The empty item draws nothing.
 */
package com.valvonix.feature.premiumanalytics.presentation.digest.list

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.valvonix.feature.premiumanalytics.presentation.digest.card.DigestCardItem
import com.valvonix.feature.premiumanalytics.presentation.digest.card.loadingBigDigestCardItemUiState

object ComposableSingletonsPremiumAnalyticsDigestListScreenKt {

    // Placeholder digest card shown inside the stencil while the list is loading
    internal val digestItemStencilContent: @Composable ColumnScope.() -> Unit = {
        DigestCardItem(loadingBigDigestCardItemUiState, {})
    }

    /**
     * Ignores its Int index, so every stencil row renders the same.
     */
    internal val digestItemStencilItem: @Composable LazyItemScope.(Int) -> Unit = {
        DigestItemStencil(digestItemStencilContent)
    }

    /**
     * Draws nothing when invoked.
     */
    internal val emptyItem: @Composable LazyItemScope.() -> Unit = {}
}
