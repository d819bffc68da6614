/*
 * Draws one entry of the referrer clients list as a Compose row, built from a ReferrerClientUi.
 * The entry's status supplies the icon drawn over a round avatar, plus the name and colour of a
 * badge. The client data supplies the email, the reward amount (shown only once the reward is
 * paid), the creation date and the lot count. A preview renders a paid client whose lot count is
 * fractional.
 */
package com.valvonix.feature.invite_friend.presentation.ui.referrer_clients_screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valvonix.feature.invite_friend.domain.entity.ReferrerClient
import com.valvonix.uikit.R
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.badge.Badge
import com.valvonix.uikit.design_system.view.badge.state.BadgeUiState

@Composable
fun RefererClientItem(
    referrerClientUi: InviteFriendReferrerClientsScreenUiState.ReferrerClientUi
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            contentAlignment = Alignment.TopStart,
        ) {
            // The 1000dp corner radius is more than half of the 36dp size, so the clip turns the
            // box into a circle. Because the padding comes before size, the 4dp end gap lies
            // outside the circle. That leaves room for the status icon to overlap the avatar's
            // edge.
            Box(
                modifier = Modifier
                    .padding(end = 4.dp)
                    .size(36.dp)
                    .clip(RoundedCornerShape(1000.dp))
                    .background(color = AppThemeParam.colors.transparentBranded),
                contentAlignment = Alignment.TopStart,
            ) {
                Icon(
                    modifier = Modifier
                        .size(20.dp)
                        .align(Alignment.Center),
                    painter = painterResource(id = R.drawable.ic_ds_user),
                    contentDescription = "Avatar",
                    tint = AppThemeParam.colors.accentBranded,
                )
            }
            // Aligned to the bottom-end of the outer Box, this icon sits on top of the avatar's
            // corner. It has a null contentDescription, so accessibility services skip it; the
            // Badge below carries the status as text.
            Image(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(bottom = 2.dp),
                painter = painterResource(id = referrerClientUi.status.iconRes),
                contentDescription = null,
            )
        }
        Spacer(modifier = Modifier.size(8.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The 1f weight gives the email all the width the amount text does not use, which
                // pushes the amount to the row's end.
                Text(
                    modifier = Modifier.weight(1f),
                    text = referrerClientUi.referrerClient.email,
                    style = AppThemeParam.typography.footnote
                )
                if (referrerClientUi.referrerClient.rewardPaid) {
                    // The amount is printed with a "$" suffix, so a rewardAmount of 100 shows as
                    // "100$".
                    Text(
                        modifier = Modifier.padding(end = 1.dp),
                        text = "${referrerClientUi.referrerClient.rewardAmount}$",
                        style = AppThemeParam.typography.footnoteSemiBold
                    )
                }
            }
            Spacer(modifier = Modifier.size(4.dp))
            var createdAt: String = referrerClientUi.referrerClient.createdAt
            val numberLots = referrerClientUi.referrerClient.lots.toDouble()
            // Whole values drop their fraction: "3.0" becomes "3" through the modulo check, while
            // "12.1" stays "12.1". Zero takes its own branch and shows as "0".
            val number = when {
                numberLots == 0.0 -> "0"
                numberLots % 1 == 0.0 -> numberLots.toInt().toString()
                else -> numberLots.toString()
            }
            // Lots are appended to the date unless there are more than one
            if (!(numberLots > 1)) {
                // The resource is formatted with two arguments in this order: the raw createdAt
                // text first, then the formatted lot number.
                createdAt = stringResource(
                    id = com.valvonix.feature.invite_friend.R.string.invite_friend_referrer_date_and_lots,
                    createdAt,
                    number
                )
            }
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The weight here gives the date text the remaining width, which keeps the status
                // Badge pinned to the row's end.
                Text(
                    modifier = Modifier
                        .weight(1f),
                    text = createdAt,
                    color = AppThemeParam.colors.textSecondary,
                    style = AppThemeParam.typography.caption1
                )
                // The badge label comes from the status's nameRes string and its colour from
                // badgeColor, so it stays in step with the icon drawn over the avatar.
                Badge(
                    badgeUiState = BadgeUiState(
                        text = stringResource(id = referrerClientUi.status.nameRes),
                        color = referrerClientUi.status.badgeColor
                    ),
                )
            }
        }
    }
}

@Preview
@Composable
private fun RefererClientItemPreview() {
    // Because rewardPaid is true, the preview shows "100$". Since 12.1 is above 1, the date line
    // shows createdAt without the lot count.
    RefererClientItem(
        InviteFriendReferrerClientsScreenUiState.ReferrerClientUi(
            referrerClient = ReferrerClient(
                id = "1",
                email = "user@mail.example",
                createdAt = "там когда-то было что-то",
                rewardPaid = true,
                rewardReject = false,
                depositMade = true,
                rewardAmount = 100,
                lots = "12.1"
            ),
            status = InviteFriendReferrerClientsScreenUiState.ReferrerStatus.Paid
        )
    )
}
