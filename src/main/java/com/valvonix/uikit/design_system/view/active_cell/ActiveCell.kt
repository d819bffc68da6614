/*
 * Draws a list cell: an optional start image, a text block that takes the remaining width, an
 * optional end element and an optional divider below. ActiveCell hands the row's enabled and
 * skeleton flags to three private drawers. Each drawer combines those flags with the part's own
 * flags in its own way, as noted at each one. Sealed state types choose what the start and end
 * slots draw.
 */
package com.valvonix.uikit.design_system.view.active_cell

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.valvonix.uikit.R
import com.valvonix.uikit.design_system.color.transformForEnabled
import com.valvonix.uikit.design_system.modifier.placeholder
import com.valvonix.uikit.design_system.modifier.placeholderShapeForIcon
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.active_cell.state.ActiveCellUiState
import com.valvonix.uikit.design_system.view.active_cell.state.CellEndUiState
import com.valvonix.uikit.design_system.view.active_cell.state.CellStartImageUiState
import com.valvonix.uikit.design_system.view.active_cell.state.CellTextUiState
import com.valvonix.uikit.design_system.view.active_cell.state.PriceValueColor
import com.valvonix.uikit.design_system.view.avatar.Avatar
import com.valvonix.uikit.design_system.view.switch_.Switch
import com.valvonix.uikit.utils.testTagAndId

@Composable
fun ActiveCell(state: ActiveCellUiState) {
    // state.modifier applies to the whole cell, divider included, and fillMaxWidth is added after
    // it.
    Column(modifier = state.modifier.fillMaxWidth()) {
        // The row is at least 56 dp tall. Clicks depend only on isClickable, not on isEnabled or
        // isSkeleton, and a null onClick makes a click do nothing. clickable precedes padding, so
        // the padded area takes taps.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 56.dp)
                .clickable(enabled = state.isClickable, onClick = { state.onClick?.invoke() })
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .testTagAndId(state.testTag),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            state.startImage?.let { CellStartImage(it, state.isSkeleton) }
            // The text box is weighted, so it takes all the width the start image and end element
            // leave, which keeps the end element at the right edge.
            Box(modifier = Modifier.weight(1f)) {
                CellText(state.text, state.isEnabled, state.isSkeleton)
            }
            state.cellEnd?.let { CellEnd(it, state.isEnabled, state.isSkeleton) }
        }
        // The divider starts 16 dp in, matching the row's start padding.
        if (state.isNeedDownDivider) {
            HorizontalDivider(
                modifier = Modifier.padding(start = 16.dp),
                thickness = 0.5.dp,
                color = AppThemeParam.colors.strokePrimary
            )
        }
    }
}

@Composable
private fun CellStartImage(uiState: CellStartImageUiState, isSkeleton: Boolean) {
    // Avatar start images are only forced into skeleton form, never out of it. Icon and Custom
    // combine the row's skeleton flag with their own. Custom content receives the negation of its
    // enabled flag first and the combined skeleton flag second.
    when (uiState) {
        is CellStartImageUiState.Avatar -> Avatar(uiState.avatarUiState.copyForSkeleton(isSkeleton))
        is CellStartImageUiState.Icon -> Box(
            modifier = Modifier
                .size(40.dp)
                .then(
                    if (uiState.isNeedBackground) Modifier.background(AppThemeParam.colors.transparentGray10, CircleShape)
                    else Modifier
                )
                .placeholder(isSkeleton || uiState.isSkeleton, placeholderShapeForIcon),
            contentAlignment = Alignment.Center
        ) {
            // Tint is applied only when iconTint is set, and it is dimmed by the icon's own
            // enabled flag rather than the row's. With no tint the drawable keeps its own colours.
            Image(
                painter = painterResource(uiState.iconResId),
                contentDescription = uiState.contentDescription,
                colorFilter = uiState.iconTint?.let { ColorFilter.tint(it.transformForEnabled(uiState.enabled)) },
                modifier = Modifier.size(24.dp)
            )
        }

        is CellStartImageUiState.Custom -> uiState.content(!uiState.enabled, isSkeleton || uiState.isSkeleton)
    }
}

/**
 * Returns the avatar state unchanged when not skeleton. Otherwise it copies whichever avatar
 * subtype this is with isSkeleton = true, since copy belongs to each data class.
 */
private fun com.valvonix.uikit.design_system.view.avatar.AvatarUiState.copyForSkeleton(isSkeleton: Boolean) =
    if (!isSkeleton) this else when (this) {
        is com.valvonix.uikit.design_system.view.avatar.AvatarUiState.AvatarWithLatter -> copy(isSkeleton = true)
        is com.valvonix.uikit.design_system.view.avatar.AvatarUiState.AvatarWithIcon -> copy(isSkeleton = true)
    }

