/*
 * Backs the gold status dialog: on creation it marks in the user data store that the screen was
 * shown, fetches the user profile, publishes it through LiveData and stores an equity threshold
 * derived from the profile's gold equity.
 */
package com.valvonix.feature.gold_state

import androidx.lifecycle.MutableLiveData
import com.valvonix.api.domain.server.user.profile.ApiUserProfile
import com.valvonix.api.domain.server.user.profile.response.UserProfileResp
import com.valvonix.feature.common.presentation.base.BaseViewModel
import com.valvonix.feature.common.presentation.base.BaseViewModelParams
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

class GoldStateDialogVm(
    private val apiUserProfile: ApiUserProfile,
    baseViewModelParams: BaseViewModelParams,
) : BaseViewModel(baseViewModelParams) {


    init {
        loadUserProfile()
        userShowGoldStatusScreen()
    }

    val userProfileData = MutableLiveData<UserProfileResp.UserProfileData>()

    private fun userShowGoldStatusScreen() {
        // Runs apart from the profile request, so the flag is set even when that request fails.
        launchIO {
            params.dataStore.dataStoreUser().goldState().isUserShowGoldStatusScreen().set(true)
        }
    }

    private fun loadUserProfile() {
        launchIO(
            CoroutineExceptionHandler { _, throwable ->
                Timber.e(throwable)
            }
        ) {
            // Exceptions are only logged by the handler above, and an unsuccessful response writes
            // no threshold.
            val response = apiUserProfile.userProfile()
            if (response.isSuccessful) {
                val userProfileData = response.body()?.data
                // A missing body, data or attributes counts as zero equity, which falls to the
                // 5_000 threshold.
                val goldEquity = userProfileData?.attributes?.goldEquity ?: 0L
                launch {
                    userProfileData.also {
                        this@GoldStateDialogVm.userProfileData.value = it
                    }
                }
                // Equity threshold of the gold status screen that is shown to the user
                val whichStatusShow = when {
                    // For example 7_500 gives 10_000, 12_000 gives 10_001 and 3_000 gives 5_000.
                    goldEquity >= 5_000L && goldEquity < 10_000L -> 10_000L
                    goldEquity >= 10_000L -> 10_001L
                    else -> 5_000L
                }
                params.dataStore.dataStoreUser().goldState().userShowGoldStatusEquity().set(whichStatusShow)
            }
        }
    }
}
