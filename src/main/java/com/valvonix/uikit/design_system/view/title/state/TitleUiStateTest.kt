/*
 * Sample title states that pair short or long text with the icon flag off or on, each using a
 * no-op click handler.
 */
package com.valvonix.uikit.design_system.view.title.state

val testTitleUiStateTitle = TitleUiState(
    title = "Title",
    onClick = {},
)

val testTitleUiStateTitleLong = TitleUiState(
    title = "Title long long long long long long long long long long long long long long long long long long long",
    onClick = {},
)

val testTitleUiStateTitleWithArrow = TitleUiState(
    title = "Title",
    isShowIcon = true,
    onClick = {},
)

/**
 * Copying the long state keeps its text, so only the icon flag differs between the two.
 */
val testTitleUiStateTitleLongWithArrow = testTitleUiStateTitleLong.copy(
    isShowIcon = true,
    onClick = {},
)
