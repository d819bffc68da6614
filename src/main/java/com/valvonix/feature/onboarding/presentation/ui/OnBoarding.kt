/*
 * Renders the onboarding screen. OnBoardingScreen builds three pages, a dark background and state
 * from the view model, then hands them to OnBoardingContent. OnBoardingContent shows either a logo
 * or a repeating pager with a dot indicator, and below it a registration button and a login
 * button. While the pager is not being dragged it scrolls forward by itself every four seconds; a
 * drag that lands on another page is reported through onUserSwipe with a direction. Both
 * composables share one PagerState: OnBoardingScreen reads its current page to place coloured
 * glows, and passes the container width in pixels as the auto-scroll step.
 */
package com.valvonix.feature.onboarding.presentation.ui

import android.annotation.SuppressLint
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.valvonix.feature.common.presentation.ui.bottom_nav_bar.BottomNavBarOuterUiState
import com.valvonix.feature.common.presentation.ui.old.SwipeDirection
import com.valvonix.feature.common.presentation.ui.screen_container.ScreenContainer
import com.valvonix.feature.onboarding.R
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.button.Button
import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.button.ButtonStateUI
import com.valvonix.uikit.design_system.view.button.ButtonStyle
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * Draws either the logo or the pager with its indicator, then the two buttons. The auto-scroll
 * coroutine moves pagerState by the scrollOffset pixels it is given. Two effects turn drag
 * gestures into onUserSwipe calls. pages must not be empty, because its size is used as a divisor
 * for the repeated list and for the indicator.
 */
