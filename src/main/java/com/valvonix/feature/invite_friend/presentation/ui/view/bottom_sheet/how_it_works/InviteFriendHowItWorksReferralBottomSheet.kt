/*
 * Shows the referral side of the how-it-works sheet: a title, then the referral bullet points. It
 * keeps one InviteFriendHowItWorksBottomSheetVM across recompositions and reads only
 * getReferralTexts, resolving each ID with stringResource. The VM's click handlers and referrer
 * texts are not used here.
 */
package com.valvonix.feature.invite_friend.presentation.ui.view.bottom_sheet.how_it_works

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.valvonix.feature.invite_friend.R
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.bottom_sheet.view.BottomSheetContainer

@Composable
fun InviteFriendHowItWorksReferralBottomSheet() {
    // remember keeps the same VM instance while this composable stays in composition, so it and
    // its interactors are not rebuilt on each recomposition.
    val vm = remember { InviteFriendHowItWorksBottomSheetVM() }

    BottomSheetContainer {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.invite_friend_how_it_work_title_referal),
                color = AppThemeParam.colors.textHeadline,
                style = AppThemeParam.typography.title2SemiBold
            )

            // This 8 dp plus the 16 dp before the first point gives 24 dp between the title and
            // the first point.
            Spacer(modifier = Modifier.size(8.dp))

            vm.getReferralTexts().forEach {
                // The spacer comes before each text, so there is no gap after the last point;
                // three points give three 16 dp gaps.
                Spacer(Modifier.height(16.dp))
                Text(
                    text = stringResource(it),
                    color = AppThemeParam.colors.textHeadline,
                    style = AppThemeParam.typography.body,
                )
            }
        }
    }
}
