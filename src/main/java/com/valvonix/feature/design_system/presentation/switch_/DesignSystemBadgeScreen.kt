/*
 * Renders a design-system catalogue page for the Badge component inside
 * DesignSystemScreenContainer. The public entry point passes the title and gives the body to a
 * private scrollable column. That column shows four titled sections with dividers between them:
 * the six sample badge states as they are, the same six with isAvailable set to false, a skeleton
 * primary badge, and a primary badge with long text. A ru-locale preview wraps the whole screen in
 * AppTheme.
 */
package com.valvonix.feature.design_system.presentation.switch_

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valvonix.feature.design_system.presentation.account_card.DividerBlock
import com.valvonix.feature.design_system.presentation.view.TitleBigBlock
import com.valvonix.feature.design_system.presentation.view.screen_container.DesignSystemScreenContainer
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.view.badge.Badge
import com.valvonix.uikit.design_system.view.badge.state.testBadgeBrand
import com.valvonix.uikit.design_system.view.badge.state.testBadgeLink
import com.valvonix.uikit.design_system.view.badge.state.testBadgeNegative
import com.valvonix.uikit.design_system.view.badge.state.testBadgePositive
import com.valvonix.uikit.design_system.view.badge.state.testBadgePrimary
import com.valvonix.uikit.design_system.view.badge.state.testBadgeWarning

@Composable
fun DesignSystemBadgeScreen() {

    DesignSystemScreenContainer(
        title = "Badge",
        content = {
            DesignSystemBadgeScreenInner()
        }
    )
}

@Composable
private fun DesignSystemBadgeScreenInner() {

    // Padding comes before fillMaxWidth, so the column fills the width left after the 16 dp side
    // insets. verticalScroll lets the content grow past the screen height instead of being
    // clipped.
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        TitleBigBlock("1. Обычный")

        DividerBlock()

        // This align comes from the outer ColumnScope, so the group is centred horizontally even
        // though the outer column aligns to Start. Inside it, badges share a left edge with 16 dp
        // between them, which makes five gaps and 80 dp in total for six badges.
        Column(
            modifier = Modifier.align(alignment = Alignment.CenterHorizontally),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {

            Badge(badgeUiState = testBadgePrimary)

            Badge(badgeUiState = testBadgePositive)

            Badge(badgeUiState = testBadgeNegative)

            Badge(badgeUiState = testBadgeWarning)

            Badge(badgeUiState = testBadgeLink)

            Badge(badgeUiState = testBadgeBrand)
        }

        DividerBlock()

        TitleBigBlock("2. Недоступный")

        DividerBlock()

        Column(
            modifier = Modifier.align(alignment = Alignment.CenterHorizontally),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {

            // Uses the same six sample states in the same order as the first section. copy changes
            // only isAvailable, so each badge can be compared with its counterpart above.
            Badge(badgeUiState = testBadgePrimary.copy(isAvailable = false))

            Badge(badgeUiState = testBadgePositive.copy(isAvailable = false))

            Badge(badgeUiState = testBadgeNegative.copy(isAvailable = false))

            Badge(badgeUiState = testBadgeWarning.copy(isAvailable = false))

            Badge(badgeUiState = testBadgeLink.copy(isAvailable = false))

            Badge(badgeUiState = testBadgeBrand.copy(isAvailable = false))
        }

        DividerBlock()

        TitleBigBlock("3. Скелетон")

        DividerBlock()

        Column(
            modifier = Modifier.align(alignment = Alignment.CenterHorizontally),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {

            // Only the primary sample is shown as a skeleton.
            Badge(badgeUiState = testBadgePrimary.copy(isSkeleton = true))
        }

        DividerBlock()

        TitleBigBlock("4. Длинный текст")

        DividerBlock()

        Column(
            modifier = Modifier.align(alignment = Alignment.CenterHorizontally),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {

            // Replaces the sample text with a long string, so the badge's width is bounded only by
            // the centred column inside the padded screen.
            Badge(badgeUiState = testBadgePrimary.copy(text = "Длинный текст, очень длинный текст, очень-очень длинный предлинный текст."))
        }

        DividerBlock()
    }
}

@Preview(name = "ru", locale = "ru", group = "DesignSystemBadgeScreen")
@Composable
private fun TestDesignSystemBadgeScreen() {

    // The screen is wrapped in AppTheme here because the preview renders it on its own. The ru
    // locale matches the Russian section titles.
    AppTheme(
        content = {
            DesignSystemBadgeScreen()
        }
    )
}