@Composable
fun OnBoardingContent(
    showSliderAndBlur: Boolean,
    onClickRegistration: () -> Unit,
    onClickLogin: () -> Unit,
    pages: List<OnBoardingPage>,
    pagerState: PagerState,
    scrollOffset: Float,
    onUserSwipe: (SwipeDirection) -> Unit
) {
    // The pages are repeated so that the pager appears endless
    val infinitePages = remember {
        // remember has no keys, so this list is built once from the pages of the first composition
        // and later changes to pages do not reach the pager. With 3 pages, entry 7 is pages[1].
        List(1000) { pages[it % pages.size] }
    }
    // rememberSaveable keeps this value across recreation. It is only handed to OnBoardingSlider.
    val indexOfSelectedPage = rememberSaveable { mutableIntStateOf(0) }
    val isDragged by pagerState.interactionSource.collectIsDraggedAsState()
    // wasDragged and prevPage pair a drag gesture with the page change it causes, so that only
    // user-driven changes produce onUserSwipe.
    val wasDragged = remember { mutableStateOf(false) }
    val prevPage = remember { mutableStateOf(pagerState.currentPage) }
    // Marks the start of each drag and records the page it began on, which the page-change
    // collector below compares against.
    LaunchedEffect(Unit) {
        pagerState.interactionSource.interactions.collect { interaction ->
            if (interaction is DragInteraction.Start) {
                wasDragged.value = true
                prevPage.value = pagerState.currentPage
            }
        }
    }
    // Emits once per distinct current page. A change that follows a drag start is turned into a
    // direction; other changes are ignored because wasDragged is false.
    LaunchedEffect(Unit) {
        snapshotFlow { pagerState.currentPage }
            .distinctUntilChanged()
            .collectLatest { page ->
                if (wasDragged.value) {
                    wasDragged.value = false
                    val prev = prevPage.value
                    // Higher index means moving forward. For example, a drag that starts on page 3
                    // and settles on page 4 reports RIGHT, and one that settles on page 2 reports
                    // LEFT.
                    if (page > prev) onUserSwipe(SwipeDirection.RIGHT)
                    else if (page < prev) onUserSwipe(SwipeDirection.LEFT)
                    prevPage.value = page
                }
            }
    }
    // When a drag begins this block leaves composition, which discards scrollJump and cancels the
    // pending auto-scroll. When the drag ends it re-enters with scrollJump reset to 0, so the
    // four-second wait starts over.
    if (!isDragged) {
        // Serves only as the relaunch key of the effect below. The effect restarts only when a new
        // value differs from the current one.
        var scrollJump by remember { mutableIntStateOf(0) }

        // Auto-scrolls to the next page every few seconds while the user is not dragging
        LaunchedEffect(scrollJump) {
            // Runs as a child of the effect's coroutine, so changing the key or leaving
            // composition cancels it, including during the delay.
            launch {
                delay(4000)
                // Wraps around at the page count; with 1000 pages, page 998 gives 999 and page 999
                // gives 0. The scroll itself does not use this index.
                val nextPage = if (pagerState.pageCount > 0) (pagerState.currentPage + 1) % pagerState.pageCount else 0
                val animationSpec = tween<Float>(durationMillis = 1000, easing = FastOutSlowInEasing)
                // Cleared before the programmatic scroll so that the page change it causes is not
                // reported as a user swipe.
                wasDragged.value = false
                // Moves by scrollOffset pixels over one second. OnBoardingScreen sets that value
                // to its container width.
                pagerState.animateScrollBy(scrollOffset, animationSpec = animationSpec)
                // Writing the new key relaunches the effect, which starts the next four-second
                // cycle. From page 3 the key becomes 4.
                scrollJump = nextPage
            }
        }
    }
    Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
        // The weights split the free space 2:1 around the fixed 260x152 logo, so it sits above the
        // vertical centre.
        if (showSliderAndBlur) {
            Spacer(modifier = Modifier.weight(2f))
            Image(
                painter = painterResource(id = R.drawable.ic_logo_launch_screen),
                contentDescription = null,
                modifier =
                    Modifier
                        .size(260.dp, 152.dp)
                        .align(Alignment.CenterHorizontally)
            )
            Spacer(modifier = Modifier.weight(1f))
        } else {
            Box(modifier = Modifier
                .weight(1f)
                .fillMaxWidth(), contentAlignment = Alignment.Center) {
                // The count comes from the repeated list, so swiping or auto-scroll can go far in
                // either direction before reaching an end.
                HorizontalPager(
                    count = infinitePages.size,
                    state = pagerState
                ) { page ->
                    OnBoardingSlider(
                        page = infinitePages[page],
                        indexOfSelectedPage
                    )
                }
                // The later child of a Box draws above the earlier one, and contentAlignment is
                // Center, so this pill sits centred on top of the pager.
                Box(
                    modifier =
                        Modifier
                            .size(48.dp, 20.dp)
                            .background(
                                shape = RoundedCornerShape(99.dp),
                                color = AppThemeParam.colors.transparentGray10
                            )
                ) {
                    Row(
                        modifier = Modifier.fillMaxSize(),
                        horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterHorizontally),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // One dot per real page. The pager position is reduced modulo the page
                        // count, so with 3 pages, pager page 7 lights dot 1.
                        pages.forEachIndexed { index, _ ->
                            val selectedIndex = pagerState.currentPage.rem(pages.size)
                            Box(modifier = Modifier
                                .size(6.dp)
                                .background(
                                    if (selectedIndex == index) AppThemeParam.colors.transparentGray50
                                    else AppThemeParam.colors.transparentGray10,
                                    CircleShape
                                )
                            )
                        }
                    }
                }
            }
        }
        Column(
            horizontalAlignment = Alignment.Start,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding()
                    .padding(
                        start = 16.dp,
                        top = 26.dp,
                        end = 16.dp,
                        bottom = 22.dp
                    ),
            verticalArrangement = Arrangement.spacedBy(space = 8.dp)
        ) {
            // Local aliases of the callbacks. The registration callback goes to the filled button
            // and the login callback to the ghost button.
            val onClickLogIn = onClickLogin
            val onClickRegistration = onClickRegistration
            // Filled XL button for new users; it calls onClickRegistration.
            Button(
                buttonStateUI = ButtonStateUI(
                    text = stringResource(id = R.string.im_new_user),
                    size = ButtonSize.XL,
                    style = ButtonStyle.FILL,
                    state = ButtonState.DEFAULT,
                    modifier = Modifier.fillMaxWidth(),
                    onClick = onClickRegistration
                )
            )
            Button(
                buttonStateUI = ButtonStateUI(
                    text = stringResource(id = R.string.i_have_account),
                    size = ButtonSize.XL,
                    style = ButtonStyle.GHOST,
                    state = ButtonState.DEFAULT,
                    modifier = Modifier
                        .fillMaxWidth(),
                    onClick = onClickLogIn
                )
            )
        }
    }
}
/**
 * Builds the view model, the pages and the pager state, and measures the available size. It draws
 * the top background and a mirrored copy at the bottom, places OnBoardingContent in a
 * ScreenContainer, and then draws radial glows. Their positions are derived from maxWidth and
 * maxHeight and, in the pager mode, from the current page.
 */
