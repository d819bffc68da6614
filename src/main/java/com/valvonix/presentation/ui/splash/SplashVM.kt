/*
 * Coordinates splash-screen startup by launching background coroutines that load the profile,
 * watch the config outcome, read the update source and mark the promo banner ready, each recording
 * completion in a private boolean state flow. subscribeRelatedData merges those flags with the
 * update check and refiner readiness, and publishes to isAppInitFlow and the force-update flag
 * only when all of them agree. The config flag rises on a config error emission or after the
 * screen calls useLocalConfig or useRemoteConfig, so startup can't finish until one of these
 * happens.
 */
package com.valvonix.presentation.ui.splash

import androidx.collection.arrayMapOf
import androidx.lifecycle.viewModelScope
import com.valvonix.domain.analytics.data.AnalyticsEvent
import com.valvonix.domain.analytics.data.AnalyticsFields
import com.valvonix.domain.analytics.data.AnalyticsPropertyScreen
import com.valvonix.domain.analytics.interactor.AnalyticsInteractor
import com.valvonix.domain.app.interactor.CheckInternetInteractor
import com.valvonix.domain.config.domain.interactor.ConfigInteractor
import com.valvonix.domain.refiner.interactor.RefinerInteractor
import com.valvonix.domain.update.domain.SourceUpdateType
import com.valvonix.domain.update.domain.UpdateState
import com.valvonix.domain.update.domain.interactor.CheckUpdateInteractor
import com.valvonix.domain.user.domain.interactor.UserProfileDataInteractor
import com.valvonix.feature.common.presentation.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class SplashVM : BaseViewModel() {

    private val checkUpdateInteractor: CheckUpdateInteractor = CheckUpdateInteractor
    private val userProfileDataInteractor = UserProfileDataInteractor()
    private val checkInternetInteractor = CheckInternetInteractor()
    private val refinerInteractor = RefinerInteractor()

    /**
     * Stays null until every startup flag is true; it then holds the update state seen at that
     * moment.
     */
    private val _isAppInitFlow: MutableStateFlow<UpdateState?> = MutableStateFlow(null)
    val isAppInitFlow: StateFlow<UpdateState?> = _isAppInitFlow.asStateFlow()

    private val _showDialogForConfigFlow: MutableStateFlow<Triple<String, Boolean, Boolean>?> =
        MutableStateFlow(value = null)
    val showDialogForConfigFlow: StateFlow<Triple<String, Boolean, Boolean>?> =
        _showDialogForConfigFlow.asStateFlow()

    private val isPromoBannerInitFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val isProfileInitFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val isConfigLoadedFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val _isShowForceUpdateFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isShowForceUpdateFlow: StateFlow<Boolean> = _isShowForceUpdateFlow.asStateFlow()

    private val _sourceUpdateTypeFlow: MutableStateFlow<SourceUpdateType?> = MutableStateFlow(null)
    val sourceUpdateTypeFlow: StateFlow<SourceUpdateType?> = _sourceUpdateTypeFlow.asStateFlow()

    /**
     * These flags are state flows, so the combine reads their current values whatever order the
     * launched coroutines actually run in.
     */
    init {
        startInitPromoBanner()
        initProfile()
        subscribeRelatedData()
        sendAnalytics()
        getSourceUpdateType()
    }

    private fun getSourceUpdateType() {
        viewModelScope.launch(Dispatchers.IO) {
            // Read once, so later changes to the interactor's value are not reflected here.
            _sourceUpdateTypeFlow.value = checkUpdateInteractor.sourceUpdateType
        }
    }

    private fun initProfile() {
        viewModelScope.launch(Dispatchers.IO) {
            // Each connectivity emission marks the profile step done even when offline, so no
            // connection doesn't stall the splash; the profile is fetched only on emissions
            // reporting online.
            checkInternetInteractor.internetStateWithCheckBackgroundAppFlow().collect { isOnline ->
                if (isOnline) {
                    userProfileDataInteractor.getUserProfileData()
                }
                isProfileInitFlow.value = true
            }
        }
    }

    private fun sendAnalytics() {
        AnalyticsInteractor.sendEvent(
            event = AnalyticsEvent.EVENT,
            params = arrayMapOf(
                AnalyticsFields.NAME.value to "splash_screen_start",
                AnalyticsFields.FROM.value to AnalyticsPropertyScreen.SPLASH_SCREEN.screenNameUniversal,
            ),
        )
    }

    private fun startInitPromoBanner() {
        viewModelScope.launch(Dispatchers.IO) {
            isPromoBannerInitFlow.value = true
        }
    }

    private fun subscribeRelatedData() {
        viewModelScope.launch(Dispatchers.IO) {
            // The app counts as initialized only once every startup step has finished
            combine(
                isPromoBannerInitFlow,
                isConfigLoadedFlow,
                isProfileInitFlow,
                checkUpdateInteractor.availableNewVersion.filterNotNull(),
                refinerInteractor.isInitializeRefinerFlow(),
            ) { bannerInit, configLoaded, profileInit, updateState, isInitializeRefiner ->
                if (bannerInit && configLoaded && profileInit && isInitializeRefiner) {
                    // For example, if the banner, config and profile are ready but the refiner
                    // flow is false, both outputs stay untouched until it emits true.
                    _isAppInitFlow.value = updateState
                    _isShowForceUpdateFlow.value = updateState.isAvailableNewVersionForce
                }
            }.collect {}
        }

        viewModelScope.launch(Dispatchers.IO) {
            ConfigInteractor.configErrorFlow
                .collect {
                    // Any emission, including a null meaning no error, counts as loaded, so a
                    // config failure still lets startup proceed.
                    isConfigLoadedFlow.value = true
                    it?.printStackTrace()
                }
        }
    }

    fun finishConfigLoaded() {
        isConfigLoadedFlow.value = true
    }

    fun useLocalConfig() {
        viewModelScope.launch(Dispatchers.IO) {
            ConfigInteractor.useLocalConfig()
            // The flag is raised only after the interactor call returns; if that call throws, this
            // coroutine never raises it.
            finishConfigLoaded()
        }
    }

    fun useRemoteConfig() {
        viewModelScope.launch(Dispatchers.IO) {
            ConfigInteractor.useRemoteConfig()
            finishConfigLoaded()
        }
    }
}
