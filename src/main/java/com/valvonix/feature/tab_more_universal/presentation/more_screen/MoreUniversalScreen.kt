/*
 * Renders a "More" tab screen driven entirely by a view model's UI state. The public entry point
 * gets or creates a view model keyed by the screen id and collects its state flow. It wraps the
 * content in a container whose bottom navigation bar has the More tab selected. A private overload
 * then draws the top bar, a lazy list of menu cells and an error block over the list. Each cell's
 * icon comes either from a local drawable or from a URL loaded by Coil with SVG support. User
 * actions go back to the view model only through callbacks stored in the state (onBack,
 * onClickReload, each item's onClick).
 */
package com.valvonix.feature.tab_more_universal.presentation.more_screen

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.valvonix.domain.R
import com.valvonix.feature.common.presentation.ui.bottom_nav_bar.BottomNavBarItem
import com.valvonix.feature.common.presentation.ui.bottom_nav_bar.BottomNavBarOuterUiState
import com.valvonix.feature.common.presentation.ui.screen_container.ScreenContainerV2
import com.valvonix.uikit.design_system.modifier.placeholder
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.view.active_cell.ActiveCell
import com.valvonix.uikit.design_system.view.active_cell.state.ActiveCellUiState
import com.valvonix.uikit.design_system.view.active_cell.state.CellStartImageUiState
import com.valvonix.uikit.design_system.view.active_cell.state.CellTextUiState
import com.valvonix.uikit.design_system.view.nav_bar.NavBarIconState
import com.valvonix.uikit.design_system.view.nav_bar.NavBar
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleState
import com.valvonix.uikit.design_system.view.status_block.StateIconType
import com.valvonix.uikit.design_system.view.status_block.StatusBlock
import com.valvonix.uikit.design_system.view.status_block.StatusBlockUiState
import com.valvonix.uikit.utils.testTagAndId
import com.valvonix.uikit.utils.lazyListItemContainerWithRoundedCorner

@Composable
fun MoreUniversalScreen(id: String = "") {
    // The id is also the key of the view model in the store
    val viewModel = viewModel(key = id) {
        // The factory lambda runs only when the store holds no view model for this key, so
        // recompositions and returns to the same id reuse the existing instance and its state.
        MoreUniversalScreenVM(id)
    }
    // collectAsState without an initial value needs a StateFlow, and reading value here recomposes
    // the screen on every new emission.
    val uiState = viewModel.uiStateFlow.collectAsState().value

    // The container receives the state's onBack, so system back goes through the same view model
    // callback as the top bar arrow.
    ScreenContainerV2(
        state = BottomNavBarOuterUiState(
            isVisible = true,
            currentTab = BottomNavBarItem.More
        ),
        onBack = uiState.onBack
    ) { MoreUniversalScreen(uiState = uiState) }
}

@Composable
private fun MoreUniversalScreen(uiState: MoreUniversalScreenUiState) {
    // Only the status bar inset is applied here, and contentWindowInsets is zeroed so the Scaffold
    // adds no insets of its own; the navigation bar inset is added by the Spacer at the end of the
    // list instead.
    Scaffold(
        modifier = Modifier.statusBarsPadding(),
        containerColor = AppThemeParam.colors.backgroundPrimary,
        topBar = {
            if (uiState.isRootItem) {
                // A root item has no back arrow and uses the expanded title style.
                NavBar(
                    NavBarIconState.None,
                    NavBarTitleState.Texts(uiState.screenTitle),
                    isExpanded = true
                )
            } else {
                // A nested item shows an arrow that calls the same onBack that is passed to the
                // container.
                NavBar(
                    NavBarIconState.Arrow(onClick = { uiState.onBack() }),
                    NavBarTitleState.Texts(title = uiState.screenTitle)
                )
            }
        },
        contentWindowInsets = WindowInsets(0.dp, 0.dp, 0.dp, 0.dp),
    ) { paddingValues: PaddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues = paddingValues)
        ) {
            // The first divider is drawn in the background colour, so it works as a top gap rather
            // than a visible line. The trailing Spacer is as tall as the navigation bar, which
            // lets the last item scroll clear of it.
            LazyColumn(
                contentPadding = PaddingValues(horizontal = 16.dp),
                content = {
                    item { HorizontalDivider(color = AppThemeParam.colors.backgroundPrimary) }
                    lazyListItemContainerWithRoundedCorner(
                        idList = uiState.items,
                        itemContent = { CustomMenuItem(it) }
                    )
                    item { Spacer(Modifier.navigationBarsPadding()) }
                }
            )
            // The status block is drawn in the same Box after the list, so it sits on top of it;
            // isError alone controls whether it shows.
            StatusBlockUiState.State(
                isVisible = uiState.isError,
                contentPadding = PaddingValues(16.dp),
                icon = StateIconType.Error,
                title = stringResource(R.string.unknown_error),
                actionName = stringResource(R.string.reload),
                onActionClick = uiState.onClickReload
            ).let { StatusBlock(state = it) }
        }
    }
}

