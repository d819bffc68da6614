/*
 * Shows a horizontal pager in which each page passes one group of onboarding models to OnBoarding,
 * and pages shrink and fade as they slide away from the center. OnBoarding asks for navigation
 * through setNextPage with a direction, which becomes an animated scroll on the shared pager
 * state, or a close when moving forward from the last page. All pages share one pager state and
 * one coroutine scope.
 */
package com.valvonix.baseonboarding.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ScaleFactor
import androidx.compose.ui.layout.lerp
import com.valvonix.baseonboarding.model.OnboardingModel
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.calculateCurrentOffsetForPage
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.launch
import kotlin.math.abs

@ExperimentalMaterialApi
@ExperimentalComposeUiApi
@Composable
fun MainOnboarding(list: List<List<OnboardingModel>>, onClose: (() -> Unit)? = null) {
    val coroutineScope = rememberCoroutineScope()
    val state = rememberPagerState()
    HorizontalPager(count = list.size,
        modifier = Modifier.background(MaterialTheme.colors.background),
        state = state) { page ->
        val model = list[page]
        Box(
            Modifier
                .graphicsLayer {
                    // The offset is 0 when this page is centered and grows as it slides away, and
                    // abs makes both sides behave the same.
                    val pageOffset = abs(
                        calculateCurrentOffsetForPage(page)
                    )
                    // The fraction is 1 minus the clamped offset, so an offset of 0.4 gives a
                    // scale of 0.75 + 0.25 × 0.6 = 0.9, and any offset of 1 or more stays at 0.75.
                    lerp(
                        ScaleFactor(0.75f, 0.75f),
                        ScaleFactor(1f, 1f),
                        1f - pageOffset.coerceIn(0f, 1f)
                    ).also { scale ->
                        scaleX = scale.scaleX
                        scaleY = scale.scaleY
                    }
                    // ScaleFactor's lerp is used only to interpolate one number, so an offset of
                    // 0.4 gives an alpha of 0.5 + 0.5 × 0.6 = 0.8.
                    alpha = lerp(
                        ScaleFactor(0.5f, 0.5f),
                        ScaleFactor(1f, 1f),
                        1f - pageOffset.coerceIn(0f, 1f)
                    ).scaleX
                },
            contentAlignment = Alignment.TopStart
        ) {
            OnBoarding(list = model,
                setNextPage = { direction ->
                    coroutineScope.launch {
                        // The pager's current page is read when the coroutine runs, not the page
                        // index this content was composed for.
                        val currentPage = state.currentPage
                        val isLastPage = currentPage == list.size - 1
                        val isFirstPage = currentPage == 0
                        // Moving forward from the last page calls the optional close callback and
                        // does not scroll.
                        if (isLastPage && direction > 0) {
                            onClose?.invoke()
                        } else {
                            // Moving backward from page 0 stays at page 0, while from page 2 a
                            // direction of -1 targets page 1.
                            val toPage = if (direction > 0) {
                                state.currentPage + direction
                            } else {
                                if (isFirstPage) {
                                    0
                                } else {
                                    state.currentPage + direction
                                }
                            }
                            state.animateScrollToPage(toPage)
                        }
                    }
                },
                pagerStateCurrentPage = state.currentPage,
                isStoriesAnim = page == state.currentPage,
                scrollableStateParent = state,
                onClose = {
                    coroutineScope.launch {
                        onClose?.invoke()
                    }
                })
        }
    }
}
