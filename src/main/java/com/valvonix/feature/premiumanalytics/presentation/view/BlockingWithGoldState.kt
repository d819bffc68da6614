/*
 * Wraps arbitrary content in a full-size box and, when blocked, covers it with a gradient scrim
 * that carries a gold promo headline and a call-to-action button. The content box passes both
 * flags to blurBlock, and the overlay is declared after it so it draws on top. While blocked, the
 * button is the only way control returns to the caller, through onClickAction. PreButtonBanner
 * supplies the headline text and has its own preview.
 */
package com.valvonix.feature.premiumanalytics.presentation.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valvonix.feature.premiumanalytics.R
import com.valvonix.feature.premiumanalytics.domain.utils.blurBlock
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.button.Button
import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.button.ButtonStateUI
import com.valvonix.uikit.design_system.view.button.ButtonStyle

@Composable
fun BlockingWithGoldState(
    modifier: Modifier = Modifier,
    isBlocked: Boolean = false,
    isBlurred: Boolean = false,
    onClickAction: () -> Unit,
    content: @Composable BoxScope.() -> Unit
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The content is the first child, so any overlay declared later in this Box is stacked
        // above it.
        Box(
            modifier = modifier.blurBlock(isBlurred, isBlocked),
            contentAlignment = Alignment.TopStart,
        ) {
            content()
        }

        // The overlay appears only for isBlocked; isBlurred on its own only reaches blurBlock and
        // adds no scrim or button.
        if (isBlocked) {
            // The gradient runs top to bottom: transparent at 0, backgroundPrimary at half alpha
            // at 0.3, and fully opaque from 0.6 down. On an 800dp-tall overlay, the last 320dp is
            // solid. Remembering the interaction source keeps the same instance across
            // recompositions, and a null indication means these swallowed taps show no ripple.
            Box(
                modifier = Modifier
                    .background(
                        brush = Brush.verticalGradient(
                            0f to Color.Transparent,
                            0.3f to AppThemeParam.colors.backgroundPrimary.copy(alpha = 0.5f),
                            0.6f to AppThemeParam.colors.backgroundPrimary
                        )
                    )
                    // swallows clicks so the blocked content underneath stays untouchable
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {}
                    )
                    .fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // Bottom-centre alignment places the banner and button in the lower, opaque part
                // of the gradient, so they stay readable over the content.
                Column(
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top,
                    modifier = Modifier.align(Alignment.BottomCenter)
                ) {
                    PreButtonBanner()

                    // The button sets its own full width and 16dp padding through the modifier in
                    // ButtonStateUI, and forwards taps straight to the caller's onClickAction.
                    Button(
                        ButtonStateUI(
                            text = stringResource(R.string.promo_gold_advanced_button),
                            size = ButtonSize.XL,
                            style = ButtonStyle.FILL,
                            state = ButtonState.DEFAULT,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(16.dp),
                            onClick = onClickAction
                        )
                    )
                }
            }
        }
    }
}

/**
 * Draws one full-width row with the headline centred, using callout typography and the headline
 * text colour.
 */
@Composable
private fun PreButtonBanner() {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
        modifier = Modifier.fillMaxWidth(),
    ) {
        Text(
            text = stringResource(R.string.promo_gold_advanced_title_button),
            style = AppThemeParam.typography.callout,
            color = AppThemeParam.colors.textHeadline,
            modifier = Modifier.padding(horizontal = 6.dp, vertical = 8.dp),
        )
    }
}

/**
 * Renders the banner alone, without the overlay or button, for the design preview.
 */
@Preview
@Composable
private fun PreviewPreButtonBanner() {
    PreButtonBanner()
}
