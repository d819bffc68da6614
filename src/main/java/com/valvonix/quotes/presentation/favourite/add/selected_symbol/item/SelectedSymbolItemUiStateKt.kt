/*
 * Shared starting state plus a fixed sample state, emitted as top-level properties in the class
 * named by the JVM annotation.
 */
@file:JvmName("SelectedSymbolItemUiStateKt")

package com.valvonix.quotes.presentation.favourite.add.selected_symbol.item

/**
 * The view model copies this and sets its own symbolId, so every item starts as a skeleton
 * carrying its id.
 */
val initialSelectedSymbolItemUiState: SelectedSymbolItemUiState = SelectedSymbolItemUiState(
    isSkeleton = true,
    symbolId = "",
    iconUrl = "",
)

/**
 * A non-skeleton sample with a fixed id.
 */
val testSelectedSymbolItemUiState = SelectedSymbolItemUiState(
    isSkeleton = false,
    symbolId = "1234567",
    iconUrl = "",
)
