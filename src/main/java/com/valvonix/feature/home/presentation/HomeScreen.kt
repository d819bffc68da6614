/*
 * Builds the home screen: HomeScreen gets HomeScreenVM from the current ViewModelStoreOwner and
 * collects its uiState. It passes that one snapshot down to screenContent, scrollableContent and
 * navBarActions, which read its flags and call its callbacks. Scroll requests go one way: the
 * state sets onScrollTo, a LaunchedEffect animates the shared ScrollState to that offset, and then
 * it calls onScrollFinished. The profile icon and the news block report their measured positions
 * back to the state as ViewData. HomeScreen remembers the pull-to-refresh state and the scroll
 * state, so both survive recompositions of the child functions.
 */
package com.valvonix.feature.home.presentation

import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.valvonix.core.ext.dpToPx
import com.valvonix.domain.banner.model.BannerPlaces
import com.valvonix.domain.onboarding.entity.ViewData
import com.valvonix.feature.account_carousel.presentation.AccountCarousel
import com.valvonix.feature.account_carousel.presentation.AccountCarouselPlace
import com.valvonix.feature.banners.presentation.BannerCarousel
import com.valvonix.feature.common.presentation.ui.bottom_nav_bar.BottomNavBarItem
import com.valvonix.feature.common.presentation.ui.bottom_nav_bar.BottomNavBarOuterUiState
import com.valvonix.feature.common.presentation.ui.old.primary70
import com.valvonix.feature.common.presentation.ui.screen_container.ScreenContainer
import com.valvonix.feature.home.R
import com.valvonix.feature.home.presentation.ui.ArticlesLoadError
import com.valvonix.feature.home.presentation.ui.ai.AiBlock
import com.valvonix.feature.home.presentation.ui.analytics.AnalyticsArticleBlock
import com.valvonix.feature.home.presentation.ui.banner48.BonusBanner48WithTimer
import com.valvonix.feature.home.presentation.ui.news.NewsArticleBlock
import com.valvonix.feature.orders.presentation.ui.main.OrdersBlock
import com.valvonix.feature.orders.presentation.ui.margin_bar.MarginBar
import com.valvonix.feature.premiumanalytics.presentation.event.preview_block.EconomicCalendarPreviewBlock
import com.valvonix.feature.premiumanalytics.presentation.home_block.PremiumAnalyticsBlock
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.nav_bar.NavBar
import com.valvonix.uikit.design_system.view.nav_bar.NavBarIconState
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleState
import com.valvonix.uikit.design_system.view.title.Title
import com.valvonix.uikit.design_system.view.title.state.TitleUiState
import kotlin.math.abs

@Composable
fun HomeScreen() {
    // Throws IllegalStateException when no owner is in composition, because the view model below
    // must be scoped to a concrete owner.
    val currentViewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    // Passes the owner's default creation extras when it has them and empty extras otherwise.
    // Recompositions get the same instance back from that owner's store.
    val homeScreenVM = viewModel<HomeScreenVM>(
        viewModelStoreOwner = currentViewModelStoreOwner,
        extras = if (currentViewModelStoreOwner is HasDefaultViewModelProviderFactory) currentViewModelStoreOwner.defaultViewModelCreationExtras else CreationExtras.Empty
    )
    // Reading .value here subscribes this composable, so each new state recomposes the whole
    // screen.
    val uiState = homeScreenVM.uiState.collectAsState().value
    val pullToRefreshState = rememberPullToRefreshState()
    val scrollState = rememberScrollState()

    // Scroll animation
    val onScrollTo = uiState.onScrollTo
    // Keyed on the requested offset, so a new target cancels a running animation and starts again.
    // A null target does nothing.
    LaunchedEffect(onScrollTo) {
        val target = uiState.onScrollTo
        if (target != null) {
            val valueToScrollTo = target
            val current = scrollState.value
            val distance = abs(current - valueToScrollTo)

            // Offsets within 2 px count as reached. For example, current 500 and target 501 give a
            // distance of 1, and the request is closed without animating. Current 300 and target
            // 1200 give 900, so a 750 ms tween runs first.
            if (distance <= 2) {
                uiState.onScrollFinished()
            } else {
                scrollState.animateScrollTo(valueToScrollTo, tween(750))
                // Runs only after animateScrollTo returns. If a new target cancels the effect,
                // this call is skipped for the old target.
                uiState.onScrollFinished()
            }
        }
    }
    // Runs once each time the screen enters composition. On leaving, the finish callback reports
    // any open scroll request as finished.
    DisposableEffect(Unit) {
        onDispose { HomeScreenOnDispose(uiState) }
    }
    // The container background depends on authorization, while the inner columns always paint
    // backgroundPrimary.
    val backgroundColor = if (uiState.isAuthorized) {
        AppThemeParam.colors.backgroundPrimary
    } else {
        AppThemeParam.colors.backgroundInverted
    }
    // Marks Main as the selected bottom-bar item. Back presses do nothing on this screen.
    ScreenContainer(
        backgroundColor = backgroundColor,
        state = BottomNavBarOuterUiState(true, BottomNavBarItem.Main),
        onBack = {}
    ) {
        screenContent(uiState, pullToRefreshState, scrollState)
    }
}

