/*
 * Draws a full-screen bonus promotion page in Compose: a scrolling column with a gift image, a
 * headline, a card holding two title and subtitle pairs, and three numbered step cards, with an
 * action button fixed below it. BannerPromoUiState supplies only the button label and two
 * callbacks, one for that button and one for the back arrow. All other text comes from string
 * resources or literals. The nav bar is emitted after the column inside the same Scaffold content,
 * so it is layered over the column's top edge on a transparent background.
 */
package com.valvonix.feature.home.presentation.ui.banner48

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valvonix.feature.home.R
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.button.Button
import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.button.ButtonStateUI
import com.valvonix.uikit.design_system.view.button.ButtonStyle
import com.valvonix.uikit.design_system.view.card.Card
import com.valvonix.uikit.design_system.view.card.CardUiState
import com.valvonix.uikit.design_system.view.nav_bar.NavBar
import com.valvonix.uikit.design_system.view.nav_bar.NavBarIconState
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleState

/**
 * Stateless apart from scroll position. Every label change or click is routed through
 * bannerPromoUiState, so callers decide what navigation happens.
 */
@Composable
internal fun BonusBannerView(
    modifier: Modifier = Modifier,
    bannerPromoUiState: BannerPromoUiState
) {
    // systemBarsPadding here already keeps content off the status and navigation bars. The inner
    // column then also applies the Scaffold padding and consumes it, so inset-aware children below
    // do not pad a second time.
    Scaffold(
        modifier = modifier
            .fillMaxSize()
            .systemBarsPadding(),
        containerColor = AppThemeParam.colors.backgroundPrimary,
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .consumeWindowInsets(padding)
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // weight(1f) gives this column only the height left after the button is measured. The
            // button stays pinned at the bottom and only this part scrolls. verticalScroll needs
            // that bounded height to work.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Leaves room under the overlaid nav bar at rest. Once the user scrolls, content
                // passes beneath the transparent bar.
                Spacer(modifier = Modifier.height(64.dp))
                // The Box's TopStart alignment is overridden for the image by its own
                // align(Center) modifier.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(color = AppThemeParam.colors.backgroundPrimary)
                    ,
                    contentAlignment = Alignment.TopStart
                ) {
                    // A null contentDescription marks the image as decorative, so accessibility
                    // services skip it. FillHeight scales the image to the 220 dp height while
                    // keeping its aspect ratio.
                    Image(
                        painter = painterResource(R.mipmap.png_main_gift),
                        contentDescription = null,

                        modifier = Modifier
                            .height(220.dp)
                            .fillMaxWidth()
                            .align(Alignment.Center),
                        contentScale = ContentScale.FillHeight,
                    )
                }
                Text(
                    text = stringResource(R.string.bonus_banner_title),
                    modifier = Modifier.fillMaxWidth(),
                    color = AppThemeParam.colors.textHeadline,
                    textAlign = TextAlign.Center,
                    style = AppThemeParam.typography.title3SemiBold
                )
                Spacer(modifier = Modifier.height(24.dp))

                // The content lambda is the trailing argument of CardUiState, not of Card. The
                // layout is therefore carried inside the state object.
                Card(
                    uiState = CardUiState(
                        backgroundColor = AppThemeParam.colors.backgroundPrimaryElevated
                    ) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(16.dp),
                            horizontalAlignment = Alignment.Start,
                            verticalArrangement = Arrangement.Top
                        ) {
                            // Each pair is a bold title over a smaller secondary line, 4 dp apart.
                            // Pairs are separated by 16 dp.
                            TitleAndSubtitleLineSeparated(
                                title = stringResource(R.string.bonus_banner_estimated_amount),
                                subtitle = stringResource(R.string.bonus_banner_estimated_disclaimer)
                            )
                            Spacer(modifier = Modifier.height(16.dp))
                            // In Kotlin a dollar sign followed by a digit is not a template, so
                            // this renders literally as $214. It is not read from
                            // bannerPromoUiState, so it never changes with state.
                            TitleAndSubtitleLineSeparated(
                                title = stringResource(R.string.bonus_banner_reward),
                                subtitle = "$214"
                            )
                        }
                    }
                )

                Spacer(modifier = Modifier.height(24.dp))

                // Step numbers are passed as text, and progress grows 0.5, 0.75, 1 across the
                // three steps. Each pair is handed unchanged to StepCircleView.
                CardStepWithText("1", 0.5f, stringResource(R.string.bonus_banner_step_1))
                Spacer(modifier = Modifier.height(12.dp))
                CardStepWithText("2", 0.75f, stringResource(R.string.bonus_banner_step_2))
                Spacer(modifier = Modifier.height(12.dp))
                CardStepWithText("3", 1f, stringResource(R.string.bonus_banner_step_3))
                Spacer(modifier = Modifier.height(32.dp))
            }


            // Sits outside the weighted scrolling column, so it is always visible. Its onClick is
            // passed through directly from the state.
            Button(
                buttonStateUI = ButtonStateUI(
                    text = bannerPromoUiState.buttonText,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 16.dp),
                    size = ButtonSize.XL,
                    style = ButtonStyle.FILL,
                    state = ButtonState.DEFAULT,
                    onClick = bannerPromoUiState.onNavigateButtonClick,
                )
            )
        }

        NavBar(
            iconState = NavBarIconState.Arrow(
                onClick = { bannerPromoUiState.onNavigateOnBack.invoke() }
            ),
            titleState = NavBarTitleState.Custom {
                Text(
                    text = stringResource(R.string.bonus_banner_screen_title),
                    color = AppThemeParam.colors.textPrimary,
                    style = AppThemeParam.typography.bodySemiBold
                )
            },
            backgroundColor = Color.Transparent
        )
    }
}

/**
 * One card row: a step circle and a text label, vertically centred. Padding is applied before
 * size, so the circle occupies 32 dp plus 4 dp on each side, 40 dp in all. The label starts a
 * further 8 dp after it.
 */
@Composable
private fun CardStepWithText(number: String, progress: Float, text: String) {
    Card(
        uiState = CardUiState(
            backgroundColor = AppThemeParam.colors.backgroundPrimaryElevated
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                StepCircleView(
                    modifier = Modifier
                        .padding(4.dp)
                        .size(32.dp),
                    text = number,
                    progress = progress
                )
                Text(
                    modifier = Modifier.padding(start = 8.dp),
                    text = text,
                    color = AppThemeParam.colors.textHeadline,
                    style = AppThemeParam.typography.callout
                )
            }
        }
    )
}

/**
 * Emits its two texts and spacer without a container of its own, so they stack only because
 * callers place it inside a Column. Called from a Row, they would sit side by side.
 */
@Composable
private fun TitleAndSubtitleLineSeparated(title: String, subtitle: String) {
    Text(
        text = title,
        color = AppThemeParam.colors.textPrimary,
        style = AppThemeParam.typography.headlineSemiBold
    )
    Spacer(modifier = Modifier.height(4.dp))
    Text(
        text = subtitle,
        color = AppThemeParam.colors.textSecondary,
        style = AppThemeParam.typography.footnote
    )
}

/**
 * Supplies a sample button label and no-op callbacks so the layout can render in the IDE preview
 * without navigation.
 */
@Preview
@Composable
private fun BonusBannerViewPreview() {
    BonusBannerView(
        bannerPromoUiState = BannerPromoUiState(
            buttonText = "Клик",
            onNavigateButtonClick = {},
            onNavigateOnBack = {}
        )
    )
}
