/*
 * Draws a full-width clickable row with a title at the start and an arrow icon pushed to the end.
 * One loading flag turns off clicks and is passed to the placeholder modifier on both the text and
 * the icon. The caller's testTag prefixes every test tag in the row. Previews render the loaded
 * and loading states in a left-to-right locale and a right-to-left one.
 */
package com.valvonix.feature.premiumanalytics.presentation.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valvonix.feature.premiumanalytics.R
import com.valvonix.uikit.design_system.modifier.placeholder
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.utils.testTagAndId

/**
 * Tags are built by string concatenation, so testTag "Card" gives
 * "Card.TitleWithArrowBlock.Title", and an empty tag leaves a leading dot.
 */
@Composable
internal fun TitleWithArrowBlock(
    modifier: Modifier = Modifier,
    title: String,
    isLoading: Boolean,
    onClick: () -> Unit,
    testTag: String,
) {

    // The caller's modifier is chained after clickable, so padding it adds lands inside the
    // tappable area. The fixed 32dp height is applied after the caller's modifier.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                enabled = !isLoading,
                onClick = { onClick() }
            )
            .then(modifier)
            .height(32.dp)
            .testTagAndId("$testTag.TitleWithArrowBlock"),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The text is centered vertically on its own because the row itself aligns children to the
        // top.
        Text(
            text = title,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .placeholder(isLoading)
                .testTagAndId("$testTag.TitleWithArrowBlock.Title"),
            color = AppThemeParam.colors.textSecondary,
            style = AppThemeParam.typography.callout,
            textAlign = TextAlign.Start
        )

        // The weighted spacer takes all the leftover width, so the arrow always sits at the
        // trailing edge, which is the left edge in a right-to-left layout.
        Spacer(modifier = Modifier.weight(1f))

        // The icon gets the same isLoading flag as the title, so both switch between loaded and
        // loading together.
        Icon(
            painter = painterResource(R.drawable.ic_ds_arrow_small_right),
            contentDescription = "Arrow to end",
            modifier = Modifier
                .testTagAndId("$testTag.TitleWithArrowBlock.IconArrowToEnd")
                .align(Alignment.CenterVertically)
                .placeholder(isLoading),
            tint = AppThemeParam.colors.iconsSecondary
        )
    }
}

/**
 * The loaded state is previewed in both a left-to-right and a right-to-left locale to check the
 * mirrored layout.
 */
@Preview(locale = "ru")
@Preview(locale = "fa")
@Composable
private fun testTitleWithArrowBlock() {
    AppTheme {
        TitleWithArrowBlock(
            modifier = Modifier,
            title = stringResource(R.string.premium_analytics_learn_about_it),
            isLoading = false,
            onClick = { },
            testTag = ""
        )
    }
}

/**
 * Same setup as the previous preview but with isLoading true, which shows the placeholder state
 * with clicks turned off.
 */
@Preview(locale = "ru")
@Preview(locale = "fa")
@Composable
private fun testTitleWithArrowBlockSkeleton() {
    AppTheme {
        TitleWithArrowBlock(
            modifier = Modifier,
            title = stringResource(R.string.premium_analytics_learn_about_it),
            isLoading = true,
            onClick = { },
            testTag = ""
        )
    }
}
