/*
 * Holds avatar state as a sealed hierarchy. The base carries the shared modifier, enabled flag,
 * size, skeleton flag and optional click handler, and each data class subtype overrides these and
 * adds its own content field. Avatar switches on the subtype to choose what to draw.
 */
package com.valvonix.uikit.design_system.view.avatar

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

sealed class AvatarUiState(
    open val modifier: Modifier = Modifier,
    open val enabled: Boolean,
    open val avatarSize: AvatarSize,
    open val isSkeleton: Boolean = false,
    open val onClick: (() -> Unit)? = null,
) {

    /**
     * The letter is a plain String with no length or emptiness check here.
     */
    data class AvatarWithLatter  (
        override val modifier: Modifier = Modifier,
        override val enabled: Boolean,
        override val avatarSize: AvatarSize,
        val avatarLetter: String,
        override val isSkeleton: Boolean = false,
        override val onClick: (() -> Unit)? = null
    ): AvatarUiState(modifier, enabled, avatarSize, isSkeleton, onClick)


    /**
     * Both icon sources default to null, and nothing here requires either one to be set.
     */
    data class AvatarWithIcon  (
        override val modifier: Modifier = Modifier,
        override val enabled: Boolean,
        override val avatarSize: AvatarSize,
        override val isSkeleton: Boolean = false,
        val avatarIcon: Painter? = null,
        val avatarIconUrl: String? = null,
        override val onClick: (() -> Unit)? = null
    ): AvatarUiState(modifier, enabled, avatarSize, isSkeleton, onClick)

}
