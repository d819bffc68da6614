/*
 * Keeps the selected tab only in the pager's state. The tab row reads pagerState.currentPage to
 * highlight a tab, and a tap only asks the pager to scroll, so the highlight follows the pager and
 * not the model. The model supplies the tabs, the starting page, both paddings, the enabled flag
 * and onTabSelected. Swiping is turned off, so tapping a tab is the only way the page changes.
 */
package com.valvonix.uikit.design_system.view.segmented_control

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.valvonix.uikit.design_system.color.transformForEnabled
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.segmented_control.state.SegmentedControlUiState
import com.valvonix.uikit.utils.testTagAndId
import kotlinx.coroutines.launch

/**
 * Equal-width tabs over a pager of their contents; tapping a tab scrolls the pager to it and reports
 * its index.
 */
@Composable
fun SegmentedControl(model: SegmentedControlUiState) {
    // The page count is read from model.tabs each time it is needed. initialPage only seeds the
    // remembered state, so a later change to model.initialPage does not move the pager.
    val pagerState = rememberPagerState(initialPage = model.initialPage) { model.tabs.size }
    // animateScrollToPage suspends, so the click handler needs a scope tied to this composition to
    // launch it.
    val scope = rememberCoroutineScope()
    Column(modifier = Modifier.fillMaxWidth()) {
        // The track is 36dp high with 2dp of inner padding, which leaves exactly the 32dp that
        // each tab box takes.
        Row(
            modifier = Modifier
                .padding(model.paddingForTabs)
                .fillMaxWidth()
                .height(36.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(AppThemeParam.colors.transparentGray10)
                .padding(2.dp)
        ) {
            model.tabs.forEachIndexed { index, tab ->
                val selected = pagerState.currentPage == index
                // weight(1f) on every box splits the track evenly. For example, three tabs each
                // get a third of the width that is left inside the 2dp padding.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(32.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(if (selected) AppThemeParam.colors.backgroundPrimaryElevated else AppThemeParam.colors.transparentGray10.copy(alpha = 0f))
                        .clickable(enabled = model.enabled && !selected) {
                            scope.launch { pagerState.animateScrollToPage(index) }
                            // The callback runs right after the scroll is launched, not when it
                            // ends, so the host gets the index while the animation is still
                            // running. Because the selected tab is not clickable, tapping it again
                            // never reports the same index twice.
                            model.onTabSelected(index)
                        }
                        .testTagAndId(tab.testTag),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = tab.title,
                        style = if (selected) AppThemeParam.typography.footnoteSemiBold else AppThemeParam.typography.footnote,
                        color = AppThemeParam.colors.textPrimary.transformForEnabled(model.enabled),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier.padding(horizontal = 8.dp)
                    )
                }
            }
        }
        // Pages are filled from model.tabs[page].content, so tabs and pages share one index. With
        // userScrollEnabled false, drags on the content do nothing.
        HorizontalPager(
            state = pagerState,
            userScrollEnabled = false,
            modifier = Modifier
                .fillMaxWidth()
                .padding(model.paddingForPager),
            verticalAlignment = Alignment.Top
        ) { page ->
            model.tabs[page].content()
        }
    }
}
