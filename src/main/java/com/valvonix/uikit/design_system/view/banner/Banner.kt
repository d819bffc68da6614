/*
 * Renders a carousel of banners of four kinds in a horizontal pager. Banner owns the pager state
 * and the optional auto-scroll loop. BannerCard picks a layout for each banner kind and turns a
 * tap into the container's onClick with a link and a title. Gold and PreGold share GoldBanner, and
 * every kind ends in BannerBox, which supplies the rounded, clickable card with a minimum height.
 */
package com.valvonix.uikit.design_system.view.banner

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.page_control.PageControl
import com.valvonix.uikit.utils.testTagAndId
import kotlinx.coroutines.delay

/**
 * The banners side by side in a pager with a page control under them; with scrollTimeDelay set
 * and more than one banner the pager turns to the next page after each delay.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun Banner(state: BannersContainerStateUI) {
    // The auto-scroll loop and the page control both read this state, so the dots follow the page
    // that is shown, whether the user swiped to it or it was scrolled to automatically.
    val pagerState = rememberPagerState()
    val count = state.banners.size
    // With one banner or none there is nothing to rotate, and the modulo below would divide by
    // zero for an empty list.
    if (state.scrollTimeDelay != null && count > 1) {
        // The effect is keyed on pagerState and count, so it restarts when the number of banners
        // changes. The running loop keeps the delay it started with until it restarts. Setting
        // scrollTimeDelay to null removes the effect and stops the loop.
        LaunchedEffect(pagerState, count) {
            while (true) {
                delay(state.scrollTimeDelay)
                // The index wraps to the first page after the last; with 3 banners, page 2 goes to
                // (2 + 1) % 3 = 0.
                pagerState.animateScrollToPage((pagerState.currentPage + 1) % count)
            }
        }
    }
    Column(Modifier.padding(state.padding), horizontalAlignment = Alignment.CenterHorizontally) {
        HorizontalPager(count = count, state = pagerState, itemSpacing = 8.dp) { page ->
            BannerCard(state.banners[page], state.onClick)
        }
        // The page control appears only when there is more than one banner, 8 dp below the pager.
        if (count > 1) PageControl(Modifier.padding(top = 8.dp), count, pagerState.currentPage)
    }
}

/**
 * Base uses its own background and title colour and reports url and title on tap. Gold and PreGold
 * report urlButton and titleButton. CashBack reports referralLink and title.
 */
@Composable
private fun BannerCard(banner: BannerStateUI, onClick: (String, String) -> Unit) {
    when (banner) {
        is BannerStateUI.Base -> BannerBox(banner.background, { onClick(banner.url, banner.title) }) {
            // The 72 dp end padding keeps the texts clear of the 64 dp image pinned to the centre
            // end of the box.
            Column(Modifier.padding(end = 72.dp)) {
                Text(banner.title, style = AppThemeParam.typography.headline, color = banner.titleColor)
                banner.subtitle?.let { Text(it, style = AppThemeParam.typography.footnote, color = banner.titleColor) }
            }
            banner.imageURL?.let {
                // The content description is null, so accessibility services skip the image.
                AsyncImage(it, null, Modifier.size(64.dp).align(Alignment.CenterEnd))
            }
        }
        is BannerStateUI.Gold -> GoldBanner(
            banner.headlines, banner.level, banner.timeUntilExpiration, banner.currentEquityString, banner.requiredEquityString,
            banner.currentTurnover, banner.requiredTurnover, banner.CURRENCY
        ) { onClick(banner.urlButton, banner.titleButton) }
        is BannerStateUI.PreGold -> GoldBanner(
            banner.headlines, "", "", banner.currentEquityString, banner.requiredEquityString,
            banner.currentTurnover, banner.requiredTurnover, banner.CURRENCY
        ) { onClick(banner.urlButton, banner.titleButton) }
        is BannerStateUI.CashBack -> BannerBox(AppThemeParam.colors.backgroundPrimaryElevated, { onClick(banner.referralLink, banner.title) }) {
            Column {
                Text(banner.title, style = AppThemeParam.typography.headline, color = AppThemeParam.colors.textHeadline)
                Text(banner.amount, style = AppThemeParam.typography.title2, color = AppThemeParam.colors.textHeadline)
                Text(banner.expirationDate, style = AppThemeParam.typography.footnote, color = AppThemeParam.colors.textSecondary)
            }
        }
    }
}

/**
 * Draws the shared gold-status card. PreGold calls it with empty level and remaining strings,
 * which hides the second line.
 */
@Composable
private fun GoldBanner(
    headlines: BannerStateUI.Headlines,
    level: String,
    remaining: String,
    equity: String,
    requiredEquity: String?,
    turnover: Int,
    requiredTurnover: Int?,
    currency: String,
    onClick: () -> Unit,
) {
    BannerBox(AppThemeParam.colors.backgroundPrimaryElevated, onClick) {
        Column {
            Text("${headlines.title} · ${headlines.badgeTitle}", style = AppThemeParam.typography.headline, color = AppThemeParam.colors.textHeadline)
            // The status line appears only if level or remaining is non-empty, and empty parts are
            // dropped before joining. For example, level "L" with remaining "" gives "L", not "L ·
            // ".
            if (level.isNotEmpty() || remaining.isNotEmpty()) {
                Text(listOf(level, remaining).filter { it.isNotEmpty() }.joinToString(" · "), style = AppThemeParam.typography.footnote, color = AppThemeParam.colors.textSecondary)
            }
            // The currency is prefixed to both amounts. With currency "$", equity "500" and
            // required "1000" the line reads "<title>: $500 / $1000". Without a required amount
            // the slash part is left out.
            Text(
                "${headlines.currentEquityTitle}: $currency$equity" + (requiredEquity?.let { " / $currency$it" } ?: ""),
                style = AppThemeParam.typography.footnote, color = AppThemeParam.colors.textHeadline
            )
            // Turnover is printed as a bare Int with no currency or grouping, for example
            // "<title>: 3 / 10".
            Text(
                "${headlines.requiredTurnoverTitle}: $turnover" + (requiredTurnover?.let { " / $it" } ?: ""),
                style = AppThemeParam.typography.footnote, color = AppThemeParam.colors.textHeadline
            )
        }
    }
}

/**
 * The Surface fills the width and applies the 16 dp rounded shape and background colour. Every
 * banner kind is tagged "Banner", so tests tell banners apart by position, not by tag.
 */
@Composable
private fun BannerBox(background: Color, onClick: () -> Unit, content: @Composable androidx.compose.foundation.layout.BoxScope.() -> Unit) {
    Surface(
        modifier = Modifier.fillMaxWidth().testTagAndId("Banner"),
        shape = RoundedCornerShape(16.dp),
        color = background,
    ) {
        // clickable comes before the padding, so the whole card, padding included, takes taps. The
        // 96 dp minimum height includes the 16 dp padding, so short content still gives cards of
        // at least that height.
        Box(Modifier.clickable(onClick = onClick).heightIn(min = 96.dp).padding(16.dp), content = content)
    }
}
