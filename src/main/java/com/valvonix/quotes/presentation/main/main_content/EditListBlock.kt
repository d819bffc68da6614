/*
 * Renders a rounded, horizontally centred, clickable surface that reports OnClickEditFavourites
 * through the caller's callback, plus previews of it across locales and widths.
 */
package com.valvonix.quotes.presentation.main.main_content

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.valvonix.quotes.presentation.main.QuotesMainScreenUiAction
import com.valvonix.uikit.design_system.theme.AppTheme

/**
 * The ColumnScope receiver is needed for align(CenterHorizontally), so this block can only be
 * called inside a Column.
 */
@Composable
fun ColumnScope.EditListBlock(processAction: (QuotesMainScreenUiAction) -> Unit) {
    // Each click sends exactly one OnClickEditFavourites to processAction; nothing else is
    // emitted.
    Surface(
        shape = RoundedCornerShape(16.dp),
        onClick = {
            processAction.invoke(QuotesMainScreenUiAction.OnClickEditFavourites)
        },
        modifier = Modifier.align(Alignment.CenterHorizontally),
        content = ComposableSingletonsEditListBlock.lambda502198406,
    )
}

/**
 * Previews cover Russian, right-to-left Farsi, and Russian at 360dp and 600dp widths, to check
 * text fit and mirroring.
 */
@Composable
@Preview(name = "ru", group = "EditListBlock", locale = "ru")
@Preview(name = "fa", group = "EditListBlock", locale = "fa")
@Preview(name = "small ru", group = "EditListBlock", widthDp = 360, locale = "ru")
@Preview(name = "large ru", group = "EditListBlock", widthDp = 600, locale = "ru")
private fun testEditListBlock() = AppTheme {
    // Renders through invokeEditSurface, so the preview shows the block centred in a full-width
    // Column with clicks ignored.
    ComposableSingletonsEditListBlock.invokeEditSurface()
}
