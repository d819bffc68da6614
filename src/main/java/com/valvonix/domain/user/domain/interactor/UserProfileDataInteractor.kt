package com.valvonix.domain.user.domain.interactor

import com.valvonix.core.ext.toDateYyyyMmDd
import com.valvonix.core.ext.utcToDateYyyyMmDd
import com.valvonix.datastore.data.DataStoreSetting
import com.valvonix.domain.account.domain.interactor.AccountStateInteractor
import com.valvonix.domain.attributes.domain.interactor.AllowedFeaturesInteractor
import com.valvonix.domain.attributes.domain.model.AllowedFeatures
import com.valvonix.domain.change_language.interactor.LanguageInteractor
import com.valvonix.domain.data_store.user.UserDataStoreInteractor
import com.valvonix.domain.user.domain.entity.UserProfile
import com.valvonix.domain.user.domain.repository.UserProfileRepository
import com.valvonix.domain.user.domain.repository.remote.UserProfileRemoteRepository
import com.valvonix.domain.user.domain.repository.remote.request.UpdateGoldStatusRequest
import com.valvonix.domain.user.domain.repository.remote.request.UpdateGoldStatusSettings
import com.valvonix.domain.user.domain.repository.remote.response.UserGoldStateResponse
import com.valvonix.domain.user.domain.repository.remote.response.UserProfileResp
import com.valvonix.domain.user_session.interactor.UserAuthorisedInteractor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import retrofit2.Response
import timber.log.Timber

class UserProfileDataInteractor : KoinComponent {
    private val dataStore: DataStoreSetting = DataStoreSetting()

    private val accountStateInteractor = AccountStateInteractor()
    private val userDataStoreInteractor = UserDataStoreInteractor()

    private val userProfileRemoteRepository: UserProfileRemoteRepository = UserProfileRemoteRepository()
    private val userProfileRepository: UserProfileRepository = UserProfileRepository
    private val userAuthorisedInteractor: UserAuthorisedInteractor = UserAuthorisedInteractor
    private val allowedFeaturesInteractor = AllowedFeaturesInteractor()
    private val languageInteractor = LanguageInteractor()


    private suspend fun handlerProfileResp(
        profileResponse: Response<UserProfileResp>,
        goldState: UserGoldStateResponse?,
    ) {
        val profile = profileResponse.body()
        // Must run before the gold flag is read below: the mapped profile then sees the flag just
        // written for this response, not the one left by the previous load.
        updateGoldState(profileResponse)

        // Stores false when the body, its data or its attributes are missing, so a failed request
        // also clears the blocked flag.
        userDataStoreInteractor.setBlockedUser(profile?.data?.attributes?.officeTotalLocked == true)

        profileResponse.body()?.let { response ->
            val isGoldState: Boolean = dataStore.dataStoreUser().goldState().isUserGoldState().get().firstOrNull() ?: false
            userProfileRepository.data = userProfileRemoteRepository.mapToUserProfile(
                profile = response,
                goldState = goldState?.data,
                isGoldState = isGoldState,
            )
        }
    }

    private suspend fun preparePersonalManager(data: UserProfileResp.UserProfileData, isUserGoldState: Boolean) {
        try {
            val personalManagerUser = dataStore.dataStoreUser().personalManager()
            // These non-null assertions throw when attributes or the manager are missing. The
            // catch then leaves every stored contact and the show flag as they were.
            val personalManager = data.attributes!!.personalManager!!
            // Only non-null fields overwrite the store. A field that comes back null keeps its
            // older stored value.
            personalManager.name?.let { personalManagerUser.name().set(it) }
            personalManager.email?.let { personalManagerUser.email().set(it) }
            personalManager.phone?.let { personalManagerUser.phone().set(it) }
            personalManager.telegram?.let { personalManagerUser.telegram().set(it) }

            // The name alone does not count as a contact.
            val isAtLeastOneContactPersonalManager
                = !personalManager.email.isNullOrBlank()
                    || !personalManager.phone.isNullOrBlank()
                    || !personalManager.telegram.isNullOrBlank()

            personalManagerUser.isShowToContactus().set(isUserGoldState && isAtLeastOneContactPersonalManager)
        } catch (e: NullPointerException) {
            Timber.d(e)
        }
    }

