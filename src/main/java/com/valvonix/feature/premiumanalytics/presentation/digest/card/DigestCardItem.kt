/*
 * Renders one digest card in Jetpack Compose, either bound to a view model by digest id or driven
 * directly by a UI state and an action callback. The stateful overload builds DigestCardItemVM,
 * collects its state flow and hands it, with the view model's processAction, to the stateless
 * overload. The stateless overload wraps the content in a clickable Surface. That Surface picks a
 * loaded, error or loading body, and each body has a BIG and a MINIMALISTIC_TWO layout chosen by
 * the style carried in the state. The BIG layouts share one image height, so the card keeps its
 * size as the state changes.
 */
package com.valvonix.feature.premiumanalytics.presentation.digest.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Size

import com.valvonix.domain.util.interactor.DateTimeInteractor
import com.valvonix.feature.common.presentation.ui.view.testTagForEmptyImage
import com.valvonix.feature.premiumanalytics.R
import com.valvonix.uikit.design_system.modifier.placeholder
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.theme.fontApp
import com.valvonix.uikit.design_system.view.news_card.NewsCard
import com.valvonix.uikit.design_system.view.news_card.NewsCardUiState
import com.valvonix.uikit.utils.testTagAndId

/**
 * Stateful entry point: it owns the view model for one digest and recomposes whenever that view
 * model's state flow emits.
 */
@Composable
fun DigestCardItem(
    digestId: String,
    style: DigestCardItemStyle,
) {
    // The scope is tied to this composition, so coroutines the view model starts in it are
    // cancelled when the card leaves the composition.
    val scope = rememberCoroutineScope()

    // Keyed only on digestId. A new id builds a fresh view model, but a changed style alone keeps
    // the old one, because style is only read when the view model is constructed.
    val vm = remember(digestId) { DigestCardItemVM(scope, digestId, style) }

    // collectAsState with no initial value reads the flow's current value, so the first frame
    // already has a state to draw.
    val state by vm.digestCardItemStateFlow.collectAsState()

    DigestCardItem(state, vm::processAction)
}

/**
 * Stateless overload that holds no state of its own, so previews and tests can pass any state and
 * callback.
 */
@Composable
fun DigestCardItem(
    uiState: DigestCardItemUiState,
    processAction: (DigestCardItemUiAction) -> Unit,
) {
    val modifier: Modifier = Modifier.testTagAndId("DigestCardItem")
    val shape: Shape = RoundedCornerShape(12.dp)
    val color: Color = AppThemeParam.colors.backgroundPrimaryElevated
    val shadowElevation: Dp = 1.dp
    // The "-100" id marks a placeholder digest that must not be clickable
    val enabled = uiState is DigestCardItemUiState.Loaded &&
        uiState.model?.id != "-100"
    // Every click, whatever body is shown, is sent as the single OnClick action; what it does is
    // left to the receiver of processAction.
    val onClick: () -> Unit = { processAction(DigestCardItemUiAction.OnClick) }

    // Surface ignores onClick while enabled is false, so loading and error cards do not react to
    // taps.
    Surface(
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        color = color,
        onClick = onClick,
        shadowElevation = shadowElevation,
    ) {
        // Any state other than Loaded, Error or Loading falls to else and leaves the Surface
        // empty, though it keeps its shape, colour and shadow.
        when (uiState) {
            is DigestCardItemUiState.Loaded -> LoadedView(uiState.model, uiState.style)
            is DigestCardItemUiState.Error -> ErrorView(uiState.message, uiState.style)
            is DigestCardItemUiState.Loading -> LoadingView(uiState.style)
            else -> Unit
        }
    }
}

