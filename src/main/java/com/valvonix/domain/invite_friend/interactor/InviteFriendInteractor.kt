package com.valvonix.domain.invite_friend.interactor

import com.valvonix.domain.change_language.Languages
import com.valvonix.domain.change_language.interactor.LanguageInteractor
import com.valvonix.domain.config.domain.interactor.ConfigInteractor
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.INavigateObjectScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.user.domain.interactor.UserProfileDataInteractor

class InviteFriendInteractor {
    private val userProfileDataInteractor = UserProfileDataInteractor()
    private val coordinatorInteractor = CoordinatorInteractor()
    private val languageInteractor = LanguageInteractor()

    /**
     * Checks run top to bottom and the first match wins, so a user meeting several conditions gets
     * the earliest screen.
     */
    fun getScreenInviteFriend(): INavigateObjectScreen {
        val profile = userProfileDataInteractor.userProfile
        // A null profile, or a partner-linked user who is not a referral, participant or
        // qualified, cannot join.
        return if (profile == null || (
                !profile.officeReferFriend.isReferal &&
                    profile.officeReferFriend.hasPartner &&
                    !profile.officeReferFriend.alreadyParticipant &&
                    !profile.officeReferFriend.qualifiedToParticipate
            )
        ) {
            ComposeScreen.InviteFriendNotAvailableScreen
        } else if (
            !profile.officeReferFriend.alreadyParticipant &&
            !profile.officeReferFriend.qualifiedToParticipate &&
            !profile.officeReferFriend.isReferal &&
            profile.officeHasPayments &&
            !profile.officeReferFriend.hasPartner
        ) {
            // Only users with payments, no partner and no referral, participant or qualified
            // status land here.
            ComposeScreen.InviteFriendWithTradingScreen
        } else if (
            profile.officeReferFriend.alreadyParticipant ||
            profile.officeReferFriend.promoCodes.isNotEmpty()
        ) {
            ComposeScreen.InviteFriendReferrerScreen
        } else if (profile.officeReferFriend.qualifiedToParticipate) {
            // Qualified non-participants first see the explanation sheet, whose callback then
            // opens the referrer screen.
            ComposeBottomSheet.InviteFriendHowItWorksReferrerBottomSheet {
                coordinatorInteractor.setNavigateObject(ComposeScreen.InviteFriendReferrerScreen)
            }
        } else {
            ComposeScreen.InviteFriendReferralScreen
        }
    }

    /**
     * The ISO code defaults to the current app language.
     */
    fun getUrlTerms(isoCode: String = languageInteractor.getCurrentIsoLanguage()): String {
        val baseUrl = ConfigInteractor.getConfig().configPlatform.configEndPoint.baseUrl
        val urlTos = "$baseUrl/v1/land/invite-a-friend-terms-and-conditions"
        val urlToc = "$baseUrl/v1/land/invite-a-friend-program-terms-and-conditions"

        // Malay, Vietnamese, Turkish and Hindi use the program-terms path; the other listed
        // languages use the terms path. For FARSI the result is
        // "$baseUrl/v1/land/invite-a-friend-terms-and-conditions-fa/". Any unlisted code gets
        // urlTos with no suffix or trailing slash.
        val language = when (isoCode) {
            Languages.FARSI.isoCode -> "$urlTos-fa/"
            Languages.INDONESIAN.isoCode -> "$urlTos-id/"
            Languages.MALAY.isoCode -> "$urlToc-ms/"
            Languages.UZBEK.isoCode -> "$urlTos-uz/"
            Languages.VIETNAM.isoCode -> "$urlToc-vi/"
            Languages.RUSSIAN.isoCode -> "$urlTos-ru/"
            Languages.UKRAINE.isoCode -> "$urlTos-ua/"
            Languages.TURKISH.isoCode -> "$urlToc-tr/"
            Languages.INDIA.isoCode -> "$urlToc-hi/"
            Languages.AZERBAIJAN.isoCode -> "$urlTos-az/"
            else -> urlTos
        }

        return language
    }
}