@Composable
private fun screenContent(uiState: HomeScreenUiState, pullToRefreshState: PullToRefreshState, scrollState: ScrollState) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppThemeParam.colors.backgroundPrimary),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The top bar and the 48 bonus banner appear only for authorized users. Unauthorized users
        // see only the refreshable list.
        if (uiState.isAuthorized) {
            NavBar(
                iconState = NavBarIconState.Profile(
                    isGold = uiState.isGoldStateUser,
                    onClick = uiState.onClickProfile,
                    onLayoutIconProfile = { coordinates -> onProfileIconPositioned(uiState, coordinates) }
                ),
                titleState = NavBarTitleState.Texts(
                    title = uiState.profileName,
                    textAlign = TextAlign.Start
                ),
                content = { navBarActions(uiState, this) }
            )
            BonusBanner48WithTimer()
        }
        // Wraps only the scrollable part, so the nav bar stays fixed while the user pulls. The
        // indicator uses the same state and isRefresh flag as the box.
        PullToRefreshBox(
            isRefreshing = uiState.isRefresh,
            onRefresh = uiState.onPullToRefresh,
            state = pullToRefreshState,
            indicator = {
                PullToRefreshDefaults.Indicator(
                    state = pullToRefreshState,
                    isRefreshing = uiState.isRefresh,
                    modifier = Modifier.align(Alignment.TopCenter),
                    containerColor = AppThemeParam.colors.backgroundPrimary
                )
            },
            content = {
                scrollableContent(scrollState, uiState, this)
            }
        )
    }
}

@Composable
private fun scrollableContent(scrollState: ScrollState, uiState: HomeScreenUiState, boxScope: BoxScope) {
    // verticalScroll uses the ScrollState hoisted in HomeScreen, which is the state the scroll-to
    // effect animates.
    Column(
        modifier = Modifier
            .background(color = AppThemeParam.colors.backgroundPrimary)
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.size(2.dp))
        // isVisible gates the account title, carousel, margin bar, banners and orders. AiBlock and
        // the economic calendar preview are always shown.
        if (uiState.isVisible) {
            Title(
                TitleUiState(
                    title = stringResource(R.string.all_accounts),
                    isShowIcon = true,
                    onClick = uiState.onClickAllAccounts
                )
            )
        }
        Spacer(Modifier.size(4.dp))
        if (uiState.isVisible) {
            AccountCarousel(place = AccountCarouselPlace.HOME_SCREEN)
            MarginBar()
        }
        if (uiState.isVisible) {
            BannerCarousel(bannerPlace = BannerPlaces.APP_MAIN_SCREEN, values = PaddingValues(top = 16.dp))
            Spacer(Modifier.height(4.dp))
        }
        if (uiState.isVisible) {
            OrdersBlock()
        }
        AiBlock()
        EconomicCalendarPreviewBlock(values = PaddingValues(top = 32.dp))
        val onLayoutNewsBlock = uiState.onLayoutNewsBlock
        // Position is measured only when the state supplies a callback. Otherwise a plain Modifier
        // adds nothing.
        Column(
            modifier = Modifier.then(
                if (onLayoutNewsBlock != null) {
                    // Fires after each layout pass that moves or resizes this column, so the
                    // callback can get repeated values while scrolling.
                    Modifier.onGloballyPositioned { coordinates -> onNewsBlockPositioned(onLayoutNewsBlock, coordinates) }
                } else {
                    Modifier
                }
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(Modifier.height(32.dp))
            // Compared to true because the flag is nullable, and null counts as no error.
            // Otherwise the order depends on status: gold users get premium analytics first, users
            // with any deposit get it second, and everyone else gets it last.
            if (uiState.isErrorLoadArticles == true) {
                ArticlesLoadError(onClickRefresh = { refreshArticles(uiState) })
            } else if (uiState.isGoldStateUser) {
                PremiumAnalyticsBlock()
                Spacer(Modifier.size(32.dp))
                AnalyticsArticleBlock()
                Spacer(Modifier.size(32.dp))
                NewsArticleBlock()
            } else if (uiState.isExistAnyDeposit) {
                AnalyticsArticleBlock()
                Spacer(Modifier.size(32.dp))
                PremiumAnalyticsBlock()
                Spacer(Modifier.size(32.dp))
                NewsArticleBlock()
            } else {
                AnalyticsArticleBlock()
                Spacer(Modifier.size(32.dp))
                NewsArticleBlock()
                Spacer(Modifier.size(32.dp))
                PremiumAnalyticsBlock()
            }
        }
        Spacer(Modifier.size(40.dp))
    }
}

