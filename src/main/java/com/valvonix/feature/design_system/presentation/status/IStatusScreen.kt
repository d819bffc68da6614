/*
 * IStatusScreen chooses between the uikit skeleton block and the state block. StatusIconRender
 * supplies icons that a caller can pass as iconRerending, each drawn above the state block. The
 * error and success icons share one private builder that sets tint and size, and the three-dot row
 * is built separately.
 */
package com.valvonix.feature.design_system.presentation.status

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.status_block.SkeletonStatusBlock
import com.valvonix.uikit.design_system.view.status_block.StateIconType
import com.valvonix.uikit.design_system.view.status_block.StateStatusBlock
import com.valvonix.uikit.design_system.view.status_block.StatusBlockUiState

/**
 * The status page's sample: the uikit status block with the icon [iconRerending] draws above it.
 * A skeleton with no texts is the skeleton block.
 */
@Composable
fun IStatusScreen(
    modifier: Modifier = Modifier,
    title: String?,
    subTitle: String?,
    actionName: String?,
    action: (() -> Unit)?,
    showSkeleton: Boolean,
    iconRerending: (@Composable () -> Unit)? = null,
) {
    Column(modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        // Both texts must be null for the bare skeleton. Example: showSkeleton true with title
        // "Loading" skips this branch and shows the state block with hasSkeleton true and no icon.
        if (showSkeleton && title == null && subTitle == null) {
            SkeletonStatusBlock(StatusBlockUiState.Skeleton(hasSkeleton = true))
            // Returns from the Column lambda only, so the icon and state block below are skipped.
            return@Column
        }
        // The icon is hidden while the skeleton shows, and a null iconRerending draws nothing.
        if (!showSkeleton) iconRerending?.invoke()
        StateStatusBlock(
            StatusBlockUiState.State(
                hasSkeleton = showSkeleton,
                title = title,
                subtitle = subTitle,
                actionName = actionName,
                onActionClick = action,
            )
        )
    }
}

/**
 * Icons for iconRerending, in the theme's colors.
 */
object StatusIconRender {
    @Composable
    fun renderError() = StateIcon(StateIconType.Error)

    @Composable
    fun renderSuccess() = StateIcon(StateIconType.Success)

    /** Three dots, the waiting sign. */
    @Composable
    fun renderCircles() = Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Three 12 dp dots with 8 dp gaps make a row 3 × 12 + 2 × 8 = 52 dp wide.
        repeat(3) { Box(Modifier.size(12.dp).background(AppThemeParam.colors.iconsSecondary, CircleShape)) }
    }

    /**
     * Error is tinted with the negative accent and every other type with the positive one. The
     * enum name serves as the content description.
     */
    @Composable
    private fun StateIcon(type: StateIconType) = Icon(
        painter = painterResource(type.iconId),
        contentDescription = type.name,
        tint = if (type == StateIconType.Error) AppThemeParam.colors.accentNegative else AppThemeParam.colors.accentPositive,
        modifier = Modifier.size(48.dp),
    )
}
