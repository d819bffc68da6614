/*
 * Renders a rounded segmented tab strip above a horizontal pager, with one tab and one page per
 * TabWithPagerModel. The strip and the pager share one PagerState. The strip takes its selection
 * from currentPage. A tab click launches an animated scroll on that state and then reports the
 * index. Swiping the pager changes currentPage, which re-highlights the matching tab on
 * recomposition.
 */
package com.valvonix.uikit.view

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.valvonix.uikit.theme.appWhite
import com.valvonix.uikit.theme.dark10
import com.valvonix.uikit.theme.mainBlue
import com.valvonix.uikit.theme.paragraph02
import com.valvonix.uikit.utils.testTagAndId
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Two placeholder tabs with empty content and empty test tags, used by the preview below.
 */
val testTabs = listOf(
    TabWithPagerModel(
        title = "Title 1",
        testTag = "",
        content = { }
    ),
    TabWithPagerModel(
        title = "Title 2",
        testTag = "",
        content = { }
    )
)

@OptIn(ExperimentalFoundationApi::class, ExperimentalPagerApi::class)
@Composable
fun TabsWithPager(
    modifier: Modifier = Modifier,
    pagerModifier: Modifier = Modifier,
    scope: CoroutineScope = rememberCoroutineScope(),
    tabs: List<TabWithPagerModel>,
    state: PagerState = rememberPagerState(),
    onPageSelected: (Int) -> Unit = {},
) {
    // With no tabs, nothing is emitted at all: neither the strip nor the pager.
    if (tabs.isEmpty()) return

    Column(
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        Surface(
            modifier = modifier,
            shape = RoundedCornerShape(8.dp),
            color = dark10
        ) {
            // The indicator and divider are blanked, so the only sign of selection is the inner
            // Surface colour switch. Content colour is mainBlue for selected and unselected tabs
            // alike.
            TabRow(
                selectedTabIndex = state.currentPage,
                modifier = Modifier.padding(4.dp),
                containerColor = Color.Transparent,
                indicator = {},
                divider = {}
            ) {
                tabs.forEachIndexed { index, tabWithPagerModel ->
                    Tab(
                        selected = state.currentPage == index,
                        onClick = {
                            scope.launch {
                                // animateScrollToPage suspends, so onPageSelected runs only after
                                // the animation ends, within the same coroutine. Swiping the pager
                                // never calls onPageSelected; only tab clicks do.
                                state.animateScrollToPage(page = index)

                                onPageSelected(index)
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(0.dp)
                            .testTagAndId(tabWithPagerModel.testTag),
                        selectedContentColor = mainBlue,
                        unselectedContentColor = mainBlue
                    ) {
                        // The selected tab gets an appWhite pill. Unselected tabs use dark10, the
                        // same colour as the outer container, so they blend into the strip.
                        Surface(
                            modifier = Modifier
                                .fillMaxWidth(),
                            shape = RoundedCornerShape(4.dp),
                            color = if (state.currentPage == index) appWhite else dark10
                        ) {
                            Text(
                                text = tabWithPagerModel.title,
                                modifier = Modifier
                                    .padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 4.dp)
                                    .testTagAndId(tabWithPagerModel.testTag + ".text"),
                                textAlign = TextAlign.Center,
                                style = paragraph02
                            )
                        }
                    }
                }
            }
        }

        // Providing null removes the overscroll effect, and it does so only inside the pager; the
        // tab strip above is outside this provider.
        CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
            // The page count equals tabs.size and pageIndex indexes tabs directly, so page n
            // always shows the content of the tab at index n.
            HorizontalPager(
                count = tabs.size,
                modifier = pagerModifier,
                state = state
            ) { pageIndex ->
                tabs[pageIndex].content()
            }
        }
    }
}

@OptIn(ExperimentalPagerApi::class)
@Preview
@Composable
fun testTabsWithPager() {
    // A 500dp white box holds the component. The pager takes 416dp of it, and the rest is left for
    // the tab strip.
    Box(
        modifier = Modifier
            .height(500.dp)
            .background(appWhite),
        contentAlignment = Alignment.TopStart
    ) {
        TabsWithPager(
            pagerModifier = Modifier.height(416.dp),
            tabs = testTabs,
            state = rememberPagerState(),
        )
    }
}