/**
 * Maps one item state to an ActiveCell, passing the same enabled and skeleton flags to both the
 * cell and its text.
 */
@Composable
private fun CustomMenuItem(uiState: MoreUniversalItemUiState) {
    // The background is applied before the padding, so the elevated colour also fills the 8 dp top
    // gap.
    ActiveCellUiState(
        modifier = Modifier
            .background(AppThemeParam.colors.backgroundPrimaryElevated)
            .padding(top = 8.dp),
        isEnabled = uiState.enabled,
        isSkeleton = uiState.isSkeleton,
        startImage = CellStartImageUiState.Custom(true, uiState.isSkeleton) { _, isSkeleton ->
            ItemIcon(
                imageUrl = uiState.iconUrl,
                isNeedTintIcon = uiState.isSupportedDarkLightIcon,
                testTag = "CustomMenuItem.Icon.${uiState.testTag}",
                isLoading = isSkeleton
            )
        },
        text = CellTextUiState(
            enabled = uiState.enabled,
            isSkeleton = uiState.isSkeleton,
            badge = if (uiState.isShowNewBadge) stringResource(R.string.more_screen_badge_new) else "",
            title = uiState.label,
            caption = uiState.caption?.takeIf { it.isNotBlank() }
        ),
        isNeedDownDivider = uiState.isNeedDownDivider,
        testTag = uiState.testTag,
        onClick = uiState.onClick
    ).let { ActiveCell(state = it) }
}

@Composable
private fun ItemIcon(
    imageUrl: String,
    isNeedTintIcon: Boolean,
    testTag: String,
    isLoading: Boolean
) {
    Box(modifier = Modifier.padding(vertical = 10.dp)) {
        // An empty URL, or skeleton mode, shows the local question-mark icon instead of a network
        // load. In skeleton mode the placeholder modifier is also switched on.
        if (imageUrl.isEmpty() || isLoading) {
            Image(
                painter = painterResource(R.drawable.ic_ds_question),
                contentDescription = "Default item icon",
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.Center)
                    .testTagAndId(testTag)
                    .placeholder(isLoading),
                colorFilter = ColorFilter.tint(AppThemeParam.colors.controlsSecondaryActive)
            )
        } else {
            // The SVG decoder lets SVG URLs render. The error and fallback painters show the same
            // question-mark icon when the load fails or the data is null. A tint is applied only
            // when the item supports dark and light icons; otherwise the image keeps its own
            // colours.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(imageUrl)
                    .decoderFactory(SvgDecoder.Factory())
                    .build(),
                contentDescription = "Item icon",
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.Center)
                    .testTagAndId(testTag),
                error = painterResource(R.drawable.ic_ds_question),
                fallback = painterResource(R.drawable.ic_ds_question),
                contentScale = ContentScale.Crop,
                colorFilter = if (isNeedTintIcon) ColorFilter.tint(AppThemeParam.colors.iconsPrimary) else null
            )
        }
    }
}

/**
 * Previews cover the ru and fa locales, the latter right-to-left, and the ru layout at 360 dp and
 * 600 dp widths.
 */
@Preview(locale = "ru", group = "MoreUniversalScreen", name = "ru")
@Preview(locale = "fa", group = "MoreUniversalScreen", name = "fa")
@Preview(locale = "ru", group = "MoreUniversalScreen", name = "small ru", widthDp = 360)
@Preview(locale = "ru", group = "MoreUniversalScreen", name = "large ru", widthDp = 600)
@Composable
private fun TestMoreUniversalScreen() {
    AppTheme {
        // This calls the public overload with its default id, so the preview builds a real view
        // model rather than a fixed state.
        MoreUniversalScreen()
    }
}
