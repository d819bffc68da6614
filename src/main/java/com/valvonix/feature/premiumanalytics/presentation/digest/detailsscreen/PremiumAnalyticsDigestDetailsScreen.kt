/*
 * Renders the details screen for one digest: a nav bar, an image, the creation date, a title, an
 * HTML body and a vertical timeline of events, all drawn from a UI state produced by a view model
 * keyed on the digest id. The public composable creates that view model, collects its state flow
 * and hands every user action to processAction through a single callback. Measured sizes also
 * travel as actions, since the nav bar and date text report their heights whenever they change.
 * The timeline lines are sized from heights that each row measures of its own text column, so they
 * appear one layout pass after the text. While isSkeleton is set, most elements draw a
 * placeholder, and the scrollable body is wrapped in BlockingWithGoldState.
 */
package com.valvonix.feature.premiumanalytics.presentation.digest.detailsscreen

import android.graphics.Color
import android.widget.TextView
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.layout.ContentScale
import coil.request.ImageRequest
import com.valvonix.feature.common.presentation.ui.screen_container.ScreenContainer
import com.valvonix.feature.common.presentation.ui.view.AsyncImageCustom
import com.valvonix.feature.premiumanalytics.R
import com.valvonix.feature.premiumanalytics.presentation.digest.digesteventitem.EventItem
import com.valvonix.feature.premiumanalytics.presentation.digest.digesteventitem.EventUI
import com.valvonix.feature.premiumanalytics.presentation.view.BlockingWithGoldState
import com.valvonix.uikit.design_system.modifier.placeholder
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.nav_bar.NavBarIconState
import com.valvonix.uikit.design_system.view.nav_bar.NavBar
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleState
import com.valvonix.uikit.utils.testTagAndId
import com.valvonix.uikit.view.html_text.HtmlText
import kotlin.ranges.coerceIn

val offsetCircleTop = 3.dp
val circleRadius = 8.dp
/**
 * Twice the radius, so 16dp, which equals paddingStartLine + widthLine + paddingStartLine (7 + 2 +
 * 7). A 2dp line starting at 7dp therefore has its centre at 8dp, the circle's centre.
 */
val circleSize = circleRadius.times(2)
/**
 * Start inset shared by every timeline segment so that all segments line up on the same vertical
 * axis through the circles and the polygon icon.
 */
val paddingStartLine = 7.dp
val widthLine = 2.dp
/**
 * Parses the hex string into an Android colour int once, at file load, and wraps it as a Compose
 * colour.
 */
val blackColor = ComposeColor(Color.parseColor("#181A1B"))

@Composable
fun PremiumAnalyticsDigestDetailsScreen(digestId: String) {
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    // Keyed on digestId, so opening another digest builds a fresh view model, while recompositions
    // for the same id reuse it. The scope it receives comes from this composition.
    val vm =
        remember(digestId) { PremiumAnalyticsDigestDetailsScreenVM(coroutineScope, digestId, context) }
    ScreenContainer(
        AppThemeParam.colors.backgroundPrimary,
        onBack = {
            vm.processAction(PremiumAnalyticsDigestDetailsScreenUiAction.OnBack)
        }
    ) {
        // collectAsState recomposes this call on each emission of the state flow, and
        // vm::processAction is the only path back into the view model.
        PremiumAnalyticsDigestDetailsScreen(
            state = vm.premiumAnalyticsDigestDetailsScreenUiStateFlow.collectAsState().value,
            function = vm::processAction
        )
    }
}

