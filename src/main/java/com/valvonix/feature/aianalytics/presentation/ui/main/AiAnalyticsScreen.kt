/*
 * Renders the AI analytics screen in Jetpack Compose from one AiAnalyticsScreenUiState collected
 * from AiAnalyticsScreenVM. The public composable wraps the private one in ScreenContainerV2. It
 * shows a brand-coloured glow only while neither analytics data nor an error exists, and adds a
 * "magic" loading overlay after the content. The private tree shows either an error StatusBlock or
 * MainBlock. MainBlock holds the symbol search trigger, the period select and the generate button,
 * followed by either fixed advantage cards or the result sections: symbol, chart with
 * recommendation, indicators, fundamental factors and disclaimer. User actions are forwarded to
 * lambdas held in the state, so the composables here only lay things out, reveal text character by
 * character and manage focus for the search field.
 */
package com.valvonix.feature.aianalytics.presentation.ui.main

import android.icu.text.BreakIterator
import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.valvonix.feature.accountactionbutton.presentation.ui.AccountActionButton
import com.valvonix.feature.accountactionbutton.presentation.ui.AccountActionButtonUiState
import com.valvonix.feature.aianalytics.domain.entity.SignalDirection
import com.valvonix.feature.chart.presentation.ui.chart.StaticChartView
import com.valvonix.feature.chart.presentation.ui.chart.StaticChartViewUiState
import com.valvonix.feature.common.presentation.ui.flag_icon.FlagIcon
import com.valvonix.feature.common.presentation.ui.screen_container.ScreenContainerV2
import com.valvonix.feature.common.presentation.ui.view.DelimiterHorizontal
import com.valvonix.resource.R
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.active_cell.ActiveCell
import com.valvonix.uikit.design_system.view.active_cell.state.ActiveCellUiState
import com.valvonix.uikit.design_system.view.active_cell.state.CellEndUiState
import com.valvonix.uikit.design_system.view.active_cell.state.CellStartImageUiState
import com.valvonix.uikit.design_system.view.active_cell.state.CellTextUiState
import com.valvonix.uikit.design_system.view.badge.Badge
import com.valvonix.uikit.design_system.view.button.Button
import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonStateUI
import com.valvonix.uikit.design_system.view.button.ButtonStyle
import com.valvonix.uikit.design_system.view.card.Card
import com.valvonix.uikit.design_system.view.card.CardUiState
import com.valvonix.uikit.design_system.view.nav_bar.NavBar
import com.valvonix.uikit.design_system.view.nav_bar.NavBarIconState
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleState
import com.valvonix.uikit.design_system.view.search.SearchView
import com.valvonix.uikit.design_system.view.select.Select
import com.valvonix.uikit.design_system.view.select.SelectSize
import com.valvonix.uikit.design_system.view.select.SelectState
import com.valvonix.uikit.design_system.view.select.SelectType
import com.valvonix.uikit.design_system.view.select.SelectUiState
import com.valvonix.uikit.design_system.view.status_block.StatusBlock
import com.valvonix.uikit.utils.testTagAndId
import kotlinx.coroutines.delay

@Composable
fun AiAnalyticsScreen() {
    // The view model is scoped to the current ViewModelStoreOwner, so recompositions and
    // configuration changes reuse the same instance and its flow.
    val vm = viewModel<AiAnalyticsScreenVM>()
    // Reading value here subscribes this composable to the flow, so every new state emitted
    // recomposes the whole screen.
    val state = vm.uiStateFlow.collectAsState().value

    ScreenContainerV2(
        loading = state.isLoading,
        onBack = state.onBack,
    ) {
        Box(
            modifier = Modifier.background(AppThemeParam.colors.backgroundPrimary)
        ) {
            // The glow is a placeholder look for the empty start state. Once data arrives or an
            // error is set, the plain primary background stays.
            if (state.analyticsDataUiState == null && state.errorUiState == null) {
                BackgroundWithBlur()
            }
            // Resolves to the private overload that takes the state, not to this public function.
            AiAnalyticsScreen(state = state)
        }
        // Emitted after the content Box and only drawn while isMagicLoading is true. Its full-size
        // scrim also swallows taps.
        MagicLoading(state = state)
    }
}

