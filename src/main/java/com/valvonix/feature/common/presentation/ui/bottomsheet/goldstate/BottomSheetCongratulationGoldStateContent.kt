/*
 * Shows a bottom sheet that congratulates the user on reaching gold state, with an icon, a title
 * that colours the word "GOLD", a description and two full-width buttons. BottomSheetGoldState is
 * the public entry point: it wraps the private content in BottomSheetContainer and passes both
 * optional callbacks through unchanged. Each button calls its callback through a safe call, so
 * leaving a callback null makes that button do nothing when tapped.
 */
package com.valvonix.feature.common.presentation.ui.bottomsheet.goldstate

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.valvonix.feature.common.R
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.bottom_sheet.view.BottomSheetContainer
import com.valvonix.uikit.design_system.view.button.Button
import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.button.ButtonStateUI
import com.valvonix.uikit.design_system.view.button.ButtonStyle

/**
 * Both callbacks default to null, so the content can be previewed or shown with no handlers
 * attached.
 */
@Composable
private fun BottomSheetCongratulationGoldStateContent(
    onPremiumAnalyticsClick: (() -> Unit)? = null,
    onLearnMoreClick: (() -> Unit)? = null,
) {
    // Lets the button's onClick lambda always have a non-null target; when onPremiumAnalyticsClick
    // is null, the tap is ignored.
    fun premiumAnalyticsClick() {
        onPremiumAnalyticsClick?.invoke()
    }

    fun learnMoreClick() {
        onLearnMoreClick?.invoke()
    }

    Column(
        modifier = Modifier.padding(
            start = 16.dp,
            top = 0.dp,
            end = 16.dp,
            bottom = 16.dp
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(8.dp))
        // The icon is decorative: with a null contentDescription, accessibility services skip it.
        Image(
            painter = painterResource(id = R.drawable.ic_approve4),
            contentDescription = null,
            modifier = Modifier.size(80.dp)
        )
        Spacer(Modifier.size(16.dp))

        val text = stringResource(R.string.congratulation_you_received_gold_state)
        // The match is case-sensitive against the localized string, so a translation that lacks an
        // uppercase "GOLD" is shown with no accent at all.
        val highlight = "GOLD"
        // The title typography is read once here and copied into a SpanStyle field by field,
        // because the title is built as an annotated string and not styled through Text's style
        // parameter.
        val title2SemiBold = AppThemeParam.typography.title2SemiBold
        val textHeadline = AppThemeParam.colors.textHeadline

        val annotatedString = buildAnnotatedString {
            // Line height belongs to a paragraph, not a span, so it is applied through
            // ParagraphStyle around the span.
            withStyle(
                style = ParagraphStyle(
                    lineHeight = AppThemeParam.typography.title2SemiBold.lineHeight,
                )
            ) {
                withStyle(
                    style = SpanStyle(
                        color = textHeadline,
                        fontSize = title2SemiBold.fontSize,
                        fontWeight = title2SemiBold.fontWeight,
                        fontStyle = title2SemiBold.fontStyle,
                        fontSynthesis = title2SemiBold.fontSynthesis,
                        fontFamily = title2SemiBold.fontFamily,
                        fontFeatureSettings = title2SemiBold.fontFeatureSettings,
                        letterSpacing = title2SemiBold.letterSpacing,
                        baselineShift = title2SemiBold.baselineShift,
                        textGeometricTransform = title2SemiBold.textGeometricTransform
                    )
                ) {
                    // The title text is the only content appended, so index positions in text map
                    // one-to-one onto the annotated string, which lets the highlight range below
                    // reuse them directly.
                    append(text)
                }
            }

            // Highlights the first occurrence of the highlight word in the accent colour
            if (text.contains(highlight)) {
                // The contains check ensures indexOf returns a valid index. For a string such as
                // "Congratulations, you received GOLD", start is 30 and end is 34, which covers
                // the four letters.
                val start = text.indexOf(highlight)
                val end = start + highlight.length
                // The link annotation is used only for its style. accentBranded overrides the
                // headline colour for that range, and the empty tag and null listener carry no click handling.
                addLink(
                    LinkAnnotation.Clickable(
                        tag = "",
                        styles = TextLinkStyles(
                            style = SpanStyle(
                                color = AppThemeParam.colors.accentBranded,
                            )
                        ),
                        linkInteractionListener = null
                    ),
                    start = start,
                    end = end
                )
            }
        }

        // fillMaxWidth makes centred alignment apply across the full sheet width rather than only
        // the text's own width.
        Text(
            text = annotatedString,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.congratulation_you_received_gold_state_description),
            modifier = Modifier.fillMaxWidth(),
            color = AppThemeParam.colors.textHeadline,
            textAlign = TextAlign.Center,
            style = AppThemeParam.typography.callout
        )
        Spacer(Modifier.height(24.dp))

        // The filled style marks the primary action, and the outlined button below is the
        // secondary one.
        Button(buttonStateUI = ButtonStateUI(
            text = stringResource(R.string.premium_analytics),
            modifier = Modifier.fillMaxWidth(),
            size = ButtonSize.XL,
            style = ButtonStyle.FILL,
            state = ButtonState.DEFAULT,
            onClick = { premiumAnalyticsClick() }
        ))
        Spacer(Modifier.height(8.dp))
        Button(buttonStateUI = ButtonStateUI(
            text = stringResource(R.string.learn_more),
            modifier = Modifier.fillMaxWidth(),
            size = ButtonSize.XL,
            style = ButtonStyle.OUTLINE,
            state = ButtonState.DEFAULT,
            onClick = { learnMoreClick() }
        ))
    }
}

@Composable
fun BottomSheetGoldState(
    onPremiumAnalyticsClick: (() -> Unit)? = null,
    onLearnMoreClick: (() -> Unit)? = null,
) {
    // The two callbacks are passed by position, so their order must match the private function's
    // parameters, because both have the same type.
    BottomSheetContainer { BottomSheetCongratulationGoldStateContent(onPremiumAnalyticsClick, onLearnMoreClick) }
}
