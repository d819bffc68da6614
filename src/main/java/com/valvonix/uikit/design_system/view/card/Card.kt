/*
 * Card fills the width with a 16dp rounded box coloured from its state and draws the content in
 * it. CardContainer wraps a Card in an outer box that can carry a border, and CardListContainer
 * stacks composables in a Column inside that container.
 */
package com.valvonix.uikit.design_system.view.card

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.valvonix.uikit.design_system.theme.AppThemeParam

@Composable
fun Card(uiState: CardUiState) {
    val shape = RoundedCornerShape(16.dp)
    // Modifier order matters: clip comes before background so the fill follows the rounded
    // corners, and padding comes after it so the fill covers the whole card while the content is
    // inset.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape)
            .background(uiState.backgroundColor ?: AppThemeParam.colors.backgroundPrimaryElevated, shape)
            .padding(uiState.contentPadding)
    ) {
        uiState.content()
    }
}

/** A card around [content], outlined in [borderColor] when one is given. */
@Composable
fun CardContainer(modifier: Modifier = Modifier, borderColor: Color? = null, content: @Composable () -> Unit) {
    // The border sits on the outer box with the same 16dp radius as Card, so it traces the card's
    // edge; with no colour the empty Modifier adds nothing.
    val outline = borderColor?.let { Modifier.border(1.dp, it, RoundedCornerShape(16.dp)) } ?: Modifier
    Box(modifier.then(outline)) { Card(CardUiState(content = content)) }
}

/** A card holding the rows of [listItemBlock] one under another. */
@Composable
fun CardListContainer(modifier: Modifier = Modifier, borderColor: Color? = null, listItemBlock: List<@Composable () -> Unit>) =
    CardContainer(modifier, borderColor) { Column { listItemBlock.forEach { it() } } }