/**
 * Builds the top bar and body with transparent colours, so the background and glow set up by the
 * caller show through.
 */
@Composable
private fun AiAnalyticsScreen(
    state: AiAnalyticsScreenUiState
) {
    Scaffold(modifier = Modifier.statusBarsPadding(), containerColor = Color.Transparent, topBar = {
        val onClickBack = remember(state) { { state.onBack() } }
        NavBar(
            iconState = NavBarIconState.Arrow(onClickBack), titleState = NavBarTitleState.Texts(
            title = stringResource(R.string.ai_analytics_screen_title),
            subtitle = stringResource(R.string.ai_analytics_screen_subtitle),
            ),
            backgroundColor = Color.Transparent
        )
    }, content = { padding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
        ) {
            // An error fully replaces the main content, so the search field, buttons and data are
            // not shown at the same time as a StatusBlock.
            if (state.errorUiState != null) {
                StatusBlock(state.errorUiState)
            } else {
                MainBlock(state)
            }
        }
    })
}

/**
 * Four previews: Russian and Persian locales at default width, plus Russian at 360dp and 600dp
 * widths to check wrapping on narrow and wide screens.
 */
@Preview(group = "AiAnalyticsScreen", locale = "ru", name = "ru")
@Preview(group = "AiAnalyticsScreen", locale = "fa", name = "fa")
@Preview(group = "AiAnalyticsScreen", locale = "ru", name = "small ru", widthDp = 360)
@Preview(group = "AiAnalyticsScreen", locale = "ru", name = "large ru", widthDp = 600)
@Composable
private fun TestAiAnalyticsScreen() {
    AppTheme {
        AiAnalyticsScreen()
    }
}

@Composable
private fun ColumnScope.AnimatedText(text: String, onEndAnimation: () -> Unit) {
    // A character instance splits text into user-perceived characters (grapheme clusters), so the
    // reveal never cuts an emoji or a base letter from its combining mark. A new iterator is made
    // for each new text.
    val breakIterator = remember(text) { BreakIterator.getCharacterInstance() }
    // Not keyed on text. When the text changes, the old string stays until the effect writes the
    // first cluster of the new one.
    var animatedText by remember { mutableStateOf("") }

    LaunchedEffect(text) {
        // Reveals the text one character cluster at a time
        breakIterator.setText(text)
        // Starting from the beginning, next() returns the end offset of the first cluster. For
        // "abc" it yields 1, 2, 3 and then DONE, so the UI shows "a", "ab", "abc", each held 150
        // ms, and the full reveal takes 450 ms. For an empty text the loop body never runs.
        var end = breakIterator.next()
        while (end != BreakIterator.DONE) {
            animatedText = text.substring(0, end)
            delay(150)
            end = breakIterator.next()
        }

        // Reached only if the loop finishes. If the text changes or the overlay leaves
        // composition, the effect is cancelled at delay and this callback is not called for that
        // run.
        onEndAnimation()
    }

    // minLines = 3 reserves three lines of height from the start, so the column does not grow as
    // revealed text wraps onto new lines (up to three lines).
    Text(
        modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .padding(horizontal = 24.dp),
        text = animatedText,
        style = AppThemeParam.typography.title3,
        color = AppThemeParam.colors.textInverted,
        textAlign = TextAlign.Center,
        minLines = 3
    )
}

@Composable
private fun MagicLoading(state: AiAnalyticsScreenUiState) {
    // Both the overlay and the Lottie loading are skipped entirely while this flag is false, so no
    // animation runs in the background.
    val isLoading = state.isMagicLoading

    if (isLoading) {
        // The composition loads asynchronously from the raw resource. composition.value stays null
        // until then, and the animation shows nothing for that time.
        val composition = rememberLottieComposition(spec = LottieCompositionSpec.RawRes(R.raw.ai))
        // Loops forever while the overlay is in composition. The progress is read in a lambda
        // below, so each frame redraws the animation without recomposing the column.
        val progress by animateLottieCompositionAsState(
            composition.value,
            iterations = LottieConstants.IterateForever
        )

        // A half-transparent black scrim over the whole container dims the screen behind the
        // animation.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(AppThemeParam.colors.absoluteBlack.copy(alpha = 0.5f))
                .pointerInput(Unit) {
                    // Consumes taps so the content below the overlay is not clickable
                    detectTapGestures { }
                }
        ) {
            Column(
                modifier = Modifier.align(Alignment.Center)
            ) {
                LottieAnimation(
                    composition = composition.value,
                    progress = { progress },
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                )

                // The view model receives the end-of-text signal through this callback and decides
                // what follows, for example hiding the overlay or changing the text.
                AnimatedText(text = state.textToAnimate, onEndAnimation = state.onEndAnimatedMagicLoadingText)
            }
        }
    }
}

