/*
 * Draws a rounded, elevated pill button from a small state holder of text, click callback and
 * optional drawable id. The modifiers clip before they paint and handle clicks, so both the
 * background and the ripple follow the 24 dp corners.
 */
package com.valvonix.uikit.design_system.view.action_button

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.valvonix.uikit.design_system.theme.AppThemeParam

/**
 * State for ActionButton. With iconId null the pill shows text only.
 */
data class ActionButtonStateUI(
    val text: String,
    val onClick: () -> Unit,
    @DrawableRes val iconId: Int? = null,
)

/** A floating pill with an optional leading icon and one line of text. */
@Composable
fun ActionButton(actionButtonState: ActionButtonStateUI) = Row(
    modifier = Modifier
        .clip(RoundedCornerShape(24.dp))
        .background(AppThemeParam.colors.backgroundPrimaryElevated)
        .clickable(onClick = actionButtonState.onClick)
        .padding(horizontal = 16.dp, vertical = 12.dp),
    horizontalArrangement = Arrangement.spacedBy(8.dp),
    verticalAlignment = Alignment.CenterVertically,
) {
    /**
     * The icon is 20 dp and tinted with the text's headline colour. It has no content description,
     * so the text alone labels the button.
     */
    actionButtonState.iconId?.let {
        Icon(painterResource(it), contentDescription = null, modifier = Modifier.size(20.dp), tint = AppThemeParam.colors.textHeadline)
    }
    /**
     * The text is kept to one line and ends with an ellipsis when the pill runs out of width.
     */
    Text(
        text = actionButtonState.text,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        color = AppThemeParam.colors.textHeadline,
        style = AppThemeParam.typography.callout,
    )
}
