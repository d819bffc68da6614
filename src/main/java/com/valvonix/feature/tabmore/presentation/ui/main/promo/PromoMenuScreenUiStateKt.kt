/*
 * Defines a fixed PromoMenuScreenUiState value with two menu entries and a back action, each wired
 * to a private function with an empty body, so no click has any effect.
 */
package com.valvonix.feature.tabmore.presentation.ui.main.promo

import com.valvonix.feature.tabmore.R
import com.valvonix.feature.tabmore.presentation.ui.view.menuitem.MenuItemUiState

/**
 * The screen is marked as loaded while both entries keep isSkeleton true; both entries share one
 * icon and one testTag, and each has its down divider enabled.
 */
val testPromoMenuScreenUiState: PromoMenuScreenUiState =
    PromoMenuScreenUiState(
        isSkeleton = false,
        items = listOf(
            MenuItemUiState(
                isSkeleton = true,
                isEnabled = true,
                label = "Lable 1",
                caption = "caption",
                iconResId = R.drawable.ic_ds_gift,
                isNeedDownDivider = true,
                testTag = "TestTag",
                onClick = ::emptyActionZero,
            ),
            MenuItemUiState(
                isSkeleton = true,
                isEnabled = true,
                label = "Lable 2",
                caption = "caption 2",
                iconResId = R.drawable.ic_ds_gift,
                isNeedDownDivider = true,
                testTag = "TestTag",
                onClick = ::emptyActionOne,
            )
        ),
        onBack = ::emptyActionTwo
    )

/**
 * Each callback is a separate function with the same empty body.
 */
private fun emptyActionZero() {
    /* Nothing */
}

private fun emptyActionOne() {
    /* Nothing */
}

private fun emptyActionTwo() {
    /* Nothing */
}
