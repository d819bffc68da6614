/*
 * Draws the design-system button from ButtonStateUI as a rounded row of fixed height. Its
 * background and content colours follow ButtonStyle and ButtonState. While loading it holds a
 * spinner; otherwise it holds an optional icon and optional text. ButtonSize supplies the height,
 * padding, icon and spinner sizes and also picks the text style. Whether taps go through is
 * decided by state.isClickable, apart from the colour logic.
 */
package com.valvonix.uikit.design_system.view.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.spinner.Spinner
import com.valvonix.uikit.design_system.view.spinner.SpinnerStateUI
import com.valvonix.uikit.design_system.view.spinner.SpinnerType

@Composable
fun Button(buttonStateUI: ButtonStateUI) {
    val colors = AppThemeParam.colors
    val style = buttonStateUI.style
    // Only DISABLE counts as disabled for colours; whether clicks work is decided separately by
    // state.isClickable.
    val disabled = buttonStateUI.state == ButtonState.DISABLE
    // The branch order matters: TRANSPARENT and OUTLINE stay transparent even when disabled,
    // because they are checked first. The else branch covers styles not named here, such as MAGIC,
    // with the inverted background.
    val background = when {
        style == ButtonStyle.TRANSPARENT || style == ButtonStyle.OUTLINE -> Color.Transparent
        disabled -> colors.controlsInactive
        style == ButtonStyle.FILL -> colors.accentBranded
        style == ButtonStyle.GHOST -> colors.transparentBranded
        else -> colors.backgroundInverted
    }
    // disabled is checked first, so every disabled style uses tertiary content. The else branch
    // gives brand-coloured content to the remaining styles, such as GHOST and TRANSPARENT.
    val contentColor = when {
        disabled -> colors.textTertiary
        style == ButtonStyle.FILL -> colors.absoluteWhite
        style == ButtonStyle.MAGIC -> colors.textInverted
        style == ButtonStyle.OUTLINE -> colors.textHeadline
        else -> colors.accentBranded
    }
    // The clip, background and outline border all use these 12 dp corners.
    val shape = RoundedCornerShape(12.dp)
    val size = buttonStateUI.size
    // The caller's modifier comes first, then height, then clip so the ripple follows the corners.
    // Background, the optional 1 dp outline and click handling come next, and horizontal padding
    // comes last so it lies inside the clickable area.
    Row(
        modifier = buttonStateUI.modifier
            .height(size.height)
            .clip(shape)
            .background(background, shape)
            .then(
                if (style == ButtonStyle.OUTLINE) Modifier.border(BorderStroke(1.dp, colors.strokePrimary), shape)
                else Modifier
            )
            .clickable(
                enabled = buttonStateUI.state.isClickable,
                role = Role.Button,
                onClick = buttonStateUI.onClick
            )
            .padding(horizontal = size.horizontalPadding),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // While loading, only the spinner is drawn: return@Row leaves the row's content lambda, so
        // the icon and text are skipped. The spinner type follows the style, and FILL and MAGIC
        // share one type.
        if (buttonStateUI.state == ButtonState.LOAD) {
            Spinner(
                SpinnerStateUI(
                    size = size.spinnerSize,
                    type = when (style) {
                        ButtonStyle.FILL, ButtonStyle.MAGIC -> SpinnerType.BUTTON_FILL
                        ButtonStyle.OUTLINE -> SpinnerType.BUTTON_OUTLINE
                        else -> SpinnerType.BUTTON_TRANSLUCENT_GHOST
                    }
                )
            )
            return@Row
        }
        // The 8 dp spacer is added only when text follows, so an icon-only button stays centred
        // with no trailing gap.
        buttonStateUI.icon?.let {
            Icon(
                painter = painterResource(it),
                contentDescription = null,
                tint = contentColor,
                modifier = Modifier.size(size.iconSize)
            )
            if (buttonStateUI.text != null) Spacer(Modifier.width(8.dp))
        }
        buttonStateUI.text?.let {
            // XL and L use calloutSemiBold and every other size uses subheadSemiBold. The text
            // stays on one line and ends with an ellipsis when it is too wide.
            Text(
                text = it,
                color = contentColor,
                style = if (size == ButtonSize.XL || size == ButtonSize.L) AppThemeParam.typography.calloutSemiBold
                else AppThemeParam.typography.subheadSemiBold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}
