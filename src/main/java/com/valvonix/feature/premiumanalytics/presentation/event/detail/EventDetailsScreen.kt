/*
 * Shows one event's details: a header with flag, currency, country and volatility badge, the
 * title, actual, predicted and previous values, the release date and HTML content, then a paged
 * history of past values, with an account action button pinned over the bottom edge. The public
 * composable gets the view model, collects its state and passes that state with the view model's
 * processAction to a stateless overload, so every tap, pull or back press goes back as an
 * EventDetailsScreenUiAction. The header, the history rows and the trailing space share one
 * LazyColumn, so they scroll together. The history comes from a paging flow held in the state and
 * is collected into LazyPagingItems. The isSkeleton flag drives the placeholder modifier on almost
 * every element, so the same layout also serves as the loading skeleton.
 */
package com.valvonix.feature.premiumanalytics.presentation.event.detail

import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.valvonix.feature.accountactionbutton.presentation.ui.AccountActionButton
import com.valvonix.feature.accountactionbutton.presentation.ui.AccountActionButtonUiState
import com.valvonix.feature.common.presentation.ui.bottom_nav_bar.BottomNavBarOuterUiState
import com.valvonix.feature.common.presentation.ui.screen_container.ScreenContainerV2
import com.valvonix.feature.common.presentation.ui.view.AsyncImageCustom
import com.valvonix.feature.common.presentation.ui.view.DelimiterHorizontal
import com.valvonix.feature.common.presentation.ui.view.FlagDefaultImage
import com.valvonix.feature.premiumanalytics.R
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.spinnerScene
import com.valvonix.feature.premiumanalytics.presentation.view.BlockingWithGoldState
import com.valvonix.uikit.design_system.modifier.placeholder
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.badge.Badge
import com.valvonix.uikit.design_system.view.badge.state.BadgeUiState
import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonStyle
import com.valvonix.uikit.design_system.view.nav_bar.NavBar
import com.valvonix.uikit.design_system.view.nav_bar.NavBarIconState
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleState
import com.valvonix.uikit.utils.testTagAndId
import com.valvonix.uikit.view.html_text.HtmlText

/**
 * Root test tag; child tags append a suffix, giving for example
 * "PremiumAnalytics.EventDetailsScreen.EventTitle". The EventDateText tag is used in both date
 * branches, but only one branch is composed at a time.
 */
private const val SCREEN_TEST_TAG = "PremiumAnalytics.EventDetailsScreen"

/**
 * Entry point that ties the screen to EventDetailsScreenVM. Back presses reach the view model as
 * the same OnBack action from both the container's back handler and the nav bar arrow.
 */
@Composable
internal fun EventDetailsScreen(
    eventId: String,
    isCheckBlockingContent: Boolean
) {
    // viewModel() returns the instance already stored for this owner. A later call with a
    // different eventId or isCheckBlockingContent reuses the first VM instead of building a new one.
    val vm: EventDetailsScreenVM = viewModel(factory = viewModelFactory {
        initializer {
            EventDetailsScreenVM(
                eventId,
                isCheckBlockingContent
            )
        }
    })
    // collectAsState() with no initial value exists only for StateFlow, so the first frame already
    // shows the view model's current state. Each new emission recomposes this function and the
    // content below it.
    val state = vm.uiStateFlow.collectAsState().value

    ScreenContainerV2(
        state = BottomNavBarOuterUiState(false),
        loading = state.isLoading,
        onBack = { vm.processAction(EventDetailsScreenUiAction.OnBack) },
        content = {
            EventDetailsScreen(
                state = state,
                onAction = vm::processAction
            )
        }
    )
}

/**
 * Stateless overload that depends only on its two parameters. Overload resolution picks it by
 * parameter types, so it can be rendered with any state and callback without a view model.
 */
