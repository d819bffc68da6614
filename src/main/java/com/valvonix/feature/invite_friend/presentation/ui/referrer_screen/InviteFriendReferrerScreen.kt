/*
 * Renders the referrer side of the invite-a-friend flow: a reward headline with highlighted words,
 * the user's referral code, share cards for a link and a QR code, and an optional entry for
 * invited referral clients. A view model kept across recompositions exposes a uiState flow, which
 * is collected into Compose state so each new value recomposes the parts that read it. Most taps
 * (back, terms, how-it-works, share link, share QR, referral clients) only call view model
 * methods. Copying the code to the clipboard and showing the confirmation toast happen here
 * instead. While uiState.isLoading is true, the code and share cards are drawn as placeholders and
 * ignore taps.
 */
package com.valvonix.feature.invite_friend.presentation.ui.referrer_screen

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.border
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.rememberCoroutineScope
import com.valvonix.core.ext.dpToPx
import com.valvonix.feature.common.presentation.ui.old.basicBackground
import com.valvonix.feature.invite_friend.R
import com.valvonix.uikit.theme.appWhite
import com.valvonix.uikit.theme.gray20
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.card.Card
import com.valvonix.uikit.design_system.view.card.CardUiState
import com.valvonix.uikit.design_system.view.nav_bar.NavBar
import com.valvonix.uikit.design_system.view.nav_bar.NavBarActionText
import com.valvonix.uikit.design_system.view.nav_bar.NavBarIconState
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleState
import com.valvonix.uikit.design_system.view.toast.showCustomToast
import com.valvonix.uikit.design_system.view.toast.ToastState
import com.valvonix.uikit.utils.placeholder
import com.valvonix.uikit.utils.testTagAndId
import com.google.accompanist.systemuicontroller.rememberSystemUiController