@SuppressLint("UnusedBoxWithConstraintsScope")
@Composable
fun OnBoardingScreen() {
    val coroutineScope = rememberCoroutineScope()
    // Created once per composition and tied to this composable's coroutine scope, so the view
    // model's coroutines stop when the screen leaves composition.
    val viewModel = remember {
        OnBoardingVM(
            coroutineScope
        )
    }
    // The flag choosing logo or pager, and the three callbacks, are all read from this state on
    // every emission.
    val uiState = viewModel.uiState.collectAsState().value
    // Rebuilt on each composition so the strings follow the current resources. Only the third page
    // sets isTrustPilotBlock.
    val pages = listOf(
        OnBoardingPage(
            title = stringResource(id = R.string.onboarding_trade_and_earn),
            subtitle = stringResource(id = R.string.onboarding_worldwide),
            imageRes = R.drawable.ic_photoroom
        ),
        OnBoardingPage(
            title = stringResource(id = R.string.onboarding_profit),
            subtitle = null,
            imageRes = R.drawable.ic_sell_buy
        ),
        OnBoardingPage(
            title = stringResource(id = R.string.onboarding_leading_global_broker),
            subtitle = stringResource(id = R.string.onboarding_best_customer_experience),
            isTrustPilotBlock = true
        )
    )

    // Shared with OnBoardingContent, so the glow selection below recomposes as the pager moves.
    val pagerState = rememberPagerState(initialPage = 0)
    AppTheme(isDarkTheme = true) {
        val density = LocalDensity.current
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
                .background(AppThemeParam.colors.backgroundModal)
        ) {
            // Converts the measured width from dp to pixels, because animateScrollBy works in
            // pixels.
            val scrollOffset = with(density) { maxWidth.toPx() }
            Image(
                painter = painterResource(id = R.drawable.onboarding_background),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(height = 150.dp)
                    .align(Alignment.TopCenter),
                contentScale = ContentScale.FillHeight
            )
            // Vertically mirrored copy of the background at the bottom
            Image(
                painter = painterResource(id = R.drawable.onboarding_background),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(height = 320.dp)
                    .align(Alignment.BottomCenter)
                    .graphicsLayer { scaleY = -1f },
                contentScale = ContentScale.FillHeight
            )
            // Transparent colours let the background images and glows show through, and the bottom
            // navigation bar is hidden.
            ScreenContainer(
                Color.Transparent,
                Color.Transparent,
                BottomNavBarOuterUiState(
                    isVisible = false
                ),
                false,
                {}
            ) {
                OnBoardingContent(
                    showSliderAndBlur = uiState.isShowSliderAndBlur,
                    onClickRegistration = uiState.onClickRegistration,
                    onClickLogin = uiState.onClickLogin,
                    pages = pages,
                    pagerState = pagerState,
                    onUserSwipe = uiState.onUserSwipe,
                    scrollOffset = scrollOffset
                )
            }
            // Each glow is a 300dp-wide radial gradient whose height is 45% of the screen. The y
            // offset subtracts half that height so the glow is centred at a fraction of the
            // height. With maxHeight 800dp, blurHeight is 360dp and y is 520 - 180 = 340dp, so the
            // glow is centred at 520dp (65%). The x offset of -215dp leaves only 85dp of the first
            // glow on screen.
            if (uiState.isShowSliderAndBlur) {
                val blurHeight = this.maxHeight * 0.45f
                Box(modifier = Modifier
                    .offset(-215.dp, this.maxHeight * 0.65f - blurHeight / 2)
                    .size(300.dp, blurHeight)
                    .background(Brush.radialGradient(listOf(AppThemeParam.colors.accentBranded.copy(
                        alpha = 0.4f), Color.Transparent)))
                )
                // Starts 80dp from the right edge, so most of the glow lies off screen; it is
                // centred at 30% of the height.
                Box(modifier = Modifier
                    .offset(x = this.maxWidth - 80.dp, y = this.maxHeight * 0.3f - blurHeight / 2)
                    .size(300.dp, blurHeight)
                    .background(Brush.radialGradient(listOf(AppThemeParam.colors.accentBranded.copy(
                        alpha = 0.4f), Color.Transparent)))
                )
                // Fixed offset from the top-left corner, independent of the measured size.
                Box(modifier = Modifier
                    .offset(x = (-100).dp, y = (-225).dp)
                    .size(300.dp, blurHeight)
                    .background(Brush.radialGradient(listOf(AppThemeParam.colors.accentBranded.copy(
                        alpha = 0.35f), Color.Transparent)))
                )
            } else {
                // Maps the repeated pager index back to a real page; with 3 pages, pager page 5
                // selects index 2.
                val pageIndex = pagerState.currentPage % pages.size
                val blurHeight = this.maxHeight * 0.45f
                // Offset, color and size of the left glow for the current page
                val leftBlur = when (pageIndex) {
                    // Each Triple holds the offset, colour and size. Only the colour alpha and the
                    // offsets differ between pages.
                    0 -> Triple(
                        DpOffset(x = (-190).dp, y = this.maxHeight * 0.45f - blurHeight / 2),
                        AppThemeParam.colors.accentBranded.copy(alpha = 0.45f),
                        DpSize(width = 300.dp, height = blurHeight)
                    )

                    // The second page alone uses the positive accent for its left glow.
                    1 -> Triple(
                        DpOffset(x = (-130).dp, y = this.maxHeight * 0.5f - blurHeight / 2),
                        AppThemeParam.colors.accentPositive.copy(alpha = 0.35f),
                        DpSize(width = 300.dp, height = blurHeight)
                    )

                    else -> Triple(
                        DpOffset(x = (-200).dp, y = this.maxHeight * 0.5f - blurHeight / 2),
                        AppThemeParam.colors.accentBranded.copy(alpha = 0.35f),
                        DpSize(width = 300.dp, height = blurHeight)
                    )
                }
                // Draws the left glow chosen above. Because it reads currentPage, it jumps to the
                // new placement when the page changes.
                Box(
                    modifier = Modifier
                        .offset(
                            leftBlur.first.x,
                            leftBlur.first.y
                        )
                        .size(leftBlur.third)
                        .background(Brush.radialGradient(listOf(leftBlur.second, Color.Transparent)))
                )
                // Offset, color and size of the right glow for the current page
                val rightBlur = when (pageIndex) {
                    // Right glows are placed relative to maxWidth, so the visible part stays the
                    // same on any screen width; for page 0, 120dp of it is visible.
                    0 -> Triple(
                        DpOffset(x = this.maxWidth - 120.dp, y = this.maxHeight * 0.55f - blurHeight / 2),
                        AppThemeParam.colors.accentBranded.copy(alpha = 0.45f),
                        DpSize(width = 300.dp, height = blurHeight)
                    )

                    1 -> Triple(
                        DpOffset(x = this.maxWidth - 140.dp, y = this.maxHeight * 0.5f - blurHeight / 2),
                        AppThemeParam.colors.accentBranded.copy(alpha = 0.4f),
                        DpSize(width = 300.dp, height = blurHeight)
                    )

                    else -> Triple(
                        DpOffset(x = this.maxWidth - 120.dp, y = this.maxHeight * 0.5f - blurHeight / 2),
                        AppThemeParam.colors.accentBranded.copy(alpha = 0.35f),
                        DpSize(width = 300.dp, height = blurHeight)
                    )
                }
                // Draws the right glow chosen above, in the same way as the left one.
                Box(
                    modifier = Modifier
                        .offset(
                            rightBlur.first.x,
                            rightBlur.first.y
                        )
                        .size(rightBlur.third)
                        .background(Brush.radialGradient(listOf(rightBlur.second, Color.Transparent)))
                )
            }
        }
    }
}
