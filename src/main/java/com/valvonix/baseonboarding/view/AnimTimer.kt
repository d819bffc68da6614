/*
 * Draws a row of thin progress bars, one per page, and runs a timer that fills the current page's
 * bar and asks for the next page when time runs out. The timer is a LaunchedEffect keyed on its
 * own progress value, so each pass waits 15 ms, adds time and writes new progress, which launches
 * the effect again. The list's first visible index marks the current page, and when it changes,
 * time and progress reset. Callers pause through timerIsHold, ask for a reset through restartState
 * and receive the target index through updateCurrentPage.
 */
package com.valvonix.baseonboarding.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

@Composable
fun AnimTimer(
    count: Int,
    lazyListState: LazyListState,
    timerIsHold: MutableState<Boolean>,
    restartState: MutableState<Boolean> = mutableStateOf(false),
    // Anim duration
    durationMillis: Int = 5_000,
    updateCurrentPage: (Int) -> Unit
) {
    // Current page state
    var pagerStateCurrentPage = remember { mutableStateOf(0) }

    rememberCoroutineScope()

    val timerFlag = remember { mutableStateOf(false) }

    // Current progress of timer in percents
    val stateProgress: MutableState<Float> = remember { mutableStateOf(0f) }
    // Current progress of timer in milliseconds
    val currentDurationMillis = remember { mutableStateOf(0L) }

    // Launch changing of timer state
    LaunchedEffect(
        key1 = restartState.value
    ) {
        // If restart state changed
        if (restartState.value) {
            // Reset current milliseconds
            currentDurationMillis.value = 0
            // The tiny nudge changes a key of the screen-changing effect, so its loop starts again
            // even if progress would otherwise stay equal.
            stateProgress.value += 0.00001f
            // Restart complete
            restartState.value = false
        }
    }

    // Launch screen changing
    LaunchedEffect(key1 = stateProgress.value, lazyListState.firstVisibleItemIndex, timerIsHold.value) {

        // Pager is on last page
        val lastItem = lazyListState.firstVisibleItemIndex + 1 == lazyListState.layoutInfo.totalItemsCount

        // Pager content changed
        if (pagerStateCurrentPage.value != lazyListState.firstVisibleItemIndex) {
            // Tracking the index catches page changes from swiping or from updateCurrentPage, not
            // only from the timer.
            pagerStateCurrentPage.value = lazyListState.firstVisibleItemIndex

            // reset time
            currentDurationMillis.value = 0

            // Reset timer
            stateProgress.value = 0f
        }


        // If timer in pause state
        if (timerIsHold.value) {
            // Persist view
            delay(15)
            // While held, a negligible bump every 15 ms keeps the keyed effect relaunching, so the
            // loop resumes as soon as the hold ends, without adding time.
            stateProgress.value += 0.00001f
            // Returning here skips both the time increment and the page request.
            return@LaunchedEffect
        }

        // Time is over. Launch animation to next page
        if (currentDurationMillis.value >= durationMillis) {
            // Define next page position
            val firstInvisibleItemIndex =
                if (lastItem) {
                    // On the last page the target stays the same index, so the current page is
                    // requested again.
                    lazyListState.firstVisibleItemIndex
                } else {
                    lazyListState.firstVisibleItemIndex + 1
                }

            // Time is reset only once the first visible index changes; if it does not, no key
            // changes and the effect stays idle until a restart or hold toggle.
            updateCurrentPage.invoke(
                firstInvisibleItemIndex
            )

        // Launch animation
        } else {

            // With the default 5000 ms, after 1500 ms progress is 1500 / 50 * 0.01 = 0.3; the
            // duration is reached after 334 passes, at 5010 ms.
            delay(15)

            // Increase current time by 15ms
            currentDurationMillis.value += 15
            // Increase percent for timer
            stateProgress.value =
                (((currentDurationMillis.value / (durationMillis * 0.01))) * 0.01).toFloat()
        }
    }

    Box(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        LazyRow(modifier = Modifier.fillMaxWidth()) {
            items(count) { item ->
                LinearProgressIndicator(
                    progress =
                    when {
                        // This bar is passed
                        (lazyListState.firstVisibleItemIndex > item) -> {
                            1f
                        }
                        // Bar is showing now
                        (lazyListState.firstVisibleItemIndex == item)
                                && (pagerStateCurrentPage.value == lazyListState.firstVisibleItemIndex) -> {
                            // The live value shows only once pagerStateCurrentPage matches the
                            // index, so a stale value from the previous page is not drawn.
                            stateProgress.value
                        }

                        // Initial state
                        else -> {
                            0f
                        }
                    },
                    modifier =
                    Modifier
                        .padding(end = 8.dp)
                        .fillParentMaxWidth(1f / count)
                        .height(2.dp),
                    color = Color.DarkGray,
                    backgroundColor = Color.LightGray
                )
            }
        }
    }
}