@Composable
private fun CellText(uiState: CellTextUiState, isEnabled: Boolean, isSkeleton: Boolean) {
    // Text is dimmed if either the row or the text state is disabled, and covered by placeholders
    // if either is a skeleton.
    val enabled = isEnabled && uiState.enabled
    val skeleton = isSkeleton || uiState.isSkeleton
    Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
        uiState.topText?.let {
            Text(
                text = it,
                style = AppThemeParam.typography.footnote,
                color = AppThemeParam.colors.textSecondary.transformForEnabled(enabled),
                modifier = Modifier.placeholder(skeleton)
            )
        }
        // Title and badge share one row. The title's weight with fill = false is measured after
        // the badge, so a long title shrinks or wraps and the badge keeps its width.
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            // maxLines comes from the state, and the title carries the fixed test tag
            // ActiveCell.Text.Title.
            Text(
                text = uiState.title,
                style = AppThemeParam.typography.body,
                color = AppThemeParam.colors.textPrimary.transformForEnabled(enabled),
                maxLines = uiState.maxLines,
                modifier = Modifier
                    .weight(1f, fill = false)
                    .placeholder(skeleton)
                    .testTagAndId("ActiveCell.Text.Title")
            )
            // An empty badge draws nothing. A shown badge is neither dimmed nor covered by the
            // skeleton placeholder.
            if (uiState.badge.isNotEmpty()) {
                Text(
                    text = uiState.badge,
                    style = AppThemeParam.typography.caption2SemiBold,
                    color = AppThemeParam.colors.accentBranded,
                    modifier = Modifier
                        .background(AppThemeParam.colors.transparentBranded, CircleShape)
                        .padding(horizontal = 6.dp, vertical = 2.dp)
                )
            }
        }
        uiState.caption?.let {
            Text(
                text = it,
                style = AppThemeParam.typography.footnote,
                color = AppThemeParam.colors.textSecondary.transformForEnabled(enabled),
                modifier = Modifier.placeholder(skeleton)
            )
        }
    }
}

@Composable
private fun CellEnd(uiState: CellEndUiState, isEnabled: Boolean, isSkeleton: Boolean) {
    // Each end variant mixes the flags its own way. Icon is clickable only with an onClick, and
    // only while the row is enabled and not a skeleton; it becomes a placeholder if the row or the
    // icon is a skeleton. SelectorIcon clicks the same way, but only the row's skeleton flag
    // covers it. The Switch is enabled only when its own state allows it, the row is enabled and
    // the row is not a skeleton.
    when (uiState) {
        is CellEndUiState.Icon -> Icon(
            painter = painterResource(uiState.iconId),
            contentDescription = null,
            tint = (uiState.tint ?: AppThemeParam.colors.iconsTertiary).transformForEnabled(isEnabled),
            modifier = Modifier
                .size(24.dp)
                .then(
                    uiState.onClick?.let { Modifier.clickable(enabled = isEnabled && !isSkeleton, onClick = it) }
                        ?: Modifier
                )
                .placeholder(isSkeleton || uiState.isSkeleton, placeholderShapeForIcon)
        )

        is CellEndUiState.SelectorIcon -> Icon(
            painter = painterResource(
                if (uiState.isSelected) R.drawable.ic_ds_tick_circle else R.drawable.ic_ds_stroke_circle
            ),
            contentDescription = if (uiState.isSelected) "Selected" else "Not selected",
            tint = (if (uiState.isSelected) AppThemeParam.colors.accentBranded else AppThemeParam.colors.iconsTertiary)
                .transformForEnabled(isEnabled),
            modifier = Modifier
                .size(uiState.size)
                .then(
                    uiState.onClick?.let { Modifier.clickable(enabled = isEnabled && !isSkeleton, onClick = it) }
                        ?: Modifier
                )
                .placeholder(isSkeleton, placeholderShapeForIcon)
        )

        is CellEndUiState.Switch -> Switch(uiState.uiState.copy(enabled = uiState.uiState.enabled && isEnabled && !isSkeleton))

        is CellEndUiState.PriceOperationStatus -> Column(horizontalAlignment = Alignment.End) {
            // Price and status follow only the row's skeleton flag and are never dimmed.
            Text(
                text = uiState.price.text,
                style = AppThemeParam.typography.bodySemiBold,
                color = when {
                    // Only GRAY maps to the secondary text colour. Every other PriceValueColor
                    // value draws in the primary colour.
                    uiState.price.color == PriceValueColor.GRAY -> AppThemeParam.colors.textSecondary
                    else -> AppThemeParam.colors.textPrimary
                },
                modifier = Modifier.placeholder(isSkeleton)
            )
            // The status line is optional and always secondary-coloured. The trailing Text
            // variant, by contrast, is dimmed by the row's enabled flag.
            uiState.status?.let {
                Text(
                    text = it,
                    style = AppThemeParam.typography.footnote,
                    color = AppThemeParam.colors.textSecondary,
                    modifier = Modifier.placeholder(isSkeleton)
                )
            }
        }

        is CellEndUiState.Text -> Text(
            text = uiState.text,
            style = AppThemeParam.typography.body,
            color = AppThemeParam.colors.textSecondary.transformForEnabled(isEnabled),
            modifier = Modifier.placeholder(isSkeleton)
        )
    }
}
