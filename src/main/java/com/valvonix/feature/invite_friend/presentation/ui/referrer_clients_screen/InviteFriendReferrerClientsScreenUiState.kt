/*
 * Holds what the referred-clients screen renders: a paged flow of clients, each paired with a
 * status, and a back callback. Each status case fixes its own icon, label and badge color, so a
 * row can be styled from its status alone.
 */
package com.valvonix.feature.invite_friend.presentation.ui.referrer_clients_screen

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.paging.PagingData

import com.valvonix.feature.invite_friend.R
import com.valvonix.feature.invite_friend.domain.entity.ReferrerClient
import com.valvonix.uikit.design_system.view.badge.state.BadgeColor

import kotlinx.coroutines.flow.Flow

data class InviteFriendReferrerClientsScreenUiState(
    val referrerClientsPagerDataFlow: Flow<PagingData<ReferrerClientUi>>,
    val onBack: () -> Unit
) {
    data class ReferrerClientUi(
        val referrerClient: ReferrerClient,
        val status: ReferrerStatus
    )

    /**
     * Being sealed, a when over a status has exactly three cases to cover: Pending, Rejected and
     * Paid.
     */
    sealed class ReferrerStatus(
        @DrawableRes open val iconRes: Int,
        @StringRes open val nameRes: Int,
        open val badgeColor: BadgeColor
    ) {
        /**
         * A pending referral shows the clock icon with the primary badge color.
         */
        data object Pending : ReferrerStatus(
            iconRes = R.drawable.ic_clock,
            nameRes = R.string.pending,
            badgeColor = BadgeColor.PRIMARY
        )
        data object Rejected : ReferrerStatus(
            iconRes = R.drawable.ic_reject,
            nameRes = R.string.rejected,
            badgeColor = BadgeColor.NEGATIVE
        )
        /**
         * A paid referral uses the positive badge color, which sets it apart from the negative
         * color of Rejected.
         */
        data object Paid : ReferrerStatus(
            iconRes = R.drawable.ic_approve,
            nameRes = R.string.paid,
            badgeColor = BadgeColor.POSITIVE
        )
    }
}
