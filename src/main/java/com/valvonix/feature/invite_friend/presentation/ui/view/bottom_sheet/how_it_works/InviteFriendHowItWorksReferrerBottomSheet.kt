/*
 * Renders the referrer's "how it works" bottom sheet: a title, a list of explanatory paragraphs
 * from the view model, and, only when the sheet carries an onClick callback, a join button and a
 * terms caption with a tappable link. The public composable creates the view model once and wraps
 * the content in BottomSheetContainer. Both tap handlers call the view model and the sheet's
 * callback, but in opposite orders: join reports to the view model first, while the terms link
 * invokes the callback first.
 */
package com.valvonix.feature.invite_friend.presentation.ui.view.bottom_sheet.how_it_works

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.feature.invite_friend.R
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.bottom_sheet.view.BottomSheetContainer
import com.valvonix.uikit.design_system.view.button.Button
import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.button.ButtonStateUI
import com.valvonix.uikit.design_system.view.button.ButtonStyle

@Composable
fun InviteFriendHowItWorksReferrerBottomSheet(uiState: ComposeBottomSheet.InviteFriendHowItWorksReferrerBottomSheet) {
    // remember has no key, so the same view model instance survives recompositions even if uiState
    // changes.
    val vm: InviteFriendHowItWorksBottomSheetVM = remember { InviteFriendHowItWorksBottomSheetVM() }
    BottomSheetContainer { referrerBottomSheetContent(vm, uiState) }
}

@Composable
private fun referrerBottomSheetContent(
    vm: InviteFriendHowItWorksBottomSheetVM,
    sheet: ComposeBottomSheet.InviteFriendHowItWorksReferrerBottomSheet,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.invite_friend_how_it_work_title),
            color = AppThemeParam.colors.textHeadline,
            style = AppThemeParam.typography.title2SemiBold,
        )
        Spacer(modifier = Modifier.size(8.dp))
        // Each paragraph is preceded by its own 16dp spacer, so the first one sits 8 + 16 = 24dp
        // below the title; an empty list leaves only the title and the 8dp spacer.
        for (text in vm.getReferrerTexts()) {
            Spacer(modifier = Modifier.size(16.dp))
            Text(
                text = text,
                color = AppThemeParam.colors.textHeadline,
                style = AppThemeParam.typography.body,
            )
        }
        // Inside this block, it is the sheet's onClick lambda; when onClick is null, neither the
        // button nor the terms caption is shown.
        sheet.onClick?.let {
            Spacer(modifier = Modifier.size(24.dp))
            Button(
                buttonStateUI = ButtonStateUI(
                    text = stringResource(R.string.invite_friend_how_it_work_confirm_button_title),
                    modifier = Modifier.fillMaxWidth(),
                    size = ButtonSize.XL,
                    style = ButtonStyle.FILL,
                    state = ButtonState.DEFAULT,
                    onClick = { onJoinButtonClick(vm, it) },
                )
            )
            Spacer(modifier = Modifier.size(16.dp))
            val termsText = stringResource(R.string.invite_friend_how_it_work_referer_terms_link)
            // The link label is substituted into the full sentence, so its position has to be
            // searched for rather than assumed.
            val allText = stringResource(R.string.invite_friend_how_it_work_referer_terms, termsText)
            // indexOf returns the first match; for example, a 5-character label found at index 10
            // makes the link span 10 until 15, with the end exclusive.
            val start = allText.indexOf(termsText)
            Text(
                text = buildAnnotatedString {
                    // The whole sentence is first drawn in the secondary colour; the link added
                    // below overrides that colour for its own range only.
                    withStyle(SpanStyle(color = AppThemeParam.colors.textSecondary)) {
                        append(allText)
                    }
                    addLink(
                        clickable = LinkAnnotation.Clickable(
                            tag = "",
                            styles = TextLinkStyles(SpanStyle(color = AppThemeParam.colors.accentLink)),
                            linkInteractionListener = LinkInteractionListener { link ->
                                onTermsLinkClick(it, vm, link)
                            },
                        ),
                        start = start,
                        end = start + termsText.length,
                    )
                },
                style = AppThemeParam.typography.caption1,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * The sheet's callback runs before the view model records the terms click.
 */
private fun onTermsLinkClick(
    function: () -> Unit,
    vm: InviteFriendHowItWorksBottomSheetVM,
    annotation: LinkAnnotation,
) {
    function()
    vm.clickTerms()
}

/**
 * The join click is reported to the view model before the sheet's callback runs.
 */
private fun onJoinButtonClick(vm: InviteFriendHowItWorksBottomSheetVM, function: () -> Unit) {
    vm.clickButtonJoin()
    function()
}
