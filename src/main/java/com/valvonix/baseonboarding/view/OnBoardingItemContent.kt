/*
 * Builds the item lambda for one onboarding page in a lazy list. It looks up the page model by
 * index and stacks three layers in a Box: an optional bottom background image, a padded column of
 * the page content and an optional static bottom button. The column content receives the shared
 * map of button coordinates. The static button writes its own layout coordinates into a separate
 * shared state for the caller to read.
 */
package com.valvonix.baseonboarding.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.valvonix.baseonboarding.model.OnboardingModel

/**
 * The returned lambda indexes list directly, so an index outside the list throws instead of being
 * skipped.
 */
internal fun onBoardingItemContent(
    list: List<OnboardingModel>,
    currentSelectButtonListSize: MutableState<Map<Int, LayoutCoordinates>>,
    currentSelectStaticButtonSize: MutableState<LayoutCoordinates?>,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val model = list[index]
    Box(
        modifier = Modifier
            .fillParentMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // Drawn first, so it sits beneath the column and the button, at bottom center and half the
        // page width.
        model.backgroundBottomRes?.let {
            Image(
                painter = painterResource(id = it),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth(0.5f),
                contentScale = ContentScale.FillWidth
            )
        }
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = 24.dp,
                    top = 8.dp,
                    end = 24.dp,
                    bottom = 24.dp
                ),
            content = OnBoardingLazyColumnContent(model, currentSelectButtonListSize)
        )

        model.buttonStatic?.let {
            // Keyed on the state object, so the listener is recreated only when a different state
            // instance is passed in.
            val listener = remember(currentSelectStaticButtonSize) {
                OnBoardingStaticButtonListener(currentSelectStaticButtonSize)
            }
            PrepareStaticBottom(
                it,
                Modifier
                    .onGloballyPositioned(listener)
                    .align(Alignment.BottomCenter)
                    .padding(24.dp)
                    .fillMaxWidth()
                    .height(45.dp)
            )
        }
    }
}
