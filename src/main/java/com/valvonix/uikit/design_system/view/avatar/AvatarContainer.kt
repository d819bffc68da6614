/*
 * Wraps avatar content in a centred circular box sized by AvatarSize. It adds a click handler when
 * one is given and a skeleton placeholder while isSkeleton is set.
 */
package com.valvonix.uikit.design_system.view.avatar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.valvonix.uikit.design_system.modifier.placeholder
import com.valvonix.uikit.design_system.modifier.placeholderShapeForIcon

/**
 * A circle of the avatar's size; clickable only when enabled and given an onClick.
 */
@Composable
fun AvatarContainer(uiState: AvatarUiState, content: @Composable () -> Unit) {
    // The value is copied to a local so the null check smart-casts it for clickable. Clip comes
    // before clickable, so the ripple stays inside the circle.
    val onClick = uiState.onClick
    Box(
        modifier = uiState.modifier
            .size(uiState.avatarSize.size)
            .clip(CircleShape)
            .then(if (onClick != null) Modifier.clickable(enabled = uiState.enabled, onClick = onClick) else Modifier)
            .placeholder(uiState.isSkeleton, placeholderShapeForIcon),
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}