/**
 * Reports any pending scroll as finished. Called from the dispose block when HomeScreen leaves
 * composition.
 */
private fun HomeScreenOnDispose(uiState: HomeScreenUiState) {
    uiState.onScrollFinished()
}

@Composable
private fun navBarActions(uiState: HomeScreenUiState, rowScope: RowScope) {
    // The notification button is shown only when isVisible is set, and a dot in its top-end corner
    // marks unread notifications.
    if (uiState.isVisible) {
        IconButton(onClick = uiState.onClickNotification) {
            Box(contentAlignment = Alignment.TopEnd) {
                Icon(
                    painter = painterResource(R.drawable.ic_ds_notification),
                    contentDescription = "",
                    modifier = Modifier.size(24.dp),
                    tint = AppThemeParam.colors.controlsSecondaryActive
                )

                if (uiState.isExistUnReadNotifications) {
                    // An 8 dp dot inset 2 dp from the corner, colored accentBranded for gold users
                    // and primary70 for others.
                    Box(
                        modifier = Modifier
                            .padding(2.dp)
                            .size(8.dp)
                            .background(
                                color = if (uiState.isGoldStateUser) AppThemeParam.colors.accentBranded else primary70,
                                shape = CircleShape
                            )
                    )
                }
            }
        }
    }
}

/**
 * Packs the news column's root and parent positions and its pixel size into ViewData. The last
 * value is 16 dp converted through dpToPx, while the profile icon passes half its width in that
 * place.
 */
private fun onNewsBlockPositioned(onNewsBlockPositioned: (ViewData) -> Unit, coordinates: LayoutCoordinates) {
    onNewsBlockPositioned(
        ViewData(
            coordinates.positionInRoot().x,
            coordinates.positionInRoot().y,
            coordinates.positionInParent().x,
            coordinates.positionInParent().y,
            coordinates.size.width,
            coordinates.size.height,
            16.dp.value.dpToPx()
        )
    )
}

/**
 * Forwards the error view's retry tap to the state's article refresh callback.
 */
private fun refreshArticles(uiState: HomeScreenUiState) {
    uiState.onRefreshArticles()
}

private fun onProfileIconPositioned(uiState: HomeScreenUiState, coordinates: LayoutCoordinates) {
    // The last field is half the icon width in pixels, so a 48 px icon gives 24. Positions are
    // floats and sizes are integer pixels, both read from the same coordinates.
    uiState.onLayoutIconProfile(
        ViewData(
            coordinates.positionInRoot().x,
            coordinates.positionInRoot().y,
            coordinates.positionInParent().x,
            coordinates.positionInParent().y,
            coordinates.size.width,
            coordinates.size.height,
            coordinates.size.width / 2
        )
    )
}