@Composable
private fun EventDetailsScreen(
    state: EventDetailsScreenUiState,
    onAction: (EventDetailsScreenUiAction) -> Unit
) {
    // One remembered state object is passed both to the refresh box and to the custom indicator,
    // so the drag offset and the indicator drawing stay in sync across recompositions.
    val pullToRefreshState = rememberPullToRefreshState()

    Box(
        modifier = Modifier
            .fillMaxSize()
            .testTagAndId(SCREEN_TEST_TAG)
            .systemBarsPadding()
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AppThemeParam.colors.backgroundPrimary)
        ) {
            NavBar(
                iconState = NavBarIconState.Arrow { onAction(EventDetailsScreenUiAction.OnBack) },
                titleState = NavBarTitleState.Texts(
                    title = stringResource(R.string.premium_analytics_event_details_screen_title),
                    subtitle = if (state.isSkeleton) "" else state.eventDateForSubTitle ?: ""
                )
            )

            BlockingWithGoldState(
                isBlocked = state.isBlocking,
                onClickAction = { onAction(EventDetailsScreenUiAction.OnGoldStateScreen) },
            ) {
                // The refresh spinner stays visible for as long as state.isRefresh is true. A pull
                // only dispatches OnRefresh, and the view model must clear the flag for the
                // spinner to stop.
                PullToRefreshBox(
                    isRefreshing = state.isRefresh,
                    onRefresh = { onAction(EventDetailsScreenUiAction.OnRefresh) },
                    modifier = Modifier.fillMaxSize(),
                    state = pullToRefreshState,
                    indicator = {
                        if (!state.isBlocking) {
                            PullToRefreshDefaults.Indicator(
                                state = pullToRefreshState,
                                isRefreshing = state.isRefresh,
                                modifier = Modifier.align(Alignment.TopCenter),
                                containerColor = AppThemeParam.colors.backgroundPrimary,
                            )
                        }
                    },
                ) {
                    // Collected inside the refresh box's content, so the paging items belong to
                    // this part of the composition and are observed again on every recomposition
                    // of it.
                    val eventItems: LazyPagingItems<EventValueUiState> =
                        state.eventHistoryItemsPagingDataFlow.collectAsLazyPagingItems()

                    LazyColumn {
                        item {
                            EventDetailBlock(state = state)
                        }
                        HistoryBlock(
                            isSkeleton = state.isSkeleton,
                            eventItems = eventItems
                        )

                        // Reserves 96dp after the last history row. Without it the bottom rows
                        // could not scroll out from under TradingButtonBlock, which is drawn over
                        // the list rather than below it.
                        item {
                            //outer empty space for button
                            Spacer(Modifier.height(16.dp + 68.dp + 12.dp))
                        }
                    }

                    // Emitted after the LazyColumn in the same BoxScope, so the button is drawn on
                    // top of the list and anchored to the bottom of the refresh box.
                    TradingButtonBlock(
                        state = state,
                        onAction = onAction
                    )
                }
            }
        }
    }
}

/**
 * Header shown as the first lazy item. Top to bottom it holds the currency row, the title, the
 * three headline values, a divider, the optional date row and the HTML body.
 */
@Composable
private fun EventDetailBlock(
    state: EventDetailsScreenUiState,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(Modifier.width(16.dp))
        CurrencyBlock(
            state = state,
        )

        Spacer(Modifier.height(14.dp))
        Text(
            modifier = Modifier.Companion
                .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)
                .placeholder(visible = state.isSkeleton)
                .testTagAndId("$SCREEN_TEST_TAG.EventTitle"),
            text = state.title,
            color = AppThemeParam.colors.textPrimary,
            style = AppThemeParam.typography.callout,
            textAlign = TextAlign.Start,
        )

        Spacer(Modifier.height(16.dp))

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, top = 0.dp, end = 20.dp, bottom = 0.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.SpaceBetween

        ) {
            // Only the actual value takes its color from the state; the predicted and previous
            // values always use the headline color.
            ValueItem(
                title = stringResource(R.string.premium_analytics_event_detail_actual),
                value = state.actualText,
                color = state.actualColor(),
                isSkeleton = state.isSkeleton,
            )
            ValueItem(
                title = stringResource(R.string.premium_analytics_event_detail_predict),
                value = state.predictText,
                color = AppThemeParam.colors.textHeadline,
                isSkeleton = state.isSkeleton,
            )
            ValueItem(
                title = stringResource(R.string.premium_analytics_event_detail_previous),
                value = state.previousText,
                color = AppThemeParam.colors.textHeadline,
                isSkeleton = state.isSkeleton,
            )
        }

        Spacer(Modifier.height(16.dp))

        DelimiterHorizontal(
            modifier = Modifier
                .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)
                .placeholder(visible = state.isSkeleton),
            color = AppThemeParam.colors.strokeSecondary,
            thickness = 0.5.dp
        )

        // Draws nothing at all, spacing and divider included, when the state has no event date
        // text.
        EventDateBlock(
            state = state,
        )

        Spacer(Modifier.height(24.dp))

        // The theme color is resolved during composition and captured here, so the TextView
        // callback below only needs a plain ARGB int.
        val htmlTextColor = AppThemeParam.colors.textHeadline
        HtmlText(
            state.content,
            Modifier
                .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)
                .placeholder(visible = state.isSkeleton)
                .testTagAndId("$SCREEN_TEST_TAG.HtmlText"),
        ) { textView: TextView ->
            textView.textSize = 16f
            textView.setTextColor(htmlTextColor.toArgb())
        }

        Spacer(Modifier.height(45.dp))
    }
}

