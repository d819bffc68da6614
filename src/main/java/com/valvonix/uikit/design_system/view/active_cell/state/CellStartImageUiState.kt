/*
 * Describes a cell's leading image as an avatar, a drawable icon or custom composable content,
 * each exposing one enabled flag.
 */
package com.valvonix.uikit.design_system.view.active_cell.state

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.valvonix.uikit.design_system.view.avatar.AvatarUiState

/**
 * Sealed, so a when over these states can be exhaustive without an else branch.
 */
sealed class CellStartImageUiState(open val enabled: Boolean) {
    /**
     * Enabled comes from the wrapped avatar state, so the two never disagree.
     */
    data class Avatar(
        val avatarUiState: AvatarUiState,
    ) : CellStartImageUiState(avatarUiState.enabled)

    data class Icon(
        override val enabled: Boolean,
        val isSkeleton: Boolean = false,
        @DrawableRes val iconResId: Int,
        val iconTint: Color? = null,
        val isNeedBackground: Boolean = false,
        val contentDescription: String = "",
    ) : CellStartImageUiState(enabled)

    /**
     * The composable receives two Boolean arguments when invoked.
     */
    data class Custom(
        override val enabled: Boolean,
        val isSkeleton: Boolean = false,
        val content: @Composable (Boolean, Boolean) -> Unit,
    ) : CellStartImageUiState(enabled)
}
