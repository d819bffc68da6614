/*
 * Renders a StatusBlockUiState.State as a centred column of icon, title, subtitle and action
 * button, each drawn only when its value is present. hasSkeleton removes nothing: it covers each
 * element with a placeholder and disables the button, so the block keeps its shape while loading.
 * Every element carries a test tag that is also exposed as a resource id.
 */
package com.valvonix.uikit.design_system.view.status_block

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.valvonix.uikit.design_system.modifier.placeholder
import com.valvonix.uikit.design_system.modifier.placeholderShapeForIcon
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.button.Button
import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.button.ButtonStateUI
import com.valvonix.uikit.design_system.view.button.ButtonStyle
import com.valvonix.uikit.utils.testTagAndId

@Composable
fun StateStatusBlock(uiState: StatusBlockUiState.State) {
    // Returning before any layout means an invisible block takes no space at all.
    if (!uiState.isVisible) return
    // spacedBy(8dp) adds space only between the children actually drawn, so a missing subtitle
    // leaves no extra gap.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(uiState.contentPadding),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // contentDescription is the entry's name, for example Error, and the same name ends the
        // icon's test tag: StatusBlock.Icon.Error.
        uiState.icon?.let {
            Icon(
                painter = painterResource(it.iconId),
                contentDescription = it.name,
                tint = when (it) {
                    // This when has no else branch, so a new StateIconType entry will not compile
                    // here until it is given a tint.
                    StateIconType.Error -> AppThemeParam.colors.accentNegative
                    StateIconType.Success -> AppThemeParam.colors.accentPositive
                    StateIconType.Warning -> AppThemeParam.colors.accentWarning
                    StateIconType.Empty -> AppThemeParam.colors.iconsSecondary
                },
                modifier = Modifier
                    .size(48.dp)
                    .placeholder(uiState.hasSkeleton, placeholderShapeForIcon)
                    .testTagAndId("StatusBlock.Icon.${it.name}")
            )
        }
        // Title and subtitle differ only in look: the title uses title3SemiBold in the headline
        // colour, and the subtitle uses subhead in the secondary colour.
        uiState.title?.let {
            Text(
                modifier = Modifier
                    .placeholder(uiState.hasSkeleton)
                    .testTagAndId("StatusBlock.Text.Title"),
                text = it,
                textAlign = TextAlign.Center,
                style = AppThemeParam.typography.title3SemiBold,
                color = AppThemeParam.colors.textHeadline
            )
        }
        uiState.subtitle?.let {
            Text(
                modifier = Modifier
                    .placeholder(uiState.hasSkeleton)
                    .testTagAndId("StatusBlock.Text.Subtitle"),
                text = it,
                textAlign = TextAlign.Center,
                style = AppThemeParam.typography.subhead,
                color = AppThemeParam.colors.textSecondary
            )
        }
        // onActionClick is still invoked with a null-safe call below, because the check inside the
        // hasAction getter does not narrow the property's type.
        if (uiState.hasAction) {
            // The button's own 8dp top padding adds to the column's 8dp spacing, so it sits 16dp
            // below the element above it. While hasSkeleton, it also gets ButtonState.DISABLE.
            Button(
                buttonStateUI = ButtonStateUI(
                    text = uiState.actionName,
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .placeholder(uiState.hasSkeleton)
                        .testTagAndId("StatusBlock.Button.Action"),
                    size = ButtonSize.M,
                    style = ButtonStyle.GHOST,
                    state = if (uiState.hasSkeleton) ButtonState.DISABLE else ButtonState.DEFAULT,
                    onClick = { uiState.onActionClick?.invoke() }
                )
            )
        }
    }
}
