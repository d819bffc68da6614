/*
 * Builds two sample SegmentedControlUiState values. The first has three tabs with unequal content
 * heights and a long third title. The second has five tabs with equal 56 dp content and a long
 * first title. Both set only the tabs and an 8 dp horizontal tab padding. Every other field keeps
 * its data class default: zero pager padding, initial page 0, a no-op selection callback and
 * enabled set to true.
 */
package com.valvonix.uikit.design_system.view.segmented_control.state

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Reuses the three shared content lambdas, so the tab bodies are 50, 80 and 100 dp tall. Each tab
 * has its own key, from title1 to title3.
 */
val testSegmentedControlUiState = SegmentedControlUiState(
    tabs = listOf(
        TabUiState(
            title = "Title1",
            key = "title1",
            content = SegmentedControlTab1Content
        ),
        TabUiState(
            title = "Title2",
            key = "title2",
            content = SegmentedControlTab2Content
        ),
        TabUiState(
            title = "Title3 dfdf dfdf",
            key = "title3",
            content = SegmentedControlTab3Content
        ),
    ),
    paddingForTabs = PaddingValues(horizontal = 8.dp)
)

/**
 * Five tabs with inline content lambdas, each a full-width 56 dp box. The long first title sits
 * beside four short ones.
 */
val testSegmentedControlUiState2 = SegmentedControlUiState(
    tabs = listOf(
        TabUiState(
            title = "Title1 dfdf dfdfd dfdf dfdf",
            key = "title1",
            content = {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp),
                ) {
                    // The label reads content11, which sets this body apart from the shared
                    // first-tab body's text.
                    Text(
                        text = "Tab content11",
                        modifier = Modifier.align(Alignment.Center)
                    )
                }
            }
        ),
        TabUiState(
            title = "Title2",
            key = "title2",
            content = {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp),
                ) {
                    // Same 56 dp layout as the first tab; only the label text changes from tab to
                    // tab.
                    Text(
                        text = "Tab content2",
                        modifier = Modifier.align(Alignment.Center)
                    )
                }
            }
        ),
        TabUiState(
            title = "Title3",
            key = "title3",
            content = {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp),
                ) {
                    // Third body, with its label centered in the same 56 dp box.
                    Text(
                        text = "Tab content3",
                        modifier = Modifier.align(Alignment.Center)
                    )
                }
            }
        ),
        TabUiState(
            title = "Title4",
            key = "title4",
            content = {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp),
                ) {
                    // Fourth body, laid out the same way and differing only in its label.
                    Text(
                        text = "Tab content4",
                        modifier = Modifier.align(Alignment.Center)
                    )
                }
            }
        ),
        TabUiState(
            title = "Title5",
            key = "title5",
            content = {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp),
                ) {
                    // Fifth and last body. Because initialPage keeps its default of 0, the first
                    // tab is selected at first rather than this one.
                    Text(
                        text = "Tab content5",
                        modifier = Modifier.align(Alignment.Center)
                    )
                }
            }
        ),
    ),
    paddingForTabs = PaddingValues(horizontal = 8.dp)
)
