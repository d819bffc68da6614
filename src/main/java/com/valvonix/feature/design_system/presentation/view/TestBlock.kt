/*
 * Renders the same content twice, first in left-to-right and then in right-to-left layout
 * direction, each under a label and closed by a divider, so the mirrored layouts can be compared.
 * The content lambda is composed once per direction.
 */
package com.valvonix.feature.design_system.presentation.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection

import com.valvonix.feature.design_system.presentation.account_card.DividerBlock
import com.valvonix.feature.design_system.presentation.account_card.TitleBlock

@Composable
fun TestBlock(
    title: String,
    content: @Composable () -> Unit,
) {

    // An empty title skips only this heading, while the Ltr and Rtl labels still appear.
    if (title.isNotEmpty()) {

        TitleBlock(title)
    }

    TitleBlock("Ltr")

    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        content()

        DividerBlock()
    }

    TitleBlock("Rtl")

    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {

        content()

        DividerBlock()
    }
}