/**
 * Flag, currency code, optional volatility badge and country name laid out in a single row. The
 * whole 40dp flag box carries the skeleton placeholder.
 */
@Composable
private fun ColumnScope.CurrencyBlock(
    state: EventDetailsScreenUiState,
) {
    Row(Modifier.padding(horizontal = 16.dp)) {
        Box(
            modifier = Modifier
                .size(40.dp)
                .align(Alignment.CenterVertically)
                .placeholder(visible = state.isSkeleton),
        ) {
            // Both null and "" fall through to the default flag, so no image request is made
            // without a URL.
            if (!state.flagImageUrl.isNullOrEmpty()) {
                AsyncImageCustom(
                    "CurrencyBlock.AsyncImage",
                    modifier = Modifier.fillMaxSize(),
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(state.flagImageUrl)
                        .decoderFactory(SvgDecoder.Factory())
                        .build(),
                    placeholder = painterResource(R.drawable.ic_ds_question),
                    error = painterResource(R.drawable.ic_ds_question),
                    contentDescription = "Flag of day event",
                    contentScale = ContentScale.Crop,
                )
            } else {
                FlagDefaultImage()
            }
        }

        Spacer(Modifier.width(12.dp))

        Column(modifier = Modifier) {
            Row(
                modifier = Modifier,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    modifier = Modifier
                        .placeholder(visible = state.isSkeleton)
                        .testTagAndId("$SCREEN_TEST_TAG.CurrencyCode"),
                    text = state.currencyCode,
                    color = AppThemeParam.colors.textHeadline,
                    style = AppThemeParam.typography.title3SemiBold,
                    textAlign = TextAlign.Start
                )

                Spacer(Modifier.width(8.dp))

                // The badge is added only when a volatility value is present; its text and color
                // come straight from that value.
                state.volatility?.let {
                    Badge(
                        BadgeUiState(
                            text = it.text,
                            color = it.badgeColor,
                            isSkeleton = state.isSkeleton,
                        )
                    )
                }

                Spacer(Modifier.weight(1f))
            }
            Spacer(Modifier.height(4.dp))
            Text(
                text = state.countryName,
                modifier = Modifier
                    .placeholder(visible = state.isSkeleton)
                    .testTagAndId("$SCREEN_TEST_TAG.CountryName"),
                color = AppThemeParam.colors.textSecondary,
                style = AppThemeParam.typography.footnote,
                textAlign = TextAlign.Start,
            )
        }
    }
}

/**
 * Row showing either when the event was published or how long until its release, framed by 16dp
 * spacers and a closing divider.
 */