@Composable
private fun LoadedView(
    state: DigestCardItemLoadedUiState,
    style: DigestCardItemStyle,
) {
    // Both styles are listed without else. Adding a style therefore means adding a branch here, in
    // LoadingView and in ErrorView.
    when (style) {
        DigestCardItemStyle.BIG -> {
            // Size.ORIGINAL asks Coil to decode at the image's own pixel size rather than the
            // layout size; ContentScale.Crop below then fills the 148 dp frame with it.
            val imagePainter: AsyncImagePainter = rememberAsyncImagePainter(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(state.imageUrl)
                    .size(Size.ORIGINAL)
                    .build()
            )
            // The symbol painter is remembered even when state.symbol is null; it is only drawn
            // inside the symbol branch below.
            val symbolPainter: AsyncImagePainter = rememberAsyncImagePainter(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(state.symbolUrl)
                    .size(Size.ORIGINAL)
                    .build()
            )

            Column {
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(heightImageForBig),
                    shape = RoundedCornerShape(12.dp)
                ) {
                    Box {
                        // Reading painter.state makes this block recompose as the load moves on,
                        // swapping the shimmer for the image or for the fallback.
                        when (imagePainter.state) {
                            is AsyncImagePainter.State.Success -> {
                                Image(
                                    modifier = Modifier.fillMaxSize(),
                                    painter = imagePainter,
                                    contentDescription = "Preview image digest",
                                    contentScale = ContentScale.Crop,
                                    alignment = Alignment.Center,
                                )
                            }

                            is AsyncImagePainter.State.Loading -> {
                                Box(
                                    modifier = Modifier
                                        .placeholder(true)
                                        .fillMaxSize()
                                )
                            }

                            is AsyncImagePainter.State.Error, AsyncImagePainter.State.Empty -> {
                                // Error and Empty both show the bundled no-image drawable. Its
                                // test tag lets UI tests tell this fallback from a real image.
                                Image(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .testTagAndId("DigestCardItem.${testTagForEmptyImage}"),
                                    painter = painterResource(R.drawable.no_image_digest),
                                    contentDescription = "",
                                    contentScale = ContentScale.Crop,
                                    alignment = Alignment.Center,
                                )
                            }
                        }
                    }
                }

                Spacer(modifier = Modifier.size(12.dp))

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp)
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically
                    ) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // With no symbol, none of the icon, the symbol text or the trailing 8
                            // dp gap is drawn.
                            state.symbol?.let {
                                // The icon appears only once its image has loaded; until then, or
                                // on failure, the symbol text stands alone with no gap before it.
                                if (symbolPainter.state is AsyncImagePainter.State.Success) {
                                    Image(
                                        modifier = Modifier
                                            .size(16.dp),
                                        painter = symbolPainter, contentDescription = ""
                                    )
                                    Spacer(modifier = Modifier.size(4.dp))
                                }

                                Text(
                                    modifier = Modifier.testTagAndId("DigestCardItem.Symbol"),
                                    text = it,
                                    style = AppThemeParam.typography.caption1,
                                    color = AppThemeParam.colors.textPrimary
                                )

                                Spacer(modifier = Modifier.size(8.dp))
                            }
                        }

                        // Sits after the symbol group in the same row; with a null createdDt the
                        // row holds only the symbol.
                        state.createdDt?.let {
                            // The date style forces left-to-right direction, so the full date and
                            // time keep their order in right-to-left locales.
                            Text(
                                modifier = Modifier.testTagAndId("DigestCardItem.CreatedDt"),
                                text = with(DateTimeInteractor) { it.toStringForUiFull() },
                                style = AppThemeParam.typography.caption1.copy(textDirection = TextDirection.Ltr),
                                color = AppThemeParam.colors.textSecondary,
                                maxLines = 1
                            )
                        }
                    }

                    Spacer(modifier = Modifier.size(8.dp))

                    // The title is cut to one line with an ellipsis, so long titles cannot push
                    // the card taller.
                    Text(
                        modifier = Modifier.testTagAndId("DigestCardItem.Title"),
                        text = state.title,
                        style = AppThemeParam.typography.body,
                        color = AppThemeParam.colors.textHeadline,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )

                    Spacer(modifier = Modifier.size(12.dp))
                }
            }
        }

        DigestCardItemStyle.MINIMALISTIC_TWO -> {
            // This style delegates to the shared NewsCard. A null createdDt becomes an empty date
            // string, and the shorter toStringForUi format is used instead of the full one. The
            // card's own click handler comes from state.onClick, separate from the outer Surface's
            // OnClick action.
            NewsCard(
                NewsCardUiState(
                    state.imageUrl,
                    state.title,
                    state.createdDt?.let { with(DateTimeInteractor) { it.toStringForUi() } } ?: "",
                    "DigestSmallCard",
                    false,
                    state.onClick
                )
            )
        }
    }
}

/**
 * Shared by the BIG loaded, loading and error layouts, so the image area keeps one height across
 * all three states.
 */
private val heightImageForBig = 148.dp

/**
 * Skeleton that roughly mirrors each loaded layout with shimmer blocks; it needs only the style,
 * not any digest data.
 */
