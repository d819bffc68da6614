/*
 * Supplies a lazy-list item that shows the small account card with 16dp horizontal padding,
 * followed by a 32dp gap.
 */
package com.valvonix.quotes.presentation.main.main_content

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.valvonix.account.presentation.account_card.small.AccountCardSmall

internal object ComposableSingletonsMainContentBlock {
    internal var lambda2140749482: @Composable LazyItemScope.() -> Unit = {
        invokeMainContentItem(this)
    }

    @Composable
    internal fun invokeMainContentItem(itemScope: LazyItemScope) {
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier.padding(horizontal = 16.dp),
            content = { AccountCardSmall() },
        )
        // Adds 32dp of height after the card within the same item.
        Spacer(modifier = Modifier.height(32.dp))
    }
}
