/*
 * Holds three composable lambdas for lazy-list slots, created once as object properties and then
 * reused: an 8dp spacer, a row that draws one step item, and a 24dp spacer.
 */
package com.valvonix.feature.tabmore.presentation.ui.onboarding

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object `ComposableSingletons$OnBoardingStepsScreenKt` {
    internal val lambda_1: @Composable (LazyItemScope.() -> Unit) = {
        Spacer(Modifier.height(8.dp))
    }

    /**
     * The Int position is discarded, so each row depends only on its item state, and the same item
     * draws the same way at any index.
     */
    internal val lambda_2: @Composable (LazyItemScope.(Int, OnBoardingStepsUiItemState) -> Unit) =
        { _, item ->
            VerificationItem(item)
        }

    internal val lambda_3: @Composable (LazyItemScope.() -> Unit) = {
        Spacer(Modifier.height(24.dp))
    }
}
