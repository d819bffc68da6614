/*
 * Adds a Compose modifier that makes any element clickable without a visual press ripple, for use
 * across the design-system screens.
 */
package com.valvonix.feature.design_system.presentation.extensions

import android.annotation.SuppressLint
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

// Clickable modifier without the ripple indication.
@SuppressLint("ComposeModifierWithoutDefault")
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = composed {
    // Remembered so the same interaction source survives recomposition of the composed block.
    val interactionSource = remember { MutableInteractionSource() }
    // The click lambda is remembered keyed on onClick, so it keeps one identity until a different
    // callback is passed.
    this.clickable(
        indication = null,
        interactionSource = interactionSource,
        onClick = remember(onClick) { { onClick() } },
    )
}
