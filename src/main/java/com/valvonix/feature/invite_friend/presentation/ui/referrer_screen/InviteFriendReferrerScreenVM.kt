/*
 * Backs the invite-friend referrer screen by requesting a promo code when one is needed, loading
 * referred clients, and keeping one UI state built from two flows. The state starts with only the
 * reward text resource set and isLoading true. It stays that way until the profile flow and the
 * clients flow have both emitted. Click handlers pass navigation targets to the coordinator
 * interactor. The share actions read the link from the current state, so they pass an empty link
 * until that first combined emission.
 */
package com.valvonix.feature.invite_friend.presentation.ui.referrer_screen

import androidx.annotation.StringRes
import com.valvonix.domain.analytics.interactor.AnalyticsInteractor
import com.valvonix.domain.attributes.domain.interactor.AllowedFeaturesInteractor
import com.valvonix.domain.attributes.domain.model.AllowedFeatures
import com.valvonix.domain.banner_promo.entity.WebViewType
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.WebViewScreenParams
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.user.domain.interactor.UserProfileDataInteractor
import com.valvonix.feature.invite_friend.domain.interactor.InviteFriendInteractor
import com.valvonix.resource.R
import com.valvonix.resource.domain.interactor.ResourceInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class InviteFriendReferrerScreenVM(
    scope: CoroutineScope,
) {

    private val resourseInteractor: ResourceInteractor = ResourceInteractor()
    private val coordinatorInteractor: CoordinatorInteractor = CoordinatorInteractor()
    private val inviteFriendInteractor: InviteFriendInteractor = InviteFriendInteractor()
    private val userProfileDataInteractor: UserProfileDataInteractor = UserProfileDataInteractor()
    private val allowedFeaturesInteractor: AllowedFeaturesInteractor = AllowedFeaturesInteractor()

    /**
     * The reward resource is resolved at construction so the first state already carries it, and
     * it is resolved again on every combined emission.
     */
    private val _uiState = MutableStateFlow(InvitedFriendReferrerUiState(rewardAmountResId = getRewardAmountResId()))
    val uiState: StateFlow<InvitedFriendReferrerUiState> = _uiState

    init {
        userProfileDataInteractor.getUserProfile()?.let {
            // A qualified user who is not yet a participant and has no promo code gets one created
            if (it.officeReferFriend?.qualifiedToParticipate == true && it.officeReferFriend?.alreadyParticipant != true && it.officeReferFriend?.promoCodes.isNullOrEmpty()) {
                scope.launch(Dispatchers.IO) {
                    // A failure keeps the profile without a code and is shown in an alert whose Ok
                    // closes the screen.
                    inviteFriendInteractor.createPromoCode().catch {
                        coordinatorInteractor.showDialogOk(
                            resourseInteractor.getStringResource(R.string.unknown_error),
                            onClickBtnOk = { clickBack() }
                        )
                    }.collect {
                        userProfileDataInteractor.updateInviteFriendPromoCode(it)
                    }
                }
            }
        }
        // This runs separately from the promo code request, and the referred-clients flow combined
        // below reports whether any referred clients exist.
        scope.launch(Dispatchers.IO) {
            inviteFriendInteractor.loadClients()
        }
        scope.launch {
            // The block first waits for a non-null profile and for at least one value from the
            // clients flow. After that, it rebuilds the whole state on each later emission of
            // either. collect() keeps it running for the life of scope.
            userProfileDataInteractor.getUserProfileFlow().filterNotNull().combine(
                inviteFriendInteractor.isExistReferrerClients()
            ) { userProfile, isExistReferralClients ->
                val promoCode = userProfile.officeReferFriend.promoCodes.getOrNull(0)
                val promoCodeLink = "https://link.broker.example/trading/open-an-account/?g=$promoCode"
                // For example, promo codes [] or [" "] keep the loading flag true, while ["ABC"]
                // clears it.
                val isLoading = promoCode.isNullOrBlank()
                _uiState.emit(
                    InvitedFriendReferrerUiState(
                        promoCode = promoCode ?: "",
                        promoCodeLink = promoCodeLink,
                        isExistReferralClients = isExistReferralClients,
                        isLoading = isLoading,
                        rewardAmountResId = getRewardAmountResId()
                    )
                )
            }.collect()
        }
    }

    /**
     * Picks the highlighted reward subtitle, which is the 100 variant when INVITE_FRIEND_50_OR_100
     * is allowed and the default one otherwise.
     */
    @StringRes
    private fun getRewardAmountResId() =
        if (allowedFeaturesInteractor.isAllowedFeature(AllowedFeatures.INVITE_FRIEND_50_OR_100)) {
            R.string.invite_friend_referrer_subtitle_highlight_100
        } else {
            R.string.invite_friend_referrer_subtitle_highlight
        }

    fun clickBack() = coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)

    fun clickReferrerClients() =
        coordinatorInteractor.setNavigateObject(ComposeScreen.InviteFriendReferrerClientsScreen)

    fun clickTerms() =
        coordinatorInteractor.setNavigateObject(
            ComposeScreen.WebViewScreen(
                WebViewScreenParams(
                    WebViewType.INVITE_FRIEND_TERMS
                )
            )
        )

    fun showBottomSheetHowItWorks() {
        // The analytics event is sent before the sheet is requested, on every tap.
        AnalyticsInteractor.sendEventClicked("about_invite_friend")
        coordinatorInteractor.setNavigateObject(
            ComposeBottomSheet.InviteFriendHowItWorksReferrerBottomSheet(null)
        )
    }

    fun showBottomSheetShareLink() {
        // The link comes from the latest state, which stays empty until the combined flow has
        // emitted once.
        coordinatorInteractor.setNavigateObject(
            ComposeBottomSheet.InviteFriendShareLinkBottomSheet(uiState.value.promoCodeLink)
        )
    }

    fun showBottomSheetShareQr() {
        coordinatorInteractor.setNavigateObject(
            ComposeBottomSheet.InviteFriendShareQrCodeBottomSheet(uiState.value.promoCodeLink)
        )
    }
}
