/*
 * Backs the More screen: on creation it tags the analytics screen, loads whether the signed-in
 * user takes part in the 15-years promotion and queues a two-factor status request. Results from
 * that background work reach the UI through private MutableLiveData fields exposed as read-only
 * LiveData. Promo and gold-state banner flags are read straight from the user data store as Flows,
 * two of them converted to LiveData.
 */
package com.valvonix.feature.tabmore.ca.view.more

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.valvonix.api.data.server.auth2FA.response.Status2FAValue
import com.valvonix.api.domain.server.user.profile.ApiUserProfile
import com.valvonix.core.data.model.TwoFactor
import com.valvonix.core.service.analytics.AnalyticsPropertyScreen
import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.feature.common.ca.domain.interactor.ProfileInteractor
import com.valvonix.feature.common.presentation.base.BaseViewModel
import com.valvonix.feature.common.presentation.base.BaseViewModelParams
import com.valvonix.feature.tabmore.ca.domain.interactor.Auth2FAInteractor
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import timber.log.Timber

class MoreViewVm(
    val preferenceStorage: PreferenceStorage,
    private val auth2FAInteractor: Auth2FAInteractor,
    private val profileInteractor: ProfileInteractor,
    private val apiUserProfile: ApiUserProfile,
    baseViewModelParams: BaseViewModelParams
) : BaseViewModel(baseViewModelParams) {

    init {
        setFirebaseEventPropertyScreen(AnalyticsPropertyScreen.MORE_VIEW)

        getIsParticipant15Years()

        // The function reference is passed to launchRequests rather than called, so the suspend
        // loader runs inside a coroutine that the base method starts.
        launchRequests(listOf(::getStatus2FA))
    }

    /**
     * Stays null until a status is fetched and is never posted when preferences say 2FA is off, so
     * observers must treat null as unknown.
     */
    private val _status2FAValue = MutableLiveData<Status2FAValue?>(null)
    val status2FAValue: LiveData<Status2FAValue?> = _status2FAValue

    private val _isParticipant15YearsLd = MutableLiveData(false)
    val isParticipant15YearsLd: LiveData<Boolean> = _isParticipant15YearsLd

    val isParticipantNewComponentsCompetition: Flow<Boolean?> =
        params.dataStore.dataStoreUser().promoBanner()
            .promoNewComponentsCompetitionIsParticipant().get()

    val promoNewComponentsCompetitionIsShowRemote: Flow<Boolean?> =
        params.dataStore.dataStoreUser().promoBanner()
            .promoNewComponentsCompetitionIsShowRemote().get()

    val isShowBannerGoldStateOnMore = params.dataStore.dataStoreUser().goldState()
        .isShowBannerGoldStateOnMore().get()

    val isShowRallyPromoRemoteLd =
        params.dataStore.dataStoreUser().promoBanner().promoRallyIsShowRemote().get()
            .asLiveData(Dispatchers.Main)

    val isShowYears15PromoRemoteLd =
        params.dataStore.dataStoreUser().promoBanner().promoYears15IsShowRemote().get()
            .asLiveData(Dispatchers.Main)

    /**
     * When preferences say 2FA is off, the server is not asked at all. ENABLED stores the TOTP
     * value in the session's two-factor field, and any other status clears it to an empty string.
     */
    private suspend fun getStatus2FA() {
        val is2FAEnabled = preferenceStorage.is2FAEnabled()
        if (is2FAEnabled) {
            val status2FAValue = auth2FAInteractor.status2FA()
            preferenceStorage.changeUserSessionTwoFactor(
                if (status2FAValue == Status2FAValue.ENABLED) TwoFactor.TOTP.value else ""
            )
            // postValue is used because this runs inside a coroutine rather than directly on the
            // main thread.
            _status2FAValue.postValue(status2FAValue)
        }
    }

    private fun getIsParticipant15Years() {
        // A failure is only logged through Timber, and the LiveData keeps its false default.
        launchIO(CoroutineExceptionHandler { _, e -> Timber.e(e) }) {
            if (preferenceStorage.userSession.isNotEmpty()) {
                // An empty stored id maps to null, which skips the profile lookup.
                val userId = with(preferenceStorage.userId) {
                    if (isNotEmpty() && preferenceStorage.userSession.isNotEmpty()) this else null
                }

                if (userId != null) {
                    _isParticipant15YearsLd.postValue(
                        profileInteractor.getIsParticipant15Years(
                            userId
                        )
                    )
                }
            }
        }
    }


}
