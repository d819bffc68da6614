/*
 * Builds fixed sample states: a placeholder item filled with filler text, a populated item, and a
 * full screen state listing two items with no-op back and reload callbacks.
 */
package com.valvonix.feature.tabmore.presentation.ui.moreuniversal

val skeletonMoreUniversalItemUiState = MoreUniversalItemUiState(
    "skeleton",
    true,
    "XXXXXXXXX",
    "XXXXXXXXXXXXXX",
    "XXXXXX",
    true,
    true,
    true,
    false,
    "TestTag",
    {}
)

val testMoreUniversalItemUiState = MoreUniversalItemUiState(
    "test",
    false,
    "17 years of success!",
    "Trade and win gifts",
    "https://cdn.example/custom-menu/image.png",
    true,
    true,
    true,
    false,
    "TestTag",
    {}
)

/**
 * The second item copies the first but changes its label, caption and tag and drops the down
 * divider, so both variants appear on screen.
 */
val testMoreUniversalScreenUiState = MoreUniversalScreenUiState(
    isSkeleton = false,
    isError = false,
    enabled = true,
    isRootItem = true,
    screenTitle = "More",
    items = listOf(
        testMoreUniversalItemUiState,
        testMoreUniversalItemUiState.copy(
            label = "Gold",
            caption = "dfdfd dfdfd",
            isNeedDownDivider = false,
            testTag = "TestTag2",
        ),
    ),
    onBack = ::testScreenBackAction,
    onClickReload = ::testScreenReloadAction,
)

private fun testScreenBackAction() {}

private fun testScreenReloadAction() {}