@Composable
private fun PremiumAnalyticsDigestDetailsScreen(
    state: PremiumAnalyticsDigestDetailsScreenUiState,
    function: (PremiumAnalyticsDigestDetailsScreenUiAction) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppThemeParam.colors.backgroundPrimary)
            .testTagAndId("PremiumAnalyticsDigestDetailsScreen"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Holds the date text's y position in window pixels, rewritten on each layout placement,
        // which includes scrolling.
        val offsetRevol = remember { mutableFloatStateOf(0f) }
        // Subtitle in the nav bar fades in as the date line scrolls under it
        val alphaCreatedDts =
            animateFloatAsState(
                targetValue = 1.minus((offsetRevol.floatValue.minus(state.heightNavbar)).div(100f).coerceIn(0f, 1f)),
                animationSpec = tween(0)
            )
        // Reports the nav bar's measured height in pixels to the view model each time it changes
        // size.
        Box(
            modifier = Modifier.onSizeChanged {
                function(
                    PremiumAnalyticsDigestDetailsScreenUiAction.OnChangeSizeNavNar(
                        it.height
                    )
                )
            },
            contentAlignment = Alignment.TopStart
        ) {
            NavBar(
                iconState = NavBarIconState.Arrow { function.invoke(PremiumAnalyticsDigestDetailsScreenUiAction.OnBack) },
                titleState = NavBarTitleState.Texts(
                    title = stringResource(R.string.premium_analytics_digest_details_title),
                    subtitle = state.createdDt,
                )
            )
        }

        // Only the body below the nav bar is wrapped, so the nav bar and its back arrow stay
        // outside the blocked content. A click inside sends OnGoldStateScreen.
        BlockingWithGoldState(
            isBlocked = state.isBlocking,
            onClickAction = {
                function.invoke(
                    PremiumAnalyticsDigestDetailsScreenUiAction.OnGoldStateScreen
                )
            }
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(modifier = Modifier.height(12.dp))

                DigestImageBlock(state)

                Spacer(modifier = Modifier.height(12.dp))

                // The date text reports both its height and, further down the chain, its window
                // position. The two measurements are taken on the same element.
                Text(
                    modifier = Modifier
                        .onSizeChanged {
                            function.invoke(
                                PremiumAnalyticsDigestDetailsScreenUiAction.OnChangeSizeText(
                                    it.height
                                )
                            )
                        }
                        .onGloballyPositioned {
                            // positionInWindow changes as the column scrolls, so this value moves
                            // with the content and not only when the layout changes.
                            offsetRevol.floatValue = it.positionInWindow().y
                        }
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth()
                        .placeholder(visible = state.isSkeleton)
                        .testTagAndId("DigestDetailsScreen.CreatedDt"),
                    text = state.createdDt,
                    color = AppThemeParam.colors.textSecondary,
                    textAlign = TextAlign.Center,
                    style = AppThemeParam.typography.callout.copy(textDirection = TextDirection.Ltr),
                )

                Spacer(modifier = Modifier.height(24.dp))

                Text(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .placeholder(visible = state.isSkeleton)
                        .testTagAndId("DigestDetailsScreen.Title"),
                    text = state.title,
                    color = AppThemeParam.colors.textHeadline,
                    textAlign = TextAlign.Start,
                    style = AppThemeParam.typography.title1SemiBold,
                )
                Spacer(modifier = Modifier.height(16.dp))

                // The content block comes before the events, and its 32dp bottom spacer keeps its
                // accent line running into the first event row.
                DigestContentBlock(state)
                DigestEventsBlock(state, function)
            }
        }
    }
}

