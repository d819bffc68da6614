/*
 * ChipsItemView draws one pill-shaped chip whose colours depend on isSelected. The three internal
 * helpers are the pieces of a chip row: 16dp spacers at both ends, and chipsItem for each chip.
 * chipsItem forces the row's size onto the chip and chains the chip's own onClick with the row's
 * onClickById.
 */
package com.valvonix.uikit.design_system.view.chips

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.utils.testTagAndId

/**
 * A selected chip is filled with the inverted background; a selected chip takes no clicks.
 */
@Composable
fun ChipsItemView(state: ChipsItemUiState) {
    // A 50 percent corner radius rounds both ends fully, which gives a pill at any width.
    val shape = RoundedCornerShape(50)
    // Modifier order matters: clip precedes clickable so the ripple stays inside the pill, and the
    // horizontal padding follows clickable so the padded area is tappable too.
    Box(
        modifier = Modifier
            .height(state.size.height)
            .clip(shape)
            .background(
                if (state.isSelected) AppThemeParam.colors.backgroundInverted
                else AppThemeParam.colors.backgroundModal,
                shape
            )
            .clickable(enabled = state.isClickable && !state.isSelected, onClick = state.onClick)
            .padding(horizontal = state.size.horizontalPadding)
            .testTagAndId("Chips.Item.${state.id}"),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = state.title,
            style = AppThemeParam.typography.subhead,
            color = if (state.isSelected) AppThemeParam.colors.textInverted else AppThemeParam.colors.textPrimary,
            maxLines = 1
        )
    }
}

@Composable
internal fun chipsLeadingItem(uiState: ChipsViewUiState) {
    Spacer(Modifier.width(16.dp))
}

/**
 * Each chip reports its id through the row's onClickById; chips after the first keep an 8dp gap.
 */
@Composable
internal fun chipsItem(item: ChipsItemUiState, uiState: ChipsViewUiState, index: Int) {
    if (index > 0) Spacer(Modifier.width(8.dp))
    // copy replaces the chip's own size with the row's, so all chips in a row match. The item's
    // own onClick runs before onClickById.
    ChipsItemView(
        state = item.copy(
            size = uiState.size,
            onClick = {
                item.onClick()
                uiState.onClickById(item.id)
            }
        )
    )
}

@Composable
internal fun chipsTrailingItem(uiState: ChipsViewUiState) {
    Spacer(Modifier.width(16.dp))
}
