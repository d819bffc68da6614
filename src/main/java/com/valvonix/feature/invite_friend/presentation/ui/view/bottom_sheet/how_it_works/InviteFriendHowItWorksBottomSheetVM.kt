/*
 * Backs the "how it works" invite-friend bottom sheets. Click handlers hand a navigation target to
 * CoordinatorInteractor, and the text getters supply the bullet points. The referral list comes
 * back as string resource IDs for the caller to resolve. The referrer list is resolved here
 * through ResourceInteractor, and its last point is filled in with a reward amount picked by a
 * feature check.
 */
package com.valvonix.feature.invite_friend.presentation.ui.view.bottom_sheet.how_it_works

import com.valvonix.domain.attributes.domain.interactor.AllowedFeaturesInteractor
import com.valvonix.domain.attributes.domain.model.AllowedFeatures
import com.valvonix.domain.banner_promo.entity.WebViewType
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.WebViewScreenParams
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.feature.invite_friend.R
import com.valvonix.resource.domain.interactor.ResourceInteractor

class InviteFriendHowItWorksBottomSheetVM {

    private val coordinatorInteractor = CoordinatorInteractor()
    private val resourceInteractor = ResourceInteractor()
    private val allowedFeaturesInteractor = AllowedFeaturesInteractor()

    /**
     * Does not navigate by itself; it only passes the target screen object to setNavigateObject
     * and returns whatever that call returns.
     */
    fun clickButtonJoin() =
        coordinatorInteractor.setNavigateObject(
            ComposeScreen.InviteFriendReferrerScreen
        )

    fun clickTerms() =
        coordinatorInteractor.setNavigateObject(
            ComposeScreen.WebViewScreen(
                WebViewScreenParams(
                    WebViewType.INVITE_FRIEND_TERMS
                )
            )
        )

    /**
     * A custom getter, so the feature check and string lookup run again on every read. If
     * INVITE_FRIEND_50_OR_100 is allowed, it yields the _100 highlight string; otherwise it yields
     * the default one.
     */
    private val rewardAmount: String
        get() {
            return if (allowedFeaturesInteractor.isAllowedFeature(AllowedFeatures.INVITE_FRIEND_50_OR_100)) {
                resourceInteractor.getStringResource(R.string.invite_friend_referrer_subtitle_highlight_100)
            } else {
                resourceInteractor.getStringResource(R.string.invite_friend_referrer_subtitle_highlight)
            }
        }

    /**
     * Returns raw resource IDs rather than strings, so the UI resolves them itself; list order is
     * display order.
     */
    fun getReferralTexts(): List<Int> {
        return listOf(
            R.string.invite_friend_how_it_work_referal_1st_point,
            R.string.invite_friend_how_it_work_referal_2st_point,
            R.string.invite_friend_how_it_work_referal_3st_point,
        )
    }

    fun getReferrerTexts(): List<String> {
        val referralText1 =
            resourceInteractor.getStringResource(R.string.invite_friend_how_it_work_referer_1st_point)
        val referralText2 =
            resourceInteractor.getStringResource(R.string.invite_friend_how_it_work_referer_2st_point)
        val referralText3 =
            resourceInteractor.getStringResource(R.string.invite_friend_how_it_work_referer_3st_point)
        val referralText4 =
            resourceInteractor.getStringResource(R.string.invite_friend_how_it_work_referer_4st_point)

        // Only the fifth point is used as a format string, so its resource placeholders must
        // accept the single rewardAmount argument.
        val referralText5 =
            resourceInteractor.getStringResource(R.string.invite_friend_how_it_work_referer_5st_point)
                .format(rewardAmount)
        return listOf(referralText1, referralText2, referralText3, referralText4, referralText5)
    }

}
