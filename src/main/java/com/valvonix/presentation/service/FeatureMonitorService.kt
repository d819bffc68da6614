/*
 * Keeps feature flags, the current country code and banners in sync with the user's profile,
 * session and connectivity, using coroutines started as soon as an instance is constructed.
 * Everything runs in one IO scope that the instance owns, and a failure in one collector is logged
 * without stopping the others. Profile emissions update the country code. A session switching
 * between empty and non-empty restarts a watch on the profile's phone number, and each new number
 * reloads banners and features. Each true connectivity emission refetches features for the current
 * phone number.
 */
package com.valvonix.presentation.service

import com.valvonix.domain.app.interactor.CheckInternetInteractor
import com.valvonix.domain.attributes.domain.interactor.AllowedFeaturesInteractor
import com.valvonix.domain.banner.interactor.BannerInteractor
import com.valvonix.domain.data_store.user.UserDataStoreInteractor
import com.valvonix.domain.profile.interactor.ProfileInteractor
import com.valvonix.domain.user.domain.interactor.CurrentCountryCodeInteractor
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.*
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FeatureMonitorService : KoinComponent {

    private val profileInteractor: ProfileInteractor by inject()
    private val allowedFeaturesInteractor = AllowedFeaturesInteractor()
    private val userDataStoreInteractor = UserDataStoreInteractor()
    private val checkInternetInteractor = CheckInternetInteractor()
    private val bannerInteractor = BannerInteractor()
    private val currentCountryCodeInteractor = CurrentCountryCodeInteractor()

    init {
        // Receives uncaught exceptions from coroutines launched in this scope, records them to
        // Crashlytics and prints the stack trace.
        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.recordException(exception)
            exception.printStackTrace()
        }
        // SupervisorJob means one failed child does not cancel the sibling collectors.
        val featureMonitorServiceJob =
            CoroutineScope(Dispatchers.IO + SupervisorJob() + exceptionHandler)

        allowedFeaturesInteractor.subscribeChangeFeature(featureMonitorServiceJob)

        // Updates the current country code whenever the profile emits
        featureMonitorServiceJob.launch {
            // The catch handles only upstream errors from the profile flow, and collection then
            // ends; an exception thrown inside collect goes to the scope's handler.
            profileInteractor.profileFlow.filterNotNull()
                .catch { exception ->
                    val crashlytics = FirebaseCrashlytics.getInstance()
                    crashlytics.recordException(exception)
                    exception.printStackTrace()
                }.collect { userModel ->
                    currentCountryCodeInteractor.updateCurrentCountryCode(userModel)
                }
        }

        featureMonitorServiceJob.launch {
            userDataStoreInteractor.getUserSessionFlow()
                .filterNotNull()
                .distinctUntilChanged { first, second -> first.isNotEmpty() == second.isNotEmpty() }
                .collectLatest {
                    // The phone number is null when neither number is present;
                    // distinctUntilChanged skips a refetch when the number is unchanged.
                    profileInteractor
                        .profileFlow
                        // phone order number, falling back to the phone identity number
                        .map { userModel ->
                            userModel?.data?.attributes?.phoneOrder?.number
                                ?: userModel?.data?.attributes?.phoneIdentity?.number
                        }
                        .distinctUntilChanged()
                        .collectLatest { phoneNumber ->
                            launch { bannerInteractor.loadBanners() }
                            // Banners load in a child coroutine, concurrently with this call; a
                            // newer phone number cancels both.
                            allowedFeaturesInteractor.updateFeatureFromServer(phoneNumber)
                        }
                }
        }

        featureMonitorServiceJob.launch {
            // False emissions are ignored; the phone number is read from the profile's current
            // value, not from the flow.
            checkInternetInteractor.internetStateWithoutFirstTrueFlow().collect { hasInternet ->
                if (hasInternet) {
                    val userModel = profileInteractor.profile
                    val phoneNumber = userModel?.data?.attributes?.phoneOrder?.number
                        ?: userModel?.data?.attributes?.phoneIdentity?.number
                    allowedFeaturesInteractor.updateFeatureFromServer(phoneNumber)
                }
            }
        }
    }

}