@Composable
private fun BackgroundWithBlur() {
    // Modifier.blur only takes effect on Android 12 (API 31, S) and later. Older devices get a
    // flat 10% tint of the same brand colour instead.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .blur(400.dp)
        ) {
            Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .width(160.dp)
                    .height(160.dp)
                    .background(AppThemeParam.colors.accentBranded)
                    .clip(RoundedCornerShape(100.dp))
            )
        }
    } else {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(AppThemeParam.colors.accentBranded.copy(alpha = 0.1f))
        )
    }
}

@Composable
private fun BoxScope.MainBlock(state: AiAnalyticsScreenUiState) {
    // Taken here so the search field's focus callback can drop focus straight away.
    val focusManager = LocalFocusManager.current

    Box {
        // Padding is applied before verticalScroll, so the 16dp inset stays fixed while content
        // scrolls inside it. No bottom padding is set, so content scrolls to the very edge.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            Text(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                text = stringResource(R.string.ai_analytics_main_block_description),
                style = AppThemeParam.typography.title3,
                color = AppThemeParam.colors.textSecondary
            )

            Column {
                // The field is disabled while the screen is loading.
                SearchView(
                    enabled = state.isLoading.not() && state.errorUiState == null,
                    onSearch = state.onSearch,
                    onFocusChange = { isFocused ->
                        if (isFocused) {
                            // Focus is cleared before the selector opens. onFocusChange only fires
                            // on a change, so a field that stayed focused would not react to the
                            // next tap.
                            focusManager.clearFocus()
                            state.onOpenSelectSymbol()
                        }
                    },
                    searchText = state.selectedSymbolName,
                    hint = R.string.ai_analytics_screen_search_placeholder
                )
                Spacer(modifier = Modifier.height(12.dp))
                // The period is shown as a filled select with SelectState.Empty and the current
                // period name as its text. The click only calls state.onClickPeriod, and the
                // period itself changes elsewhere.
                Select(
                    SelectUiState(
                        state = SelectState.Empty,
                        type = SelectType.Filled(text = state.periodName),
                        size = SelectSize.L,
                        clickListener = state.onClickPeriod
                    )
                )
                Spacer(modifier = Modifier.height(16.dp))

                // Enabled, loading and disabled looks come from btnGenerateState, which the view
                // model controls.
                Button(
                    ButtonStateUI(
                        text = stringResource(R.string.ai_analytics_button_title),
                        icon = R.drawable.ic_ds_ai,
                        modifier = Modifier.fillMaxWidth(),
                        size = ButtonSize.XL,
                        style = ButtonStyle.MAGIC,
                        state = state.btnGenerateState,
                        onClick = state.onClickGenerate
                    )
                )

                // The attempts caption and its 12dp spacer are shown only when the text is not
                // empty, so no blank gap remains under the button.
                if (state.attemptsText.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(12.dp))
                    Text(
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        text = state.attemptsText,
                        style = AppThemeParam.typography.caption2,
                        textAlign = TextAlign.Center,
                        color = AppThemeParam.colors.textSecondary,
                    )
                }
            }


            // Before a result exists the column shows the fixed advantage cards. After that they
            // are replaced by the result sections.
            if (state.analyticsDataUiState == null) {
                AdvantageBlock()
            } else {
                DataBlock(state)
            }
        }

        // Drawn as the last child of the outer Box and aligned to its bottom, so it sits on top of
        // the scrolling column. Its opaque background hides content passing beneath it.
        if (state.analyticsDataUiState != null) {
            AccountActionButton(
                AccountActionButtonUiState(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .background(AppThemeParam.colors.backgroundPrimary)
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                        .fillMaxWidth(),
                    buttonSize = ButtonSize.XL,
                    buttonStyle = ButtonStyle.TRANSPARENT,
                    onStartCreateAccount = state.onStartCreateAccount,
                    onFinishCreateAccount = state.onFinishCreateAccount
                )
            )
        }
    }
}

