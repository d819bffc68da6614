/*
 * Defines fixed item and screen state values whose callbacks do nothing; the screen value reuses
 * the test item and copies it for its second row.
 */
package com.valvonix.feature.tab_more_universal.presentation.more_screen

/**
 * A skeleton row: isSkeleton is true, and the label, caption and icon fields hold only X
 * characters, while its click does nothing.
 */
val skeletonMoreUniversalItemUiState: MoreUniversalItemUiState =
    MoreUniversalItemUiState(
        itemId = "skeleton",
        isSkeleton = true,
        label = "XXXXXXXXX",
        caption = "XXXXXXXXXXXXXX",
        iconUrl = "XXXXXX",
        isSupportedDarkLightIcon = true,
        enabled = true,
        isNeedDownDivider = true,
        isShowNewBadge = false,
        testTag = "TestTag",
        onClick = {}
    )

/**
 * A non-skeleton row with readable text and an icon URL; the screen value below builds both of its
 * rows from this one.
 */
val testMoreUniversalItemUiState: MoreUniversalItemUiState =
    MoreUniversalItemUiState(
        itemId = "test",
        isSkeleton = false,
        label = "17 years of success!",
        caption = "Trade and win gifts",
        iconUrl = "https://menu-images.example/menu-item.png",
        isSupportedDarkLightIcon = true,
        enabled = true,
        isNeedDownDivider = true,
        isShowNewBadge = false,
        testTag = "TestTag",
        onClick = {}
    )

/**
 * The second row is a copy that changes only label, caption and testTag and sets isNeedDownDivider
 * to false, so only the first row asks for a divider below it.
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
                    label = "Gold",
                    caption = "dfdfd dfdfd",
                    isNeedDownDivider = false,
                    testTag = "TestTag2"
                )
            ),
        enabled = true,
        isRootItem = true,
        onBack = {},
        onClickReload = {}
    )
