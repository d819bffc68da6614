/*
 * Draws an avatar by wrapping inner content in AvatarContainer and choosing that content from the
 * AvatarUiState subtype, either a letter or an icon. The previews show both variants inside
 * AppTheme, including a disabled icon avatar.
 */
package com.valvonix.uikit.design_system.view.avatar

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.valvonix.uikit.design_system.theme.AppTheme

/**
 * Avatar:
 * Component for display profile images.
 *
 */
@Composable
fun Avatar(uiState: AvatarUiState) {
    AvatarContainer(uiState = uiState) {

        with(uiState) {
            // The when covers every subtype of the sealed class, so a new AvatarUiState subtype
            // will not compile until it gets a branch here.
            when(this) {
                is AvatarUiState.AvatarWithLatter -> AvatarWithLatter(this)
                is AvatarUiState.AvatarWithIcon -> AvatarWithIcon(this)
            }
        }

    }
}

@Composable
@Preview(group = "AvatarWithLatter", locale = "ru", name = "ru")
private fun testAvatarWithLatter() {
    AppTheme {
        // AvatarSize.values().first() depends on declaration order, so reordering the enum changes
        // every preview's size.
        Avatar(
            uiState = AvatarUiState.AvatarWithLatter(
                enabled = true,
                avatarSize = AvatarSize.values().first(),
                avatarLetter = "A"
            )
        )
    }
}

@Composable
@Preview(group = "AvatarWithIcon", locale = "ru", name = "ru")
private fun testAvatarWithIcon() {
    AppTheme {
        Avatar(
            uiState = AvatarUiState.AvatarWithIcon(
                enabled = true,
                avatarSize = AvatarSize.values().first()
            )
        )
    }
}

@Composable
@Preview(group = "AvatarWithIcon", locale = "ru", name = "ru")
private fun testAvatarWithIcon2() {
    AppTheme {
        Avatar(
            uiState = AvatarUiState.AvatarWithIcon(
                enabled = false,
                avatarSize = AvatarSize.values().first()
            )
        )
    }
}