@Composable
private fun ColumnScope.EventDateBlock(
    state: EventDetailsScreenUiState,
) {
    // An early return is allowed in a composable and here skips every element below, so a missing
    // date leaves no empty row or extra divider.
    val eventDateText = state.eventDateText ?: return

    Spacer(Modifier.height(16.dp))

    val published = stringResource(R.string.premium_analytics_event_details_published)
    val released = stringResource(R.string.premium_analytics_event_details_released)

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .placeholder(visible = state.isSkeleton),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
    ) {
        // A past event shows a tick icon, the published label and the date. Otherwise a clock
        // icon, the remaining-time text, the released label and the date are shown.
        if (state.isHappen) {
            Icon(
                painter = painterResource(R.drawable.ic_ds_tick_circle),
                contentDescription = "ic_clock_orange",
                tint = AppThemeParam.colors.accentBranded,
                modifier = Modifier
                    .placeholder(visible = state.isSkeleton)
                    .size(20.dp)
            )
            Spacer(Modifier.width(8.dp))

            Text(
                modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 4.dp, bottom = 0.dp),
                text = published,
                color = AppThemeParam.colors.textSecondary,
                style = AppThemeParam.typography.subhead,
                textAlign = TextAlign.End,
            )

            Spacer(Modifier.width(3.dp))

            // Forcing left-to-right text direction keeps the date's digits and separators in order
            // in right-to-left locales such as fa.
            Text(
                modifier = Modifier.testTagAndId("$SCREEN_TEST_TAG.EventDateText"),
                text = eventDateText,
                color = AppThemeParam.colors.textHeadline,
                style = AppThemeParam.typography.subhead.copy(textDirection = TextDirection.Ltr),
                textAlign = TextAlign.End,
            )
        } else {
            Icon(
                painter = painterResource(R.drawable.ic_ds_time_circle),
                contentDescription = "ic_clock_orange",
                tint = AppThemeParam.colors.accentBranded,
                modifier = Modifier
                    .placeholder(visible = state.isSkeleton)
                    .size(20.dp)
            )
            Spacer(Modifier.width(8.dp))

            Text(
                modifier = Modifier.placeholder(visible = state.isSkeleton),
                text = state.eventDateRemainsText,
                color = AppThemeParam.colors.accentBranded,
                style = AppThemeParam.typography.subheadSemiBold,
                textAlign = TextAlign.Start,
            )

            Spacer(Modifier.width(3.dp))

            // The padding is applied before the placeholder, so the 4dp end gap sits outside the
            // placeholder area.
            Text(
                modifier = Modifier
                    .padding(start = 0.dp, top = 0.dp, end = 4.dp, bottom = 0.dp)
                    .placeholder(visible = state.isSkeleton),
                text = released,
                color = AppThemeParam.colors.textSecondary,
                style = AppThemeParam.typography.subhead,
                textAlign = TextAlign.End,
            )


            Text(
                modifier = Modifier
                    .placeholder(visible = state.isSkeleton)
                    .testTagAndId("$SCREEN_TEST_TAG.EventDateText"),
                text = eventDateText,
                color = AppThemeParam.colors.textHeadline,
                style = AppThemeParam.typography.subhead.copy(textDirection = TextDirection.Ltr),
                textAlign = TextAlign.End,
            )
        }
    }

    Spacer(Modifier.height(16.dp))

    DelimiterHorizontal(
        modifier = Modifier
            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)
            .placeholder(visible = state.isSkeleton),
        color = AppThemeParam.colors.strokeSecondary,
        thickness = 0.5.dp,
    )
}

/**
 * Full-width strip aligned to the bottom of the enclosing box. Its opaque primary background hides
 * the list rows that scroll beneath it.
 */
@Composable
private fun BoxScope.TradingButtonBlock(
    state: EventDetailsScreenUiState,
    onAction: (EventDetailsScreenUiAction) -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .align(Alignment.BottomCenter)
            .background(AppThemeParam.colors.backgroundPrimary),
        contentAlignment = Alignment.TopStart
    ) {
        // The create-account callbacks come from the state unchanged. The placeholder sits between
        // the padding and the fill, so it covers only the button area, not the 16dp margins.
        AccountActionButton(
            AccountActionButtonUiState(

                modifier = Modifier
                    .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 8.dp)
                    .placeholder(visible = state.isSkeleton)
                    .fillMaxWidth()
                    .testTagAndId("PremiumButton"),
                buttonSize = ButtonSize.XL,
                buttonStyle = ButtonStyle.FILL,
                onStartCreateAccount = state.onStartCreateAccount,
                onFinishCreateAccount = state.onFinishCreateAccount,
            )
        )
    }
}

/**
 * Title and value pair used three times in the header. The texts are wrapped in the row only, so
 * each item's width follows its longest text.
 */
