/*
 * Shows an invitation link under a heading inside the shared bottom-sheet container, and lets the
 * user pass it on through Android's share chooser. The sheet reads the hosting activity once. The
 * button's click then hands that activity and the same link string to shareInviteLink, which
 * builds a plain-text send intent. shareLinkTextContent only renders the link as secondary body
 * text.
 */
package com.valvonix.feature.invite_friend.presentation.ui.view.bottom_sheet.share_link

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valvonix.feature.invite_friend.R
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.bottom_sheet.view.BottomSheetContainer
import com.valvonix.uikit.design_system.view.button.Button
import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.button.ButtonStateUI
import com.valvonix.uikit.design_system.view.button.ButtonStyle
import com.valvonix.uikit.utils.testTagAndId

/**
 * The referrer's invitation link in full, with a button that hands it to the system share sheet.
 */
@Composable
fun InviteFriendShareLinkBottomSheet(link: String) {
    // The cast requires this sheet to be composed inside an activity; with none, LocalActivity
    // yields null and the cast throws.
    val activity = LocalActivity.current as Activity
    BottomSheetContainer {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.link),
                color = AppThemeParam.colors.textHeadline,
                style = AppThemeParam.typography.title2SemiBold
            )
            Spacer(modifier = Modifier.size(12.dp))
            // The link is shown as given, with no truncation or line limit, so a long link wraps
            // over several lines.
            shareLinkTextContent(link)
            Spacer(modifier = Modifier.size(24.dp))
            // The click lambda captures the activity and link of this composition, so the intent
            // carries the link the sheet currently displays.
            Button(
                ButtonStateUI(
                    text = stringResource(R.string.invite_friend_bottom_sheet_share_button),
                    icon = R.drawable.ic_ds_share,
                    modifier = Modifier.fillMaxWidth().testTagAndId("InviteFriendShareLinkBottomSheet.Share"),
                    size = ButtonSize.XL,
                    style = ButtonStyle.FILL,
                    state = ButtonState.DEFAULT,
                    onClick = { shareInviteLink(activity, link) }
                )
            )
        }
    }
}

@Composable
fun shareLinkTextContent(link: String) {
    Text(
        text = link,
        color = AppThemeParam.colors.textSecondary,
        style = AppThemeParam.typography.body
    )
}

/**
 * Not composable, so it can be called from any click handler that has an activity at hand.
 */
fun shareInviteLink(activity: Activity, link: String) {
    val send = Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_TEXT, link)
    // A null chooser title lets the system use its default heading; createChooser shows the
    // chooser even when the user has set a default share target.
    activity.startActivity(Intent.createChooser(send, null))
}