@Composable
private fun ColumnScope.DataBlock(state: AiAnalyticsScreenUiState) {
    // The sections appear top to bottom in this call order. Each one checks its own data and can
    // skip itself.
    SymbolBlock(state)

    RecommendationBlock(state)

    IndicatorsBlock(state)

    FundamentalFactorsBlock(state)

    DisclaimerBlock(state)

    // The 72dp tail lets the last section scroll clear of the account button overlaid at the
    // bottom of MainBlock.
    Spacer(modifier = Modifier.height(72.dp))
}

@Composable
private fun ColumnScope.DisclaimerBlock(state: AiAnalyticsScreenUiState) {
    // Modifier order matters here: clip comes before clickable, so the ripple is rounded to 16dp.
    // Padding comes after clickable, so the tap area includes the padding around the text.
    Text(
        modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .clip(RoundedCornerShape(16.dp))
            .clickable(onClick = state.onClickDisclaimer)
            .padding(horizontal = 24.dp, vertical = 16.dp)
            .testTagAndId("AiAnalyticsScreen.Text.Disclaimer"),
        text = stringResource(R.string.ai_analytics_disclaimer_button_title),
        style = AppThemeParam.typography.footnote,
        color = AppThemeParam.colors.textSecondary,
        textAlign = TextAlign.Center,
        textDecoration = TextDecoration.Underline
    )
}

@Composable
private fun ColumnScope.FundamentalFactorsBlock(state: AiAnalyticsScreenUiState) {
    // Read during composition and captured by the drawBehind lambda, which runs later in the draw
    // phase.
    val lineColor = AppThemeParam.colors.strokePrimary
    // The whole card is skipped when there is no analytics data.
    state.analyticsDataUiState?.let { analyticsDataUiState ->
        Card(
            CardUiState(
                backgroundColor = AppThemeParam.colors.backgroundPrimaryElevated,
                content = {
                    Column(
                        modifier = Modifier
                            .padding(16.dp)
                            .fillMaxWidth()
                    ) {
                        Text(
                            text = stringResource(R.string.ai_analytics_fundamental_factors_title),
                            style = AppThemeParam.typography.footnoteSemiBold,
                            color = AppThemeParam.colors.textHeadline,
                        )
                        Spacer(modifier = Modifier.height(12.dp))
                        Text(
                            modifier = Modifier
                                .drawBehind {
                                    // The 1dp width is converted to pixels for the current
                                    // density.
                                    val strokeWidth = 1f.dp.toPx()
                                    val y = size.height
                                    // Draws a vertical rule at x = 0 from the top to the bottom of
                                    // the text's box. drawBehind comes before the padding, so its
                                    // size includes the 8dp start inset. For a text 40px tall the
                                    // line runs from (0,0) to (0,40), and the text starts 8dp to
                                    // its right.
                                    drawLine(
                                        lineColor,
                                        start = Offset(0f, 0f),
                                        end = Offset(0f, y),
                                        strokeWidth = strokeWidth
                                    )
                                }
                                .padding(start = 8.dp),
                            text = analyticsDataUiState.fundamentalFactors,
                            style = AppThemeParam.typography.caption1,
                            color = AppThemeParam.colors.textSecondary,
                        )
                    }
                }
            )
        )
    }
}

