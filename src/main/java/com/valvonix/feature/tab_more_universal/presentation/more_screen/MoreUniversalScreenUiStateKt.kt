package com.valvonix.feature.tab_more_universal.presentation.more_screen

/**
 * Loading placeholder row: isSkeleton is true, onClick does nothing, and the X strings are filler
 * rather than real content.
 */
val skeletonMoreUniversalItemUiState: MoreUniversalItemUiState =
    MoreUniversalItemUiState(
        id = "skeleton",
        isSkeleton = true,
        title = "XXXXXXXXX",
        subtitle = "XXXXXXXXXXXXXX",
        icon = "XXXXXX",
        isEnabled = true,
        isVisible = true,
        isBadgeVisible = true,
        isSeparator = false,
        testTag = "TestTag",
        onClick = {}
    )

/**
 * Fixed sample row with a no-op click, used as the base that testMoreUniversalScreenUiState
 * copies.
 */
val testMoreUniversalItemUiState: MoreUniversalItemUiState =
    MoreUniversalItemUiState(
        id = "test",
        isSkeleton = false,
        title = "17 years of success!",
        subtitle = "Trade and win gifts",
        icon = "https://menu-images.example/menu-item.png",
        isEnabled = true,
        isVisible = true,
        isBadgeVisible = true,
        isSeparator = false,
        testTag = "TestTag",
        onClick = {}
    )

/**
 * The second row is a copy with a changed title, subtitle and badge and its own testTag, so the
 * two rows differ.
 */
val testMoreUniversalScreenUiState: MoreUniversalScreenUiState =
    MoreUniversalScreenUiState(
        isSkeleton = false,
        isError = false,
        screenTitle = "More",
        items =
            listOf(
                testMoreUniversalItemUiState,
                testMoreUniversalItemUiState.copy(
                    title = "Gold",
                    subtitle = "dfdfd dfdfd",
                    isBadgeVisible = false,
                    testTag = "TestTag2"
                )
            ),
        enabled = true,
        isRootItem = true,
        onBack = {},
        onClickReload = {}
    )
