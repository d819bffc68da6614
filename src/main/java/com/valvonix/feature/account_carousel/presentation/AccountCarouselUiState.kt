/*
 * Carousel UI state whose defaults show one skeleton placeholder card, start at position zero and
 * ignore scroll events.
 */
package com.valvonix.feature.account_carousel.presentation

import com.valvonix.uikit.design_system.view.account_card.AccountCardUiState

data class AccountCarouselUiState(
    val accounts: List<AccountCardUiState> = listOf(emptyState),
    val onScroll: (Int, Float) -> Unit = { _, _ -> },
    val isSkeleton: Boolean = true,
    val initialPosition: Int = 0,
    val isGold: Boolean = false,
)