@Composable
private fun ColumnScope.IndicatorsBlock(state: AiAnalyticsScreenUiState) {
    val indicators = state.analyticsDataUiState?.indicators
    // The list is rendered only when it is non-null and has at least one item. Otherwise the block
    // and its 24dp tail spacer are both left out.
    if (indicators.isNullOrEmpty().not()) {
        Column {
            state.analyticsDataUiState?.indicators.orEmpty().forEach { indicatorUiState ->
                IndicatorItem(indicatorUiState)
            }
            // Adds space after the last indicator before the next section.
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

@Composable
private fun ColumnScope.IndicatorItem(state: IndicatorUiState) {
    Column(
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Text(
                    text = state.title,
                    color = AppThemeParam.colors.textHeadline,
                    style = AppThemeParam.typography.subhead,
                    modifier = Modifier.weight(1f)
                )
                // The badge is optional and is left out when badgeUiState is null.
                state.badgeUiState?.let {
                    Badge(it)
                }
            }
            Text(
                text = state.description,
                color = AppThemeParam.colors.textSecondary,
                style = AppThemeParam.typography.footnote
            )
        }

        // The separator depends only on isLastItem from the item state, not on the item's position
        // here. Every item with the flag false gets a 16dp gap and a divider below it.
        if (state.isLastItem.not()) {
            Spacer(modifier = Modifier.height(16.dp))
            DelimiterHorizontal(color = AppThemeParam.colors.strokePrimary)
        }
    }
}

@Composable
private fun ColumnScope.RecommendationBlock(state: AiAnalyticsScreenUiState) {
    // The card appears only when analytics data exists. That also makes the later !! reads on
    // analyticsDataUiState non-null at the time they run.
    state.analyticsDataUiState?.let { analyticsDataUiState ->
        Card(
            CardUiState(
                backgroundColor = AppThemeParam.colors.backgroundPrimaryElevated,
                content = {
                    val chartModifier = remember {
                        Modifier
                            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 0.dp)
                            .fillMaxWidth()
                            .height(172.dp)
                    }
                    val chartViewState = remember(
                        analyticsDataUiState.chartData,
                        state.analyticsDataUiState!!.symbolUiState.symbol.digits,
                        state.analyticsDataUiState.updated
                    ) {
                        // Example of the digits fallback: close values printing as "1.2" and
                        // "1.2345" give fraction lengths 1 and 4, so digits is 4. With empty
                        // chartData, maxOfOrNull returns null.
                        StaticChartViewUiState(
                            chartData = analyticsDataUiState.chartData,
                            // Without the symbol's digits, take the longest fraction among the chart's close prices
                            digits = state.analyticsDataUiState.symbolUiState.symbol.digits
                                ?: analyticsDataUiState.chartData.maxOfOrNull { it.close.toString().split(".")[1].length },
                            updated = state.analyticsDataUiState.updated,
                            modifier = chartModifier
                        )
                    }
                    Column {
                        StaticChartView(
                            uiState = chartViewState
                        )
                        Spacer(modifier = Modifier.height(12.dp))
                        // Nested card holding the recommendation, tinted by signal direction and
                        // padded 12dp horizontally by both the card and its inner column.
                        Card(
                            CardUiState(
                                contentPadding = PaddingValues(horizontal = 12.dp),
                                backgroundColor = when (analyticsDataUiState.recommendationUiState.signal) {
                                    // This when is used as a value with no else branch, so BUY,
                                    // SELL and WAITING cover every SignalDirection. BUY and SELL
                                    // use a 4% positive or negative tint, and WAITING uses a 20%
                                    // stroke colour.
                                    SignalDirection.BUY -> {
                                        AppThemeParam.colors.transparentPositive.copy(alpha = 0.04f)
                                    }

                                    SignalDirection.SELL -> {
                                        AppThemeParam.colors.transparentNegative.copy(alpha = 0.04f)
                                    }

                                    SignalDirection.WAITING -> {
                                        AppThemeParam.colors.strokePrimary.copy(alpha = 0.2f)
                                    }
                                },
                                content = {
                                    Column(
                                        modifier = Modifier.padding(horizontal = 12.dp)
                                    ) {
                                        Spacer(modifier = Modifier.height(16.dp))
                                        Row(
                                            verticalAlignment = Alignment.CenterVertically,
                                            horizontalArrangement = Arrangement.spacedBy(16.dp)
                                        ) {
                                            Text(
                                                stringResource(R.string.ai_analytics_recommendation_title),
                                                color = AppThemeParam.colors.textHeadline,
                                                style = AppThemeParam.typography.headlineSemiBold
                                            )
                                            // The badge next to the title comes from the
                                            // recommendation state, separate from the tint chosen
                                            // above.
                                            Badge(analyticsDataUiState.recommendationUiState.badgeUiState)
                                        }

                                        Spacer(modifier = Modifier.height(12.dp))
                                        Text(
                                            text = analyticsDataUiState.recommendationUiState.recommendation,
                                            color = AppThemeParam.colors.textSecondary,
                                            style = AppThemeParam.typography.footnote
                                        )
                                        Spacer(modifier = Modifier.height(12.dp))

                                        // Shows the "generated" label followed by the date, which
                                        // arrives already formatted in the state.
                                        Row(
                                            verticalAlignment = Alignment.Top,
                                            horizontalArrangement = Arrangement.spacedBy(4.dp)
                                        ) {
                                            Text(
                                                text = stringResource(R.string.ai_analytics_recommendation_generated),
                                                color = AppThemeParam.colors.textTertiary,
                                                style = AppThemeParam.typography.caption2
                                            )
                                            Text(
                                                text = state.analyticsDataUiState!!.recommendationDateFormatted,
                                                color = AppThemeParam.colors.textTertiary,
                                                style = AppThemeParam.typography.caption2
                                            )
                                        }

                                        Spacer(modifier = Modifier.height(16.dp))
                                    }
                                },
                            )
                        )
                        Spacer(modifier = Modifier.height(12.dp))
                    }
                }
            )
        )
    }
}

