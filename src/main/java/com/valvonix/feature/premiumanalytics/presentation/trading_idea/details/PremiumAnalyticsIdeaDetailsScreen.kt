/*
 * Shows the details of one trading idea: a cropped header image, an optional suggestion line, a
 * take-profit and stop-loss pair, a title, an HTML body and a button pinned to the bottom. The
 * public composable creates a view model for the idea id, collects its UI state and passes that
 * state, together with the view model's processAction, to a private stateless overload. Back taps
 * and the gold-state tap become actions sent back to the view model. The only local state is
 * whether the full-screen photo viewer dialog is open. While state.isSkeleton is true, the image,
 * texts, divider and button are covered by placeholders.
 */
package com.valvonix.feature.premiumanalytics.presentation.trading_idea.details

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.valvonix.feature.accountactionbutton.presentation.ui.AccountActionButton
import com.valvonix.feature.accountactionbutton.presentation.ui.AccountActionButtonUiState
import com.valvonix.feature.common.presentation.photoviewer.CustomPhotoViewer
import com.valvonix.feature.common.presentation.ui.screen_container.ScreenContainerV2
import com.valvonix.feature.common.presentation.ui.view.AsyncImageCustom
import com.valvonix.feature.premiumanalytics.R
import com.valvonix.feature.premiumanalytics.presentation.view.BlockingWithGoldState
import com.valvonix.uikit.design_system.modifier.placeholder
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonStyle
import com.valvonix.uikit.design_system.view.nav_bar.NavBar
import com.valvonix.uikit.design_system.view.nav_bar.NavBarIconState
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleState
import com.valvonix.uikit.utils.testTagAndId
import com.valvonix.uikit.view.html_text.HtmlText

/**
 * Entry point for a given idea: it owns the view model and state collection, and leaves all
 * drawing to the private overload below.
 */
@Composable
internal fun PremiumAnalyticsIdeaDetailsScreen(ideaId: String) {
    // The scope is tied to this composition, so coroutines launched in it are cancelled once this
    // screen leaves the composition.
    val scope = rememberCoroutineScope()
    // Keyed on ideaId, the same view model survives recompositions and is rebuilt only when the id
    // changes. Without the key, opening a different id in place would keep showing the old idea.
    val vm = remember(ideaId) { PremiumAnalyticsIdeaDetailsScreenVM(scope, ideaId) }
    // collectAsState turns the flow into Compose state, so each emitted UiState recomposes every
    // reader of uiState.value.
    val uiState = vm.uiStateFlow.collectAsState()

    // The container gets the loading flag and the same OnBack action that the nav bar arrow sends.
    // Both back paths therefore reach the view model identically.
    ScreenContainerV2(
        loading = uiState.value.isLoading,
        onBack = { vm.processAction(PremiumAnalyticsIdeaDetailsScreenUiAction.OnBack) },
        content = { PremiumAnalyticsIdeaDetailsScreen(state = uiState.value, onAction = vm::processAction) }
    )
}


/**
 * Stateless overload: it reads only the state it is given and reports user intent through
 * onAction. It can render any UiState without a view model.
 */