@Composable
private fun ColumnScope.DigestContentBlock(state: PremiumAnalyticsDigestDetailsScreenUiState) {
    // Height in pixels of the text column beside the line. It starts at 0, so the line box has no
    // height until the first onSizeChanged triggers a recomposition.
    val height = remember {
        mutableStateOf(0)
    }
    Row(
        modifier = Modifier
            .padding(start = 13.dp, end = 16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Converts the measured pixel height to dp so the line box matches the text column
        // exactly. For example, 320px at density 2.0 gives 160dp.
        val heightDp = with(LocalDensity.current) { height.value.toDp() }
        Box(
            modifier = Modifier
                .padding(top = 4.dp)
                .height(heightDp),
            contentAlignment = Alignment.TopStart,
        ) {
            // With empty content neither the line nor the arrow icon is drawn, but the empty box
            // still takes the measured height.
            if (state.content.isNotEmpty()) {
                // The 7dp top padding starts the line inside the 16dp icon drawn over it.
                // fillMaxHeight stretches the line to the box height taken from the text column.
                Spacer(
                    modifier = Modifier
                        .padding(
                            start = paddingStartLine,
                            top = 7.dp
                        )
                        .width(widthLine)
                        .background(AppThemeParam.colors.accentBranded)
                        .fillMaxHeight()
                        .placeholder(visible = state.isSkeleton),
                )
                // Sized 7 + 2 + 7 = 16dp, so the icon is centred on the 2dp line below it.
                Image(
                    painter = painterResource(id = R.drawable.ic_polygon_down),
                    contentDescription = "",
                    modifier = Modifier
                        .size(paddingStartLine.plus(widthLine).plus(paddingStartLine))
                        .placeholder(visible = state.isSkeleton),
                    colorFilter = ColorFilter.tint(AppThemeParam.colors.accentBranded)
                )
            }
        }
        Spacer(modifier = Modifier.size(6.dp))
        Column(
            modifier = Modifier
                .onSizeChanged {
                    // Measures the whole column, including the 32dp spacer, so the line also
                    // covers the gap before the next block.
                    height.value = it.height
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val html = state.content
            // Read during composition and captured, because the TextView callback runs outside
            // composition.
            val textPrimary = AppThemeParam.colors.textPrimary
            HtmlText(
                text = html,
                modifier = Modifier
                    .placeholder(visible = state.isSkeleton)
                    .testTagAndId("DigestDetailsScreen.Content"),
            ) { textView: TextView ->
                textView.textSize = 16f
                // textSize is set in sp by TextView's float setter. The colour is converted to an
                // Android ARGB int for the platform view.
                textView.setTextColor(textPrimary.toArgb())
            }
            Spacer(modifier = Modifier.height(32.dp))
        }
    }
}

@Composable
private fun DigestEventsBlock(
    state: PremiumAnalyticsDigestDetailsScreenUiState,
    function: (PremiumAnalyticsDigestDetailsScreenUiAction) -> Unit
) {
    // Each event row draws its own timeline column as stacked spacers in a TopStart box, plus its
    // item text, and the column's height drives the spacers.
    state.digestEvents.forEachIndexed { index, eventUI: EventUI ->
        val height = rememberSaveable(index) {
            mutableStateOf(0)
        }
        Row(
            modifier = Modifier
                .padding(start = 13.dp, end = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.TopStart,
            ) {
                // Every row except the last gets a grey line as tall as its text column. The last
                // row gets only a 3dp stub, so the timeline stops at its circle.
                if (index != state.digestEvents.size.minus(1)) {
                    val heightDp = with(LocalDensity.current) { height.value.toDp() }
                    Spacer(
                        modifier = Modifier
                            .padding(start = paddingStartLine)
                            .width(widthLine)
                            .height(heightDp)
                            .background(AppThemeParam.colors.strokeSecondary)
                            .placeholder(visible = state.isSkeleton)
                    )
                } else {
                    Spacer(
                        modifier = Modifier
                            .padding(start = paddingStartLine)
                            .width(widthLine)
                            .height(offsetCircleTop)
                            .background(AppThemeParam.colors.strokeSecondary)
                            .placeholder(visible = state.isSkeleton)
                    )
                }

                // The first row adds a 3dp accent stub over the grey line, above its circle.
                if (index == 0) {
                    Spacer(
                        modifier = Modifier
                            .padding(start = paddingStartLine)
                            .width(widthLine)
                            .height(offsetCircleTop)
                            .background(AppThemeParam.colors.accentBranded)
                            .placeholder(visible = state.isSkeleton)
                    )
                }

                // getOrNull returns null for the last row, so the accent segment toward a
                // following event is drawn only when one exists.
                state.digestEvents.getOrNull(index + 1)?.let { nextEvent ->
                    if (nextEvent.timeLeft.isBlank()) {
                        val heightDp = with(LocalDensity.current) { height.value.toDp() }
                        Spacer(
                            modifier = Modifier
                                .padding(start = paddingStartLine)
                                .width(widthLine)
                                .height(heightDp)
                                .background(AppThemeParam.colors.accentBranded)
                                .placeholder(visible = state.isSkeleton)
                        )
                    } else {
                        val density = LocalDensity.current
                        // Pixel height of this row's column, used as the 100% length of the
                        // progress segment.
                        val fullHeight = height.value.toDouble()
                        // Highlighted part of the line scaled by the event's percent
                        val progressHeight = with(density) {
                            (eventUI.percent / 100.0 * fullHeight).toInt().toDp()
                        }
                        Spacer(
                            modifier = Modifier
                                .padding(start = paddingStartLine)
                                .width(widthLine)
                                .height(progressHeight + offsetCircleTop + circleRadius)
                                .background(AppThemeParam.colors.accentBranded)
                                .placeholder(visible = state.isSkeleton)
                        )
                    }
                }

                // A blank timeLeft gives this row an accent stub above its circle and, below, an
                // accent fill instead of grey.
                if (eventUI.timeLeft.isBlank()) {
                    Spacer(
                        modifier = Modifier
                            .padding(start = paddingStartLine)
                            .width(widthLine)
                            .height(offsetCircleTop)
                            .background(AppThemeParam.colors.accentBranded)
                            .placeholder(visible = state.isSkeleton)
                    )
                }

                // Drawn last in the box, so the circle sits on top of the line segments beneath
                // it, 3dp from the top.
                Box(
                    modifier = Modifier
                        .padding(
                            top = offsetCircleTop
                        )
                        .size(circleSize)
                        .clip(CircleShape)
                        .background(
                            if (eventUI.timeLeft.isBlank()) AppThemeParam.colors.accentBranded
                            else AppThemeParam.colors.strokeSecondary
                        )
                        .placeholder(visible = state.isSkeleton)
                )
            }
            Spacer(modifier = Modifier.size(6.dp))
            Column(
                modifier = Modifier
                    .onSizeChanged {
                        // Includes the 32dp spacer below the item, so each row's line spans the
                        // gap down to the next row's circle.
                        height.value = it.height
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Clicking an item sends that event's id with GoToEventDetailsScreen.
                EventItem(
                    event = eventUI,
                    onClick = {
                        function.invoke(
                            PremiumAnalyticsDigestDetailsScreenUiAction.GoToEventDetailsScreen(
                                eventUI.id
                            )
                        )
                    }
                )
                Spacer(modifier = Modifier.size(32.dp))
            }
        }
    }
}

@Composable
private fun ColumnScope.DigestImageBlock(state: PremiumAnalyticsDigestDetailsScreenUiState) {
    // Fixed 192dp tall with 12dp corners. The placeholder uses the same corner radius so the
    // skeleton matches the final shape.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .height(192.dp)
            .padding(horizontal = 16.dp)
            .placeholder(
                visible = state.isSkeleton,
                shape = RoundedCornerShape(12.dp)
            ),
        shape = RoundedCornerShape(12.dp)
    ) {
        AsyncImageCustom(
            modifier = Modifier.fillMaxWidth(),
            tag = "DigestImageBlock.AsyncImage",
            contentDescription = "Digest image",
            model = ImageRequest.Builder(LocalContext.current)
                .data(state.imageUrl)
                .build(),
            error = painterResource(R.drawable.no_image_digest),
            fallback = painterResource(R.drawable.no_image_digest),
            contentScale = ContentScale.Crop,
        )
    }
}