@Composable
private fun ColumnScope.SymbolBlock(state: AiAnalyticsScreenUiState) {
    // The card appears only when analytics data with a symbol state exists.
    val symbolUiState = state.analyticsDataUiState?.symbolUiState
    if (symbolUiState != null) {
        // Shows the symbol as one clickable cell: flag image, symbol name limited to one line,
        // description as caption and the close price at the end. A tap calls onClickSymbolCard.
        Card(
            CardUiState(
                backgroundColor = AppThemeParam.colors.backgroundPrimaryElevated,
                content = {
                    ActiveCell(
                        ActiveCellUiState(
                            modifier = Modifier.background(AppThemeParam.colors.backgroundPrimaryElevated),
                            startImage = CellStartImageUiState.Custom(
                                enabled = true,
                                content = { _, _ ->
                                    FlagIcon(
                                        iconUrl = symbolUiState.symbol.imageUrl,
                                        enabled = true,
                                        testTag = "SymbolItem.FlagIcon",
                                        placeholder = false
                                    )
                                }
                            ),
                            text = CellTextUiState(
                                title = symbolUiState.symbol.symbolName,
                                maxLines = 1,
                                caption = symbolUiState.symbol.description
                            ),
                            cellEnd = CellEndUiState.Text(
                                text = symbolUiState.priceClose
                            ),
                            onClick = state.onClickSymbolCard
                        ),
                    )
                }
            )
        )
    }
}

/**
 * Shows four fixed advantage cards from string resources. It is used only while no analytics data
 * exists.
 */
@Composable
private fun AdvantageBlock() {
    Column {
        Spacer(modifier = Modifier.height(8.dp))
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            AdvantageCard(stringResource(id = R.string.ai_analytics_advantage1))
            AdvantageCard(stringResource(id = R.string.ai_analytics_advantage2))
            AdvantageCard(stringResource(id = R.string.ai_analytics_advantage3))
            AdvantageCard(stringResource(id = R.string.ai_analytics_advantage4))
        }
    }
}

@Composable
private fun AdvantageCard(text: String) {
    // The icon sits in a 32dp rounded surface with the branded tint. Its contentDescription is
    // null, so accessibility services skip the icon and read only the text.
    Card(
        CardUiState(
            backgroundColor = AppThemeParam.colors.backgroundPrimaryElevated,
            content = {
                Row(
                    modifier = Modifier
                        .padding(16.dp)
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Surface(
                        modifier = Modifier.size(32.dp),
                        shape = RoundedCornerShape(12.dp),
                        color = AppThemeParam.colors.transparentBranded
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_ds_ai),
                            contentDescription = null
                        )
                    }
                    Spacer(modifier = Modifier.width(10.dp))
                    Text(
                        text = text,
                        style = AppThemeParam.typography.body,
                        color = AppThemeParam.colors.textPrimary
                    )
                }
            }
        )
    )
}