@Composable
fun InviteFriendReferrerScreen() {
    // The scope is tied to this composable's place in the composition, so coroutines the view
    // model launches on it are cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()
    // remember has no keys, so one view model instance survives recompositions; a new one, with a
    // new scope, is built only when the screen enters composition again.
    val vm = remember { InviteFriendReferrerScreenVM(scope) }
    val context = LocalContext.current
    // Reads of uiState go through the State delegate, so even click lambdas below see the latest
    // value at the time they run, not the value from the composition that built them.
    val uiState by vm.uiState.collectAsState()
    val systemUiController = rememberSystemUiController()
    // This runs during every composition of the function and sets both status and navigation bars
    // to basicBackground, with dark icons so they stay readable on that color.
    systemUiController.setSystemBarsColor(
        color = basicBackground,
        darkIcons = true,
    )

    // background comes before systemBarsPadding in the chain, so the primary background fills the
    // area behind the system bars while the children are inset from them.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppThemeParam.colors.backgroundPrimary)
            .testTagAndId("InviteFriendReferrerScreen")
            .systemBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // The empty title leaves the bar with just the back arrow and a trailing terms action, and
        // each of them only forwards to the view model.
        NavBar(
            iconState = NavBarIconState.Arrow(onClick = vm::clickBack),
            titleState = NavBarTitleState.Texts(title = ""),
            content = {
                NavBarActionText(
                    text = stringResource(R.string.invite_friend_terms),
                    onClick = { vm.clickTerms() },
                )
            }
        )
        // The inner column has a fixed 310dp height with 24dp vertical padding, so the weighted
        // spacers further down split whatever height the title, subtitle and image leave unused.
        Card(
            uiState = CardUiState(
                contentPadding = PaddingValues(
                    16.dp, 0.dp,
                ),
                backgroundColor = AppThemeParam.colors.backgroundPrimaryElevated,
                content = {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(310.dp)
                            .padding(horizontal = 16.dp, vertical = 24.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Top,
                    ) {
                        // The highlight is passed as a format argument into the title and then
                        // found again by indexOf, so the formatted title must contain it verbatim;
                        // only its first occurrence is recolored.
                        val highlightedText = stringResource(R.string.invite_friend_referrer_title_highlight)
                        val title = stringResource(R.string.invite_friend_referrer_title, highlightedText)
                        // The whole title gets textHeadline, and the link annotation then overlays
                        // accentBranded on the highlight range. The range end is exclusive: a
                        // 6-character highlight found at index 10 styles indices 10 to 15.
                        val titleText = buildAnnotatedString {
                            withStyle(
                                SpanStyle(color = AppThemeParam.colors.textHeadline)
                            ) {
                                append(title)
                            }
                            // The clickable annotation has a null listener, so it serves only to
                            // carry its link style; tapping the highlighted words runs no handler.
                            addLink(
                                clickable = LinkAnnotation.Clickable(
                                    tag = "",
                                    styles = TextLinkStyles(
                                        style = SpanStyle(color = AppThemeParam.colors.accentBranded)
                                    ),
                                    linkInteractionListener = null,
                                ),
                                start = title.indexOf(highlightedText),
                                end = title.indexOf(highlightedText) + highlightedText.length,
                            )
                        }
                        Text(
                            text = titleText,
                            textAlign = TextAlign.Center,
                            style = AppThemeParam.typography.title3SemiBold,
                        )
                        Spacer(modifier = Modifier.size(6.dp))

                        // rewardAmountResId is a string resource id taken from state, so a change
                        // in state changes the amount text and the subtitle is rebuilt on the next
                        // recomposition.
                        val winningAmountText = stringResource(uiState.rewardAmountResId)
                        val subTitle = stringResource(
                            R.string.invite_friend_referrer_subtitle,
                            winningAmountText
                        )
                        // The index is computed once and used for both ends of the range, with the
                        // same rule as the title: the formatted subtitle must contain the amount
                        // text, and its first occurrence is styled.
                        val secondStartIndex = subTitle.indexOf(winningAmountText)
                        val subtitleText = buildAnnotatedString {
                            withStyle(
                                SpanStyle(color = AppThemeParam.colors.textHeadline)
                            ) {
                                append(subTitle)
                            }
                            addLink(
                                clickable = LinkAnnotation.Clickable(
                                    tag = "",
                                    styles = TextLinkStyles(
                                        style = SpanStyle(color = AppThemeParam.colors.accentBranded)
                                    ),
                                    linkInteractionListener = null,
                                ),
                                start = secondStartIndex,
                                end = secondStartIndex + winningAmountText.length,
                            )
                        }
                        // The spans already color every character, and span colors take precedence
                        // over this color argument.
                        Text(
                            text = subtitleText,
                            color = AppThemeParam.colors.textHeadline,
                            textAlign = TextAlign.Center,
                            style = AppThemeParam.typography.callout,
                        )
                        // This spacer and the one after the image have equal weights, so they
                        // split the leftover height evenly and the 192 by 156dp image sits
                        // centered between the subtitle and the bottom padding.
                        Spacer(modifier = Modifier.weight(1f))
                        Image(
                            painter = painterResource(R.drawable.invite_friend_main),
                            contentDescription = "",
                            modifier = Modifier.size(192.dp, 156.dp),
                        )
                        Spacer(modifier = Modifier.weight(1f))
                    }
                },
            ),
        )
        // clickable comes before padding, so the 16dp padding is part of the area that opens the
        // how-it-works sheet.
        Row(
            modifier = Modifier
                .clickable { vm.showBottomSheetHowItWorks() }
                .padding(16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,

            ) {
            Text(
                text = stringResource(R.string.invite_friend_how_it_work_title_referal),
                color = AppThemeParam.colors.iconsSecondary,
                style = AppThemeParam.typography.callout,
            )
            Spacer(modifier = Modifier.size(4.dp))
            Image(
                painter = painterResource(R.drawable.ic_ds_question),
                contentDescription = "",
                modifier = Modifier.size(16.dp),
                colorFilter = ColorFilter.tint(AppThemeParam.colors.iconsSecondary)
            )
        }
        // The whole row is the tap target, and it is disabled while loading so nothing is copied
        // before a code arrives. On tap, the service is cast with as?; if that yields null, the ?.
        // call skips setting the clip, and the toast with the code_copied text is then shown. The
        // clip carries uiState.promoCode under the label "promo".
        Card(
            uiState = CardUiState(
                contentPadding = PaddingValues(
                    16.dp, 0.dp
                ),
                backgroundColor = AppThemeParam.colors.backgroundPrimaryElevated,
                content = {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .placeholder(uiState.isLoading)
                            .clickable(
                                enabled = !uiState.isLoading,
                                // copies the promo code to the clipboard
                                onClick = {
                                    val clipboardManager =
                                        context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                                    val clipData = ClipData.newPlainText("promo", uiState.promoCode)
                                    clipboardManager?.setPrimaryClip(clipData)
                                    showCustomToast(
                                        state = ToastState(
                                            context,
                                            context.getString(R.string.code_copied),
                                            0,
                                            108.dpToPx(),
                                            R.drawable.ic_logo_round,
                                        )
                                    )
                                }
                            )
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The weight gives the label and code all the width left after the 18dp
                        // spacer and the 24dp copy icon, which pushes the icon to the end of the
                        // row.
                        Column(
                            modifier = Modifier.weight(1f),
                        ) {
                            Text(
                                text = stringResource(R.string.my_referral_code),
                                color = AppThemeParam.colors.textSecondary,
                                style = AppThemeParam.typography.footnote,
                            )
                            Spacer(modifier = Modifier.size(4.dp))
                            // The text shows the same uiState.promoCode that the row's click puts
                            // on the clipboard.
                            Text(
                                text = uiState.promoCode,
                                color = AppThemeParam.colors.textPrimary,
                                style = AppThemeParam.typography.headlineSemiBold
                            )
                        }
                        Spacer(modifier = Modifier.size(18.dp))
                        Image(
                            painter = painterResource(R.drawable.ic_ds_copy),
                            contentDescription = "",
                            modifier = Modifier.size(24.dp),
                        )
                    }
                },
            ),
        )
        // The two columns have equal weights with an 8dp spacer between them, so the link card and
        // the QR card get the same width.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
        ) {
            Column(
                modifier = Modifier.weight(1f),
            ) {
                // A tap here calls the view model to open the share-link sheet. Like the code
                // card, it is drawn as a placeholder and does not respond while loading.
                Card(
                    uiState = CardUiState(
                        backgroundColor = AppThemeParam.colors.backgroundPrimaryElevated,
                        content = {
                            Column(
                                modifier = Modifier
                                    .placeholder(uiState.isLoading)
                                    .clickable(
                                        enabled = !uiState.isLoading,
                                        onClick = { vm.showBottomSheetShareLink() }
                                    )
                                    .padding(16.dp),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start,
                            ) {
                                Row(
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.Start,
                                ) {
                                    // The weight lets the title take the free width and pushes the
                                    // attach icon to the end of the header row.
                                    Text(
                                        text = stringResource(R.string.link),
                                        color = AppThemeParam.colors.textPrimary,
                                        style = AppThemeParam.typography.title3SemiBold,
                                        modifier = Modifier.weight(1f)
                                    )

                                    Image(
                                        painter = painterResource(R.drawable.ic_attach),
                                        contentDescription = "",
                                        modifier = Modifier.size(24.dp),
                                    )
                                }
                                Spacer(modifier = Modifier.size(16.dp))
                                // A long promoCodeLink is cut to a single line, with an ellipsis
                                // where it is truncated.
                                Text(
                                    text = uiState.promoCodeLink,
                                    color = AppThemeParam.colors.textSecondary,
                                    style = AppThemeParam.typography.footnote,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1
                                )
                            }
                        },
                    ),
                )
            }
            Spacer(modifier = Modifier.size(8.dp))
            Column(
                modifier = Modifier.weight(1f),
            ) {
                // This card follows the link card's structure, but its tap opens the QR sheet and
                // its body text is a fixed string resource instead of a value from state.
                Card(
                    uiState = CardUiState(
                        backgroundColor = AppThemeParam.colors.backgroundPrimaryElevated,
                        content = {
                            Column(
                                modifier = Modifier
                                    .placeholder(uiState.isLoading)
                                    .clickable(
                                        enabled = !uiState.isLoading,
                                        onClick = { vm.showBottomSheetShareQr() }
                                    )
                                    .padding(16.dp),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start,
                            ) {
                                Row(
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.Start,
                                ) {
                                    // The weight pushes the QR icon to the end of the header row,
                                    // the same as the link card's header.
                                    Text(
                                        text = stringResource(R.string.qr_code),
                                        color = AppThemeParam.colors.textPrimary,
                                        style = AppThemeParam.typography.title3SemiBold,
                                        modifier = Modifier.weight(1f)
                                    )

                                    Image(
                                        painter = painterResource(R.drawable.ic_qr_code),
                                        contentDescription = "",
                                        modifier = Modifier.size(24.dp),
                                    )
                                }
                                Spacer(modifier = Modifier.size(16.dp))
                                Text(
                                    text = stringResource(R.string.qr_code_info),
                                    color = AppThemeParam.colors.textSecondary,
                                    style = AppThemeParam.typography.footnote,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1
                                )
                            }
                        },
                    )
                )
            }
        }
        // The invited-friends entry is composed only when isExistReferralClients is true;
        // otherwise the column just ends after the share cards.
        if (uiState.isExistReferralClients) {
            // Modifier order matters here. The first padding acts as an outer margin. Background,
            // border and clip share the 16dp corner shape, and clipping before clickable keeps the
            // ripple inside the rounded edge. Because the last padding comes after clickable, the
            // padded area is tappable too. The colors are the fixed appWhite and gray20 rather
            // than theme parameters.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .background(
                        color = appWhite,
                        shape = RoundedCornerShape(16.dp)
                    )
                    .border(
                        width = 0.5.dp,
                        color = gray20,
                        shape = RoundedCornerShape(16.dp)
                    )
                    .clip(RoundedCornerShape(16.dp))
                    .clickable { vm.clickReferrerClients() }
                    .padding(horizontal = 16.dp, vertical = 14.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_invited_friend),
                    contentDescription = "",
                    modifier = Modifier.size(36.dp),
                )
                Spacer(modifier = Modifier.size(12.dp))
                // The label is a fixed string; the row shows no count of referral clients.
                Text(
                    text = stringResource(R.string.invited_friends_list_referrals),
                    color = AppThemeParam.colors.textHeadline,
                    style = AppThemeParam.typography.footnote,
                )
                // The weighted spacer takes all free width, pushing the 16dp arrow to the row's
                // end after the icon and label.
                Spacer(modifier = Modifier.weight(1f))
                Image(
                    painter = painterResource(R.drawable.ic_ds_arrow_right),
                    contentDescription = "",
                    modifier = Modifier.size(16.dp),
                )
            }
        }
    }
}
