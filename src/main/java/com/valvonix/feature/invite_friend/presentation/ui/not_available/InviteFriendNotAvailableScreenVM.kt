/*
 * Turns the screen's clicks into navigation requests by passing a ComposeScreen value to the
 * CoordinatorInteractor that this class creates for itself.
 */
package com.valvonix.feature.invite_friend.presentation.ui.not_available

import com.valvonix.domain.banner_promo.entity.WebViewType
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.WebViewScreenParams
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor

class InviteFriendNotAvailableScreenVM {
    private val coordinatorInteractor = CoordinatorInteractor()

    fun clickBack() = coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)

    /**
     * Requests a web view screen whose params carry the INVITE_FRIEND_TERMS type.
     */
    fun clickTerms() = coordinatorInteractor.setNavigateObject(
        ComposeScreen.WebViewScreen(
            WebViewScreenParams(
                promo = WebViewType.INVITE_FRIEND_TERMS
            )
        )
    )
}
