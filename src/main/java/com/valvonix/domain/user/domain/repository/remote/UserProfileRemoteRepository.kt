/*
 * Turns the remote user profile and gold-state responses into a UserProfile, and sends gold-status
 * updates to the injected ApiUserProfile. A caller gets the profile from getUserProfile and the
 * gold state from userGoldState, then passes both to mapToUserProfile along with its own
 * isUserGold flag. Gold state, level, expiry and previous state come from the optional gold-state
 * data. Every other field, including the banner settings, comes from the profile response. The
 * class keeps no state apart from the lazily injected API.
 */
package com.valvonix.domain.user.domain.repository.remote

import com.valvonix.domain.user.data.network.ApiUserProfile
import com.valvonix.domain.user.domain.entity.OfficeReferFriend
import com.valvonix.domain.user.domain.entity.UserProfile
import com.valvonix.domain.user.domain.entity.UserProfile.GoldStatus
import com.valvonix.domain.user.domain.entity.UserProfile.PreviousState
import com.valvonix.domain.user.domain.entity.UserProfile.UpdateGoldStatus
import com.valvonix.domain.user.domain.repository.remote.request.UpdateGoldStatusRequest
import com.valvonix.domain.user.domain.repository.remote.response.UserGoldStateResponse
import com.valvonix.domain.user.domain.repository.remote.response.UserGoldStateResponse.UserGoldStateData
import com.valvonix.domain.user.domain.repository.remote.response.UserGoldStateResponse.UserGoldStateData.UserGoldStateAttributes.PreviousStateEnum
import com.valvonix.domain.user.domain.repository.remote.response.UserGoldStateResponse.UserGoldStateData.UserGoldStateAttributes.UserGoldStateEnum
import com.valvonix.domain.user.domain.repository.remote.response.UserProfileResp
import com.valvonix.domain.user.domain.repository.remote.response.UserProfileResp.UserProfileData.Settings
import kotlinx.coroutines.flow.Flow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UserProfileRemoteRepository : KoinComponent {

    /**
     * Koin resolves this on first access through the inject delegate, so a missing ApiUserProfile
     * binding fails at that point and not at construction.
     */
    private val apiUserProfile: ApiUserProfile by inject()

    /**
     * The custom getter calls getGoldState on every read and does not return a stored value.
     */
    val userGoldState: Flow<UserGoldStateResponse?> get() = apiUserProfile.getGoldState()

    suspend fun getUserProfile() = apiUserProfile.userProfile()

    /**
     * isUserGold comes from the caller, not from getGoldStateResp, and it only gates the banner
     * mapping; a null getGoldStateResp leaves goldLevel, goldExpiresAt and previousState null and
     * makes goldState ORDINARY.
     */
    fun mapToUserProfile(
        userProfileResp: UserProfileResp,
        getGoldStateResp: UserGoldStateData?,
        isUserGold: Boolean
    ): UserProfile {
        return UserProfile(
            createdAt = userProfileResp.data.attributes.createdAt,
            firstName = userProfileResp.data.attributes.firstName,
            lastName = userProfileResp.data.attributes.lastName,
            fullName = userProfileResp.data.attributes.fullName,
            loyaltyStatus = userProfileResp.data.attributes.loyaltyStatus,
            goldState = mapGoldState(getGoldStateResp?.attributes?.state),
            goldLevel = getGoldStateResp?.attributes?.lvl,
            goldExpiresAt = getGoldStateResp?.attributes?.expiresAt,
            goldEquity = userProfileResp.data.attributes.goldEquity,
            goldVolume = userProfileResp.data.attributes.goldVolume,
            goldMaxVolume = userProfileResp.data.attributes.goldMaxVolume,
            goldShow = userProfileResp.data.attributes.goldShow,
            officeLocale = userProfileResp.data.attributes.officeLocale,
            officeHasPayments = userProfileResp.data.attributes.officeHasPayments,
            countryName = userProfileResp.data.attributes.countryName,
            officeTotalLocked = userProfileResp.data.attributes.officeTotalLocked,
            holdDeposits = userProfileResp.data.attributes.holdDeposits,
            holdWithdrawals = userProfileResp.data.attributes.holdWithdrawals,
            verificationType = userProfileResp.data.attributes.verificationType,
            officeReferFriend = userProfileResp.data.attributes.officeReferFriend.let {
                // Copies the nested refer-friend block field by field into the domain type; let
                // here only shortens the access path.
                OfficeReferFriend(
                    promoCodes = it.promoCodes,
                    isReferal = it.isReferal,
                    bonusReceived = it.bonusReceived,
                    alreadyParticipant = it.alreadyParticipant,
                    qualifiedToParticipate = it.qualifiedToParticipate,
                    hideMenu = it.hideMenu,
                    hasPartner = it.hasPartner
                )
            },
            updateGoldStatus = mapUpdateGoldStatus(
                settings = userProfileResp.data.attributes.settings,
                isUserGold = isUserGold
            ),
            previousState = mapPreviousState(getGoldStateResp?.attributes?.previousState)
        )
    }

    /**
     * Any unlisted or null state falls back to ORDINARY, so a missing gold-state response reads as
     * an ordinary user.
     */
    private fun mapGoldState(goldState: UserGoldStateEnum?): UserProfile.GoldStatus {
        return when (goldState) {
            UserGoldStateEnum.PRE_GOLD -> GoldStatus.PRE_GOLD
            UserGoldStateEnum.GOLD -> GoldStatus.GOLD
            UserGoldStateEnum.TRIAL_GOLD -> GoldStatus.TRIAL_GOLD
            else -> GoldStatus.ORDINARY
        }
    }

    /**
     * Unlike mapGoldState there is no fallback value: anything other than PRE_GOLD or EX_GOLD,
     * including null, maps to null.
     */
    private fun mapPreviousState(previousState: PreviousStateEnum?): PreviousState? {
        return when (previousState) {
            PreviousStateEnum.PRE_GOLD -> PreviousState.PRE_GOLD
            PreviousStateEnum.EX_GOLD -> PreviousState.EX_GOLD
            else -> null
        }
    }

    private fun mapUpdateGoldStatus(
        settings: Settings,
        isUserGold: Boolean
    ): UpdateGoldStatus? {
        return if (isUserGold) {
            // Banners are checked in a fixed priority: if showGoldUpdatesBanner and
            // showGoldRenewalBanner are both true the result is RECEIVE, and EXTEND is chosen only
            // when both earlier flags are false.
            when {
                settings.showGoldUpdatesBanner -> UpdateGoldStatus.RECEIVE
                settings.showGoldLevelUpgradeBanner -> UpdateGoldStatus.LEVEL_UP
                settings.showGoldRenewalBanner -> UpdateGoldStatus.EXTEND
                else -> null
            }
        } else {
            // For a user not marked gold, every banner flag is ignored and no update status is
            // reported.
            null
        }
    }

    /**
     * Sends the request and returns nothing; since there is no catch, exceptions from the API call
     * reach the caller.
     */
    suspend fun updateGoldStatus(updateGoldStatusRequest: UpdateGoldStatusRequest) {
        apiUserProfile.updateGoldStatus(updateGoldStatusRequest)
    }
}
