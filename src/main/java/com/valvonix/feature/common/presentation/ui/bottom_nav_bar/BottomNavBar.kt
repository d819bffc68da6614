package com.valvonix.feature.common.presentation.ui.bottom_nav_bar

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valvonix.core.ext.dpToPx
import com.valvonix.domain.onboarding.entity.ViewData
import com.valvonix.feature.common.R
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.counter.Counter
import com.valvonix.uikit.design_system.view.counter.CounterUiState
import com.valvonix.uikit.utils.testTagAndId

@Composable
fun BottomNavBar(outerUiState: BottomNavBarOuterUiState) {

    // This scope is cancelled when BottomNavBar leaves composition, so coroutines the view model
    // starts with it stop then too.
    val coroutineScope = rememberCoroutineScope()
    // The view model is created once for this call site and keeps the first outerUiState; a new
    // outerUiState passed on recomposition does not replace it.
    val viewModel = remember {
        BottomNavBarVM(outerUiState, coroutineScope)
    }
    val uiState = viewModel.uiStateFlow.collectAsState().value

    BottomNavBar(uiState)
}

@Composable
private fun RowScope.BottomNavigationItem(
    state: BottomNavBarItemUiState
) {
    Surface(
        onClick = state.onClick,
        modifier = Modifier
            .then(state.onLayoutCoordinates?.let { onLayoutCoordinates ->
                Modifier.onGloballyPositioned { coordinates ->
                    onLayoutCoordinates(
                        ViewData(
                            offsetX = coordinates.positionInRoot().x,
                            offsetY = coordinates.positionInRoot().y,
                            offsetParentX = coordinates.positionInParent().x,
                            offsetParentY = coordinates.positionInParent().y,
                            sizeX = coordinates.size.width,
                            sizeY = coordinates.size.height,
                            corners = 16.dpToPx()
                        )
                    )
                }
            } ?: Modifier)
            .weight(1f)
            .testTagAndId(state.testTag),
        enabled = state.isEnabled,
        color = AppThemeParam.colors.backgroundPrimaryElevated
    ) {

        Box(modifier = Modifier.fillMaxSize()) {

            Column(
                modifier = Modifier
                    .align(Alignment.Center)
            ) {

                // The 24dp box fixes the icon size and gives the informer dot a corner to sit on
                // at TopEnd.
                Box(
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.CenterHorizontally)
                ) {

                    Icon(
                        painterResource(id = state.icon),
                        contentDescription = state.contentDescription,
                        modifier = Modifier.fillMaxSize(),
                        tint = if (state.isSelected)
                            AppThemeParam.colors.controlsActiveTabBar else
                            AppThemeParam.colors.controlsInactiveTabBar
                    )

                    Counter(
                        uiState = CounterUiState(
                            modifier = Modifier
                                .padding(top = 3.dp)
                                .align(Alignment.TopEnd),
                            isVisible = state.isShowMoreInformer,
                            counter = null
                        )
                    )
                }

                // A single ellipsized line keeps long titles inside the equal-width slot of the
                // fixed 56dp row.
                Text(
                    text = state.title,
                    color = if (state.isSelected)
                        AppThemeParam.colors.controlsActiveTabBar else
                        AppThemeParam.colors.controlsInactiveTabBar,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppThemeParam.typography.caption1,
                    modifier = Modifier.testTagAndId(state.testTag + ".Title")
                )
            }
        }
    }
}

@Composable
private fun FloatingTradeItem(
    modifier: Modifier = Modifier,
    state: BottomNavBarItemUiState
) {

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Surface(
            onClick = state.onClick,
            modifier = Modifier
                .size(48.dp)
                .testTagAndId(state.testTag),
            enabled = state.isEnabled,
            shape = CircleShape,
            color = AppThemeParam.colors.backgroundPrimaryElevated,
            tonalElevation = 0.dp,
            shadowElevation = 0.dp,
            border = BorderStroke(1.dp, AppThemeParam.colors.transparentGray10)
        ) {

            // Coordinates are reported from this Box, which fills the 48dp circle, so headerX and
            // headerY are relative to the Surface rather than the bar.
            Box(
                modifier = Modifier
                    .then(state.onLayoutCoordinates?.let { onLayoutCoordinates ->
                        Modifier.onGloballyPositioned { coordinates ->
                            onLayoutCoordinates(
                                ViewData(
                                    offsetX = coordinates.positionInRoot().x,
                                    offsetY = coordinates.positionInRoot().y,
                                    offsetParentX = coordinates.positionInParent().x,
                                    offsetParentY = coordinates.positionInParent().y,
                                    sizeX = coordinates.size.width,
                                    sizeY = coordinates.size.height,
                                    corners = coordinates.size.width / 2,
                                )
                            )
                        }
                    } ?: Modifier)
                    .fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {

                Icon(
                    painterResource(id = state.icon),
                    contentDescription = state.contentDescription,
                    modifier = Modifier.size(24.dp),
                    tint = AppThemeParam.colors.accentBranded
                )
            }
        }

        Text(
            text = state.title,
            color = if (state.isSelected)
                AppThemeParam.colors.controlsActiveTabBar else
                AppThemeParam.colors.controlsInactiveTabBar,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppThemeParam.typography.caption1,
            modifier = Modifier.testTagAndId(state.testTag + ".Title")
        )
    }
}

/* Preview ********************************************************************************************************** */

@Preview(
    locale = "ru",
    name = "ru",
    group = "BottomNavBar",
)
@Preview(
    locale = "fa",
    name = "fa",
    group = "BottomNavBar",
)
/**
 * The 360dp and 600dp widths show how titles fit or get cut on narrow and wide screens.
 */
@Preview(
    locale = "ru",
    name = "small ru",
    widthDp = 360,
    group = "BottomNavBar",
)
@Preview(
    locale = "ru",
    name = "large ru",
    widthDp = 600,
    group = "BottomNavBar",
)
@Composable
private fun TestBottomNavBar() {

    AppTheme(
        enablePreview = true
    ) {

        invokeBottomNavBarPreview()
    }
}

@Composable
private fun BottomNavBar(
    state: BottomNavBarUiState
) {

    // A hidden bar emits nothing, so it takes no space, including the navigation bar inset.
    if (!state.outerUiState.isVisible) return

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppThemeParam.colors.backgroundPrimaryElevated)
            .navigationBarsPadding()
    ) {

        Column {

            // A 0.5dp divider separates the bar from the content above it.
            Spacer(
                modifier = Modifier
                    .height(0.5.dp)
                    .fillMaxWidth()
                    .background(AppThemeParam.colors.controlsInactive)
            )

            Row(
                modifier = Modifier
                    .height(56.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.Top
            ) {

                state.items.forEach { item ->

                    // The trading slot stays empty here; the floating item is drawn over it
                    if (item.title != stringResource(id = R.string.trading))
                        BottomNavigationItem(item)
                    else
                        Spacer(modifier = Modifier.weight(1f))
                }
            }
        }

        // Only the first Trading item floats; with none, nothing is drawn over the row.
        val floatingTrade = state.items.find { it.itemType == BottomNavBarItem.Trading }
        if (floatingTrade != null) FloatingTradeItem(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .offset(x = (-1.5).dp, y = (-15).dp),
            state = floatingTrade
        )
    }
}