@Composable
private fun LoadingView(style: DigestCardItemStyle) {
    when (style) {
        DigestCardItemStyle.BIG -> {
            Column {
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(12.dp)
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(heightImageForBig)
                            .placeholder(true)
                    )
                }

                Column(
                    modifier = Modifier
                        .padding(horizontal = 12.dp)
                ) {
                    Spacer(modifier = Modifier.size(12.dp))

                    // The X strings are not meant to be read; they only give the shimmer a width
                    // and a line height.
                    Text(
                        text = "XXXXXXXXXXXXXXXXXXXXXXXXX",
                        style = AppThemeParam.typography.caption1,
                        maxLines = 1,
                        modifier = Modifier.placeholder(true)
                    )

                    Spacer(modifier = Modifier.size(12.dp))

                    Text(
                        text = "XXXXXXXXXXXXXXXXXXXXXXXXXXXXX",
                        style = AppThemeParam.typography.caption1,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier.placeholder(true)
                    )

                    Spacer(modifier = Modifier.size(12.dp))
                }
            }
        }

        DigestCardItemStyle.MINIMALISTIC_TWO -> {
            Column {
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(12.dp)
                ) {
                    // The MINIMALISTIC_TWO skeleton uses an 88 dp image block, shorter than the
                    // 116 dp image area of its error layout.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(88.dp)
                            .placeholder(true)
                    )
                }

                // The text style is set inline here rather than taken from
                // AppThemeParam.typography, with a 16 sp line height for up to two lines.
                Text(
                    modifier = Modifier
                        .padding(
                            start = 16.dp,
                            top = 8.dp,
                            end = 16.dp,
                            bottom = 8.dp,
                        )
                        .placeholder(true),
                    text = "XXXXXXXXXXXXXXXXX",
                    maxLines = 2,
                    fontFamily = fontApp,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    textAlign = TextAlign.Start,
                    lineHeight = 16.sp
                )
            }
        }
    }
}

@Composable
private fun ErrorView(
    message: String?,
    style: DigestCardItemStyle,
) {
    // Declared without a value and assigned in a when over every style, so the compiler rejects
    // any style left without a height.
    val imageHeight: Dp
    when (style) {
        DigestCardItemStyle.BIG -> {
            imageHeight = heightImageForBig
        }

        DigestCardItemStyle.MINIMALISTIC_TWO -> {
            imageHeight = 116.dp
        }
    }

    Column {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .height(imageHeight),
            shape = RoundedCornerShape(12.dp)
        ) {
            Box {
                // rememberAsyncImagePainter is given a drawable resource id, so Coil loads the
                // local icon through the same painter path as the remote images.
                Image(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(48.dp),
                    painter = rememberAsyncImagePainter(R.drawable.ic_empty_icn_deal),
                    contentDescription = "Preview digest",
                    alignment = Alignment.Center
                )

                // A null message shows the icon alone. A long message is cut to two lines for BIG
                // and to one line for MINIMALISTIC_TWO.
                message?.let {
                    Text(
                        modifier = Modifier.align(Alignment.BottomCenter),
                        text = it,
                        style = AppThemeParam.typography.caption1,
                        color = AppThemeParam.colors.textPrimary,
                        maxLines = when (style) {
                            DigestCardItemStyle.BIG -> 2
                            DigestCardItemStyle.MINIMALISTIC_TWO -> 1
                        },
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        }

        // The trailing 12 dp gap matches the bottom spacing of the BIG loaded layout.
        Spacer(modifier = Modifier.size(12.dp))
    }
}

/**
 * Each preview renders a fixed state with a no-op action, so tapping it does nothing.
 */
@Preview
@Composable
private fun CardItemPreview_style_big() {
    DigestCardItem(
        uiState = testBigDigestCardItemUiState,
        processAction = {},
    )
}

@Preview
@Composable
private fun CardItemPreview_state_loading_style_big() {
    DigestCardItem(
        uiState = loadingBigDigestCardItemUiState,
        processAction = {}
    )
}

@Preview
@Composable
private fun CardItemPreview_state_error() {
    DigestCardItem(
        uiState = testBigErrorDigestCardItemUiState,
        processAction = {}
    )
}

@Preview
@Composable
private fun CardItemPreview_style_minimalistic() {
    DigestCardItem(
        uiState = testSmallDigestCardItemUiState,
        processAction = {}
    )
}

@Preview
@Composable
private fun CardItemPreview_state_loading_style_minimalistic() {
    DigestCardItem(
        uiState = testSmallLoadingDigestCardItemUiState,
        processAction = {}
    )
}

@Preview
@Composable
private fun CardItemPreview_state_loading_style_minimalistic_two() {

    // The 200 dp column bounds the preview's height, so the card is shown inside a limited area.
    Column(modifier = Modifier.height(200.dp)) {
        DigestCardItem(
            uiState = testSmallTwoDigestCardItemUiState,
            processAction = {}
        )
    }
}