    private suspend fun updateGoldState(userProfile: Response<UserProfileResp>) {
        // On an HTTP failure only the gold flag is reset. Manager data, dates, the banner, pipe
        // state and analytics keep their old values.
        if (!userProfile.isSuccessful) {
            dataStore.dataStoreUser().goldState().isUserGoldState().set(false)
            return
        }

        val data = userProfile.body()?.data
        val attributes = data?.attributes

        val loyaltyStatus = UserProfileResp.UserProfileData.LoyaltyStatus.map(attributes?.loyaltyStatus)
        val isSettingsGoldShow = attributes?.goldShow ?: false

        val isUserGoldState = loyaltyStatus == UserProfileResp.UserProfileData.LoyaltyStatus.GOLD && isSettingsGoldShow

        dataStore.dataStoreUser().goldState().isUserGoldState().set(isUserGoldState)

        data?.let {
            preparePersonalManager(it, isUserGoldState)
        }

        // -1L marks a date that is missing or could not be parsed.
        val dateOfAssignment = attributes?.goldDateOfAssignment
            ?.toDateYyyyMmDd(languageInteractor.actualLocaleForDate)?.time ?: -1L
        dataStore.dataStoreUser().goldState().goldDateOfAssignment().set(dateOfAssignment)
        dataStore.dataStoreUser().goldState().isShowBannerGoldStateOnMore().set(isSettingsGoldShow)

        val currentGoldEquity = attributes?.goldEquity ?: 0L
        val isShowGoldStatusScreen: Boolean = userDataStoreInteractor.isUserShowGoldStatusScreen()
        val isShowPipeStateGold = dataStore.dataStoreUser().goldState().userShowGoldStatusEquity().get().firstOrNull() ?: 0L

        // Set time registration of user
        attributes?.createdAt?.let { isoTimeString ->
            val pattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
            isoTimeString.utcToDateYyyyMmDd(languageInteractor.actualLocaleForDate, pattern)?.let { date ->
                userDataStoreInteractor.setTimeRegistrationUser(date.time)
            }
        }

        // `&&` binds tighter than `||`, and every branch needs goldShow. With a stored threshold
        // of 5000 and equity 7000 this is true. With 10000 and equity 7000 it is true only if the
        // gold status screen has not been shown.
        val isPipeStateGold =
            isShowPipeStateGold == 5000L && isSettingsGoldShow && currentGoldEquity > 5000L ||
                isShowPipeStateGold == 10000L && isSettingsGoldShow && currentGoldEquity > 10000L ||
                !isShowGoldStatusScreen && isSettingsGoldShow
        accountStateInteractor.setUserGoldStatePipeState(isPipeStateGold)

        val isShowPremiumAnalytics = data?.attributes?.settings?.showPremiumAnalytics ?: false
        userDataStoreInteractor.setShowPremiumAnalytics(isShowPremiumAnalytics)
    }

    fun cleanData() {
        userProfileRepository.clean()
    }

    fun getUpdateGoldStatus(): Flow<UserProfile.UpdateGoldStatus?> = userProfileRepository.dataFlow.map { profile ->
        profile?.updateGoldStatus
    }

    /**
     * Null before the first load or after cleanData.
     */
    fun getUserProfile(): UserProfile? {
        return userProfileRepository.dataFlow.value
    }

    fun getUserProfileFlow() = userProfileRepository.dataFlow

    /**
     * The local copy is cleared before the remote call, so the update is hidden even if that call
     * fails.
     */
    suspend fun goldStatusShown() {
        userProfileRepository.dataFlow.value?.let {
            userProfileRepository.data = it
                .copy(
                    updateGoldStatus = null,
                )
        }

        userProfileRemoteRepository.updateGoldStatus(
            UpdateGoldStatusRequest(settings = UpdateGoldStatusSettings(isGoldStateChanged = 0,
                billingAlertShown = 0, showGoldStateDebugToast = 0)))
    }

    suspend fun getUserProfileData() {
        if (!userAuthorisedInteractor.isUserAuthorised()) return

        val profile = userProfileRemoteRepository.getUserProfile()
        // firstOrNull waits until both flows have emitted once. It yields null when the feature is
        // not allowed or either flow ends first.
        val goldState = combine(
            allowedFeaturesInteractor.isAllowedFeatureFlow(AllowedFeatures.BANNER_GOLD_NATIVE),
            userProfileRemoteRepository.userGoldState,
        ) { allowedFeature, goldState ->
            if (allowedFeature) goldState else null
        }.firstOrNull()
        handlerProfileResp(profile, goldState)
    }

    /**
     * Replaces the whole promo code list with this single code. Does nothing until a profile is
     * loaded.
     */
    fun updateInviteFriendPromoCode(promo: String) {
        userProfileRepository.dataFlow.value?.let {
            userProfileRepository.data = it.copy(officeReferFriend = it.officeReferFriend.copy(promocodes = listOf(promo)))
        }
    }
}