@Composable
private fun PremiumAnalyticsIdeaDetailsScreen(
    state: PremiumAnalyticsIdeaDetailsScreenUiState,
    onAction: (PremiumAnalyticsIdeaDetailsScreenUiAction) -> Unit,
) {
    // Unkeyed remember keeps the flag across recompositions. It resets to false when this
    // composable leaves the composition, because it is not saved.
    val isPhotoViewerShown = remember { mutableStateOf(false) }

    // statusBarsPadding on the Scaffold keeps the nav bar below the system status bar.
    Scaffold(
        modifier = Modifier.statusBarsPadding(),
        topBar = {
            NavBar(
                iconState = NavBarIconState.Arrow {
                    onAction(PremiumAnalyticsIdeaDetailsScreenUiAction.OnBack)
                },
                titleState = NavBarTitleState.Texts(
                    title = stringResource(id = R.string.premium_analytics_trading_idea_details_screen_title)
                ),
            )
        },
        containerColor = AppThemeParam.colors.backgroundPrimary
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            contentAlignment = Alignment.TopStart
        ) {
            // The only state-driven input is isBlocking, and the gold callback is routed to the
            // view model as an action.
            BlockingWithGoldState(
                isBlocked = state.isBlocking,
                onClickAction = { onAction(PremiumAnalyticsIdeaDetailsScreenUiAction.OnGoldStateScreen) }
            ) {
                // Stacks the scrolling column under the bottom-pinned button box. The button box
                // is declared second, so it draws over the end of the column.
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {

                    Column(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Spacer(modifier = Modifier.height(12.dp))
                        // The image model may be null. The no_image_digest drawable serves as both
                        // fallback and placeholder, and error is passed as null. The click handler
                        // stays active even while the skeleton is shown.
                        AsyncImageCustom(
                            "PremiumAnalyticsIdeaDetailsScreen.AsyncImage",
                            modifier = Modifier
                                .clip(RoundedCornerShape(12.dp))
                                .fillMaxWidth()
                                .height(192.dp)
                                .clickable {
                                    // Setting the flag makes the Dialog block at the bottom
                                    // compose. This happens whether or not customImageUrl holds a
                                    // value.
                                    isPhotoViewerShown.value = true
                                }
                                .placeholder(visible = state.isSkeleton),
                            contentScale = ContentScale.Crop,
                            model = state.customImageUrl,
                            contentDescription = null,
                            fallback = painterResource(id = R.drawable.no_image_digest),
                            placeholder = painterResource(id = R.drawable.no_image_digest),
                            error = null
                        )

                        Spacer(modifier = Modifier.height(16.dp))
                        // The suggestion text and its 4dp spacer are emitted together, so a null
                        // suggestion also removes the gap.
                        state.suggestion?.let {
                            Text(
                                modifier = Modifier
                                    .align(Alignment.CenterHorizontally)
                                    .placeholder(visible = state.isSkeleton)
                                    .testTagAndId("PremiumAnalyticsIdeaDetailsScreen.Suggestion"),
                                text = it,
                                style = AppThemeParam.typography.title3SemiBold,
                                color = AppThemeParam.colors.textHeadline,
                                textAlign = TextAlign.Center,
                            )
                            Spacer(modifier = Modifier.height(4.dp))
                        }
                        // Both values must be non-null, which also smart-casts them to String for
                        // the Text calls below. If either is missing, the whole row, divider
                        // included, is omitted.
                        if (state.tp != null && state.sl != null) {
                            Row(
                                modifier = Modifier.align(Alignment.CenterHorizontally),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                Text(
                                    modifier = Modifier
                                        .align(Alignment.CenterVertically)
                                        .placeholder(visible = state.isSkeleton)
                                        .testTagAndId("PremiumAnalyticsIdeaDetailsScreen.Tp"),
                                    text = state.tp,
                                    style = AppThemeParam.typography.title3SemiBold,
                                    color = AppThemeParam.colors.textSecondary,
                                    textAlign = TextAlign.Center,
                                )

                                // Acts as a vertical divider. Padding comes before the size and
                                // background, so only the inner 1dp by 16dp is coloured, with 9dp
                                // of clear space on each side: 9 + 1 + 9 = 19dp wide in total.
                                Spacer(
                                    modifier = Modifier
                                        .padding(horizontal = 9.dp)
                                        .align(Alignment.CenterVertically)
                                        .height(16.dp)
                                        .width(1.dp)
                                        .background(color = AppThemeParam.colors.strokeSecondary)
                                        .placeholder(visible = state.isSkeleton)
                                )

                                Text(
                                    modifier = Modifier
                                        .align(Alignment.CenterVertically)
                                        .placeholder(visible = state.isSkeleton)
                                        .testTagAndId("PremiumAnalyticsIdeaDetailsScreen.Sl"),
                                    text = state.sl,
                                    style = AppThemeParam.typography.title3SemiBold,
                                    color = AppThemeParam.colors.textSecondary,
                                    textAlign = TextAlign.Center,
                                )
                            }
                        }
                        Spacer(modifier = Modifier.height(32.dp))
                        Text(
                            modifier = Modifier
                                .placeholder(visible = state.isSkeleton)
                                .testTagAndId("PremiumAnalyticsIdeaDetailsScreen.Title"),
                            text = state.title,
                            style = AppThemeParam.typography.title1SemiBold,
                            color = AppThemeParam.colors.textHeadline,
                            textAlign = TextAlign.Start,
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                        // Read into a local during composition so the TextView callback below, a
                        // plain lambda, uses a value that has already been resolved.
                        val textPrimaryColor = AppThemeParam.colors.textPrimary
                        // Renders the HTML content into an Android TextView. The trailing lambda
                        // sets that view's text size to 17, which TextView treats as sp, and sets
                        // its colour.
                        HtmlText(
                            text = state.content,
                            modifier = Modifier
                                .placeholder(visible = state.isSkeleton)
                                .testTagAndId("PremiumAnalyticsIdeaDetailsScreen.Content"),
                        ) { textView ->
                            textView.textSize = 17.0f
                            // toArgb converts the Compose Color into the packed int that
                            // TextView.setTextColor expects.
                            textView.setTextColor(textPrimaryColor.toArgb())
                        }

                        // This 105dp tail lets the end of the content scroll clear of the button
                        // box, which overlays the bottom of the column.
                        Spacer(modifier = Modifier.height(105.dp))
                    }

                    // The opaque backgroundPrimary fill stops scrolled content from showing
                    // through behind the button.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.BottomCenter)
                            .background(color = AppThemeParam.colors.backgroundPrimary),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The create-account callbacks come straight from the state rather than
                        // through onAction. The button therefore calls whatever the view model
                        // placed in the state. In skeleton mode the placeholder covers the button
                        // as well.
                        AccountActionButton(
                            uiState = AccountActionButtonUiState(
                                modifier = Modifier
                                    .padding(
                                        start = 16.dp,
                                        top = 12.dp,
                                        end = 16.dp,
                                        bottom = 8.dp
                                    )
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
            }

            // Composed only while the flag is true. Dismissing the dialog and tapping the viewer's
            // close view both clear the flag, which removes the dialog.
            if (isPhotoViewerShown.value) {
                // With usePlatformDefaultWidth set to false, the dialog can span the full screen
                // width instead of the platform's narrower default.
                Dialog(
                    onDismissRequest = { isPhotoViewerShown.value = false },
                    properties = DialogProperties(
                        usePlatformDefaultWidth = false
                    )
                ) {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The factory runs once, when the view is created, so the image is set
                        // from customImageUrl at the moment the dialog opens. There is no update
                        // block, so a later change to the URL while the dialog is open does not
                        // reach the viewer.
                        AndroidView(
                            factory = { context ->
                                val photoViewer = CustomPhotoViewer(context)
                                photoViewer.setImage(state.customImageUrl)
                                photoViewer.closeView.setOnClickListener { isPhotoViewerShown.value = false }

                                photoViewer.view
                            },
                            modifier = Modifier.fillMaxSize()
                        )
                    }
                }
            }
        }
    }
}
