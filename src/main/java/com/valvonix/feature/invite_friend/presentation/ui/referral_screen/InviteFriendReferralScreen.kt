package com.valvonix.feature.invite_friend.presentation.ui.referral_screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.valvonix.feature.invite_friend.R
import com.valvonix.uikit.design_system.theme.AppThemeParam

@Composable
fun referralContent() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val title = buildAnnotatedString {
            val highlightText = stringResource(R.string.invite_friend_referral_title_highlight)
            // The highlight is passed into the title as its format argument, so it should occur in
            // the formatted text. indexOf returns the first match, so it should occur only once.
            val fullText = stringResource(R.string.invite_friend_referral_title, highlightText)
            // For example, with "Invite a friend" and highlight "friend", start is 9 and the
            // exclusive end is 15.
            val startIndex = fullText.indexOf(highlightText)
            val endIndex = startIndex + highlightText.length

            // The headline colour covers the whole title. The link style below overrides it only
            // inside the highlight range.
            withStyle(SpanStyle(color = AppThemeParam.colors.textHeadline)) {
                append(fullText)
            }

            // The link only recolours the highlight. With a null listener, tapping it does
            // nothing.
            addLink(
                clickable = LinkAnnotation.Clickable(
                    tag = "",
                    styles = TextLinkStyles(
                        style = SpanStyle(color = AppThemeParam.colors.accentBranded),
                    ),
                    linkInteractionListener = null,
                ),
                start = startIndex,
                end = endIndex,
            )
        }

        // No colour is set here, so the colours come from the title's spans.
        Text(
            text = title,
            textAlign = TextAlign.Center,
            style = AppThemeParam.typography.title3SemiBold,
        )

        Spacer(modifier = Modifier.height(6.dp))

        Image(
            modifier = Modifier.size(width = 192.dp, height = 156.dp),
            painter = painterResource(id = R.drawable.invite_friend_main),
            contentDescription = "",
        )

        Spacer(modifier = Modifier.height(6.dp))

        Text(
            text = stringResource(R.string.invite_friend_simply_enter_code),
            color = AppThemeParam.colors.textHeadline,
            textAlign = TextAlign.Center,
            style = AppThemeParam.typography.callout,
        )
    }
}
