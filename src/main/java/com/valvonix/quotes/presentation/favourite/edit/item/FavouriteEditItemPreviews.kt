/*
 * Renders one FavouriteEditItem with fixed test state for previews. Calls run surfacePreview, then
 * lazyColumnPreview, then lazyColumnContent, then itemTestPreview, with each layer adding the
 * container the next one needs. Two private icons show the move and delete drawables in the
 * theme's secondary icon tint.
 */
package com.valvonix.quotes.presentation.favourite.edit.item

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.valvonix.feature.qoutes.R
import com.valvonix.uikit.design_system.theme.AppThemeParam

// region functions
@Composable
fun LazyItemScope.itemTestPreview() {
    // The no-op onAction means taps in a preview change nothing.
    FavouriteEditItem(
        state = testFavouriteEditItemUiState,
        onAction = {},
    )
}
// endregion

// region icons
@Composable
private fun moveIconPreview() {
    Icon(
        painter = painterResource(id = R.drawable.ic_ds_burger),
        contentDescription = "Move",
        tint = AppThemeParam.colors.iconsSecondary,
    )
}

@Composable
private fun deleteIconPreview() {
    Icon(
        painter = painterResource(id = R.drawable.ic_ds_trashcan),
        contentDescription = "Delete",
        tint = AppThemeParam.colors.iconsSecondary,
    )
}
// endregion

// region containers
@Composable
fun surfacePreview() {
    Surface {
        lazyColumnPreview()
    }
}

@Composable
fun lazyColumnPreview() {
    LazyColumn {
        lazyColumnContent()
    }
}

private fun LazyListScope.lazyColumnContent() {
    // item supplies the LazyItemScope receiver that itemTestPreview requires, so that function can
    // only be called inside a lazy list.
    item { itemTestPreview() }
}
// endregion
