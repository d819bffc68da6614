/*
 * Draws one onboarding page: a logo at the top, then a centred title and optional subtitle, then
 * either a rating block or a picture at the bottom. The caller's heightContainer is shared state
 * measured in pixels. Picture pages raise it to the tallest image height they have laid out. The
 * rating page converts that value to dp and uses it as its own height, so it matches the picture
 * pages only after one of them has been measured. Until then it uses whatever value the caller put
 * in the state.
 */
package com.valvonix.feature.onboarding.presentation.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.valvonix.feature.onboarding.R
import com.valvonix.uikit.design_system.theme.AppThemeParam

@Composable
internal fun OnBoardingSlider(
    page: OnBoardingPage,
    heightContainer: MutableState<Int>
) {
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Spacer(modifier = Modifier.height(48.dp))

        Image(
            painter = painterResource(id = R.drawable.ic_valvonix_logo),
            contentDescription = null,
            modifier = Modifier.size(56.dp)
        )

        // This spacer and the one after the text split the leftover height equally, so the title
        // group sits midway between the logo and the bottom content.
        Spacer(modifier = Modifier.weight(1f))

        Text(
            text = page.title,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
            textAlign = TextAlign.Center,
            style = AppThemeParam.typography.title1
        )

        // A null or blank subtitle skips both the 12dp gap and the text, so title-only pages have
        // no empty space under the title.
        if (page.subtitle?.isNotBlank() == true) {
            Spacer(modifier = Modifier.height(12.dp))

            Text(
                text = page.subtitle,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
                textAlign = TextAlign.Center,
                maxLines = 2,
                style = AppThemeParam.typography.title1
            )
        }

        Spacer(modifier = Modifier.weight(1f))

        // The rating block takes priority, so imageRes is ignored on a page where
        // isTrustPilotBlock is true.
        if (page.isTrustPilotBlock) {
            // The stored value is in pixels; for example, 900 px at a density of 3 becomes a
            // height of 300 dp.
            val currentHeight = with(LocalDensity.current) { heightContainer.value.toDp() }
            TrustPilotRatingBlock(currentHeight)
        } else if (page.imageRes != null) {
            // Keeps the tallest image height seen so far
            val onSizeChanged = remember(heightContainer) {
                // Because it is remembered with heightContainer as the key, the same lambda is
                // reused across recompositions. The height only grows: a 600 px image followed by
                // a 540 px one leaves the value at 600.
                return@remember { size: IntSize ->
                    if (size.height > heightContainer.value)
                        heightContainer.value = size.height
                }
            }
            // At full width with Fit scaling, the drawn height follows the image's aspect ratio,
            // and that height is what onSizeChanged reports.
            Image(
                painter = painterResource(id = page.imageRes),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .onSizeChanged(onSizeChanged),
                contentScale = ContentScale.Fit
            )
        }
    }
}

/**
 * Centres a badge, a row of stars and a logo vertically within a column whose height the caller
 * sets.
 */
@Composable
fun TrustPilotRatingBlock(height: Dp) {
    Column(
        modifier = Modifier
            .height(height),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Image(
            painter = painterResource(id = R.drawable.excellent),
            contentDescription = "Excellent"
        )

        Row(
            modifier = Modifier.padding(top = 28.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Five 45dp stars spaced 6dp apart make a row 249dp wide (5 × 45 + 4 × 6).
            repeat(5) {
                Image(
                    painter = painterResource(id = R.drawable.ic_truspilot_star),
                    contentDescription = "Star",
                    modifier = Modifier.size(45.dp)
                )
            }
        }

        // The 23dp top padding separates the logo from the star row above it.
        Image(
            painter = painterResource(id = R.drawable.ic_trustpilot),
            contentDescription = "Trustpilot",
            modifier = Modifier.padding(top = 23.dp)
        )
    }
}
