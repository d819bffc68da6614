/*
 * Renders a scrollable design-system page that shows each typography style of the app theme as a
 * labelled sample line, in a semibold section and then a regular section. The public screen puts
 * the shared inner column inside DesignSystemScreenContainer titled "Font", while the previews
 * wrap the same column in AppTheme. Every sample goes through TestBlock, which draws the label in
 * its style and then a divider.
 */
package com.valvonix.feature.design_system.presentation.font

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.valvonix.feature.design_system.presentation.account_card.DividerBlock
import com.valvonix.feature.design_system.presentation.view.TitleBigBlock
import com.valvonix.feature.design_system.presentation.view.screen_container.DesignSystemScreenContainer
import com.valvonix.uikit.design_system.color.ColorApp
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.theme.AppThemeParam

@Composable
fun DesignSystemFontScreen() {
    DesignSystemScreenContainer("Font") {
        DesignSystemFontScreenInner()
    }
}

@Composable
private fun DesignSystemFontScreenInner() {
    // The column scrolls itself, so all twenty samples and both headers stay reachable whatever
    // the height of the screen.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The same padding, 16dp on the sides and 8dp top and bottom, is passed as boxModifier to
        // both section titles.
        val secondaryPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)
        DividerBlock()
        TitleBigBlock(
            title = "Semibold (Bold)",
            boxModifier = secondaryPadding,
            textColor = ColorApp.gray600
        )
        DividerBlock()

        TestBlock("Caption 2", AppThemeParam.typography.caption2SemiBold)
        TestBlock("Caption 1", AppThemeParam.typography.caption1SemiBold)
        TestBlock("Footnote", AppThemeParam.typography.footnoteSemiBold)
        TestBlock("Subhead", AppThemeParam.typography.subheadSemiBold)
        TestBlock("Callout", AppThemeParam.typography.calloutSemiBold)
        TestBlock("Headline", AppThemeParam.typography.headlineSemiBold)
        TestBlock("Title 3", AppThemeParam.typography.title3SemiBold)
        TestBlock("Title 2", AppThemeParam.typography.title2SemiBold)
        TestBlock("Title 1", AppThemeParam.typography.title1SemiBold)
        TestBlock("Large Title ", AppThemeParam.typography.largeTitleSemiBold)

        // TestBlock already ends with its own divider, so the last semibold sample is followed by
        // three dividers in a row before the next header.
        DividerBlock()
        DividerBlock()

        TitleBigBlock(
            title = "Regular (Medium)",
            boxModifier = secondaryPadding,
            textColor = ColorApp.gray600
        )
        DividerBlock()

        TestBlock("Caption 2", AppThemeParam.typography.caption2)
        TestBlock("Caption 1", AppThemeParam.typography.caption1)
        TestBlock("Footnote", AppThemeParam.typography.footnote)
        TestBlock("Subhead", AppThemeParam.typography.subhead)
        TestBlock("Callout", AppThemeParam.typography.callout)
        // At this spot the semibold list shows Headline and this list shows Body, so the two lists
        // do not match row for row.
        TestBlock("Body", AppThemeParam.typography.body)
        TestBlock("Title 3", AppThemeParam.typography.title3)
        TestBlock("Title 2", AppThemeParam.typography.title2)
        TestBlock("Title 1", AppThemeParam.typography.title1)
        TestBlock("Large Title ", AppThemeParam.typography.largeTitle)

        DividerBlock()
    }
}


@Composable
private fun TestBlock(text: String, textStyle: TextStyle) {
    // The 16dp horizontal padding lines the labels up with the section titles, and no vertical
    // padding is added.
    Text(
        modifier = Modifier.padding(horizontal = 16.dp),
        text = text,
        style = textStyle,
        textAlign = TextAlign.Start,
    )
    // Each sample ends with this divider, which is why the lists call TestBlock back to back with
    // nothing in between.
    DividerBlock()
}

/**
 * The fa locale is right-to-left, so TextAlign.Start puts the labels on the right there, and the
 * two widths show the same list on narrow and wide screens.
 */
@Preview(locale = "ru", name = "ru", group = "DesignSystemFontScreen")
@Preview(locale = "fa", name = "fa", group = "DesignSystemFontScreen")
@Preview(locale = "ru", name = "small ru", widthDp = 360, group = "DesignSystemFontScreen")
@Preview(locale = "ru", name = "large ru", widthDp = 600, group = "DesignSystemFontScreen")
@Composable
private fun testDesignSystemFontScreen() {
    AppTheme {
        DesignSystemFontScreenInner()
    }
}