@Composable
private fun ValueItem(
    title: String,
    value: String,
    color: Color,
    isSkeleton: Boolean
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The column aligns to Start, but each text centers itself, so title and value line up on
        // a shared center within the wider of the two.
        Text(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .placeholder(visible = isSkeleton),
            text = title,
            color = AppThemeParam.colors.textSecondary,
            style = AppThemeParam.typography.caption1,
            textAlign = TextAlign.Center,
        )

        Spacer(Modifier.height(4.dp))

        // Values are always shown left-to-right, also in RTL locales
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
            Text(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .placeholder(visible = isSkeleton),
                text = value,
                color = color,
                style = AppThemeParam.typography.headlineSemiBold,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Compact title and value column for history rows. The weight of 1f makes the four columns of a
 * row split its width equally, whatever their text lengths.
 */
@Composable
private fun RowScope.ValueItemSmall(
    title: String,
    value: String,
    isSkeleton: Boolean,
) {
    Column(
        modifier = Modifier.weight(1f),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .placeholder(visible = isSkeleton),
            text = title,
            color = AppThemeParam.colors.textSecondary,
            style = AppThemeParam.typography.caption1,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        Spacer(Modifier.height(4.dp))

        Text(
            modifier = Modifier
                .fillMaxWidth()
                .placeholder(visible = isSkeleton),
            text = value,
            color = AppThemeParam.colors.textHeadline,
            style = AppThemeParam.typography.footnoteSemiBold
        )
    }
}

/**
 * Not composable: it appends items to the enclosing LazyColumn. It reads the paging load state
 * while the list content is built, so a change in that state rebuilds the item set.
 */
private fun LazyListScope.HistoryBlock(
    isSkeleton: Boolean,
    eventItems: LazyPagingItems<EventValueUiState>,
) {
    // Only the refresh (first page) state decides what this block shows; append loading is left to
    // spinnerScene.
    val refresh = eventItems.loadState.refresh
    // A failed first load removes the whole history section, title and top line included.
    if (refresh is LoadState.Error) return
    // Loaded but empty also removes the section, so no bare title appears over nothing.
    if (refresh is LoadState.NotLoading && eventItems.itemCount == 0) return

    // The title item is added while the first page is loading or once rows exist.
    if (refresh is LoadState.Loading || eventItems.itemCount != 0) {
        item {
            Text(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .placeholder(visible = eventItems.loadState.refresh is LoadState.Loading),
                text = stringResource(R.string.premium_analytics_event_details_history),
                color = AppThemeParam.colors.textSecondary,
                style = AppThemeParam.typography.callout,
                textAlign = TextAlign.Start
            )
            Spacer(Modifier.height(4.dp))
        }
    }

    //top line
    item {
        Column {
            DelimiterHorizontal(
                modifier = Modifier
                    .padding(start = 50.dp, top = 0.dp, end = 50.dp, bottom = 0.dp),
                color = AppThemeParam.colors.strokeSecondary,
                thickness = 0.5.dp,
            )
        }
    }

    // While the first page loads, five placeholder rows stand in for history. Row i gets 12300.12 × i for every value, so row 0 shows zeros and row 2 shows
    // 24600.24. The numbers are only there to give the placeholders a realistic width.
    if (refresh is LoadState.Loading) {
        items(5) {
            EventHistoryItem(
                EventValueUiState(
                    valueDate = "20APR",
                    actualText = (12300.12 * it).toBigDecimal().toPlainString(),
                    previousText = (12300.12 * it).toBigDecimal().toPlainString(),
                    predictText = (12300.12 * it).toBigDecimal().toPlainString(),
                    isSkeleton = true,
                )
            )
        }
    } else {
        // Indexing LazyPagingItems tells Paging which rows are being shown, which lets it load
        // further pages. A slot whose item is not loaded yet returns null and draws nothing.
        items(eventItems.itemCount) {
            eventItems[it]?.let {
                EventHistoryItem(it)
            }
        }
    }

    // Called after the rows with the same paging items, so anything it adds follows the last
    // history row.
    spinnerScene(eventItems)
}

/**
 * One history row: date, actual, predicted and previous in equal columns, framed by 8dp spacers
 * and a full-width divider with no side padding.
 */
@Composable
private fun EventHistoryItem(state: EventValueUiState) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(8.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            ValueItemSmall(
                title = stringResource(R.string.premium_analytics_event_detail_date),
                value = state.valueDate,
                isSkeleton = state.isSkeleton,
            )

            ValueItemSmall(
                title = stringResource(R.string.premium_analytics_event_detail_actual),
                value = state.actualText,
                isSkeleton = state.isSkeleton,
            )

            ValueItemSmall(
                title = stringResource(R.string.premium_analytics_event_detail_predict),
                value = state.predictText,
                isSkeleton = state.isSkeleton,
            )

            ValueItemSmall(
                title = stringResource(R.string.premium_analytics_event_detail_previous),
                value = state.previousText,
                isSkeleton = state.isSkeleton,
            )
        }
        Spacer(Modifier.height(8.dp))
        DelimiterHorizontal(
            modifier = Modifier
                .placeholder(visible = state.isSkeleton),
            color = AppThemeParam.colors.strokeSecondary,
            thickness = 0.5.dp,
        )
        Spacer(Modifier.height(8.dp))
    }
}

/**
 * Four preview variants: ru and fa at the default width, plus ru at 300dp and at 600dp wide.
 */
@Preview(group = "Screen", locale = "ru", name = "ru")
@Preview(group = "Screen", locale = "fa", name = "fa")
@Preview(group = "Screen", locale = "ru", name = "small ru", widthDp = 300)
@Preview(group = "Screen", locale = "ru", name = "large ru", widthDp = 600)
@Composable
private fun testEventDetailsScreen() {
    AppTheme {

    }
}
