/*
 * Starts two websocket clients in the background as soon as an instance is built, and keeps each
 * running only while app conditions allow. Each start method reads the first config value once. It
 * skips its client when the matching websocket URL is empty. Otherwise it collects combined flows
 * that call start or stop on the client. The centrifuge client also needs the quotes feature to be
 * allowed, and the userdator client also needs an authorised user with a non-empty access token.
 * Both coroutines run in GlobalScope, and nothing here cancels them.
 */
package com.valvonix.feature.rts.presentation.service

import com.valvonix.centrifuge.presentation.service.CentrifugeService
import com.valvonix.domain.app.interactor.CheckInternetInteractor
import com.valvonix.domain.app.interactor.IsAppBackgroundInteractor
import com.valvonix.domain.attributes.domain.interactor.AllowedFeaturesInteractor
import com.valvonix.domain.attributes.domain.model.AllowedFeatures
import com.valvonix.domain.config.domain.interactor.ConfigInteractor
import com.valvonix.domain.data_store.user.UserDataStoreInteractor
import com.valvonix.domain.user_session.interactor.UserAuthorisedInteractor
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timber.log.Timber

class RealTimeServiceNew {
    private val isAppBackgroundInteractor = IsAppBackgroundInteractor()
    private val checkInternetInteractor = CheckInternetInteractor()
    private val allowedFeatureInteractor = AllowedFeaturesInteractor()
    private val configInteractor = ConfigInteractor
    private val userAuthorisedInteractor = UserAuthorisedInteractor
    private val userDataStoreInteractor = UserDataStoreInteractor()
    
    init {
        startCentrifugeService()
        startUserdatorService()
    }

    private fun startCentrifugeService() {
        GlobalScope.launch {
            // Suspends until the config flow emits, and reads the URL from that first value only,
            // so later config changes are not seen by this coroutine.
            val config = configInteractor.configFlow.first()
            val centrifugeUrl = config.configPlatform.configEndPoint.websocket.centrifuge
            // Waits for the first non-empty set of allowed features
            val isAllowedFeature = allowedFeatureInteractor.isAllowedFeatureFlow()
                .filter { it.isNotEmpty() }
                .map { it.contains(AllowedFeatures.QUOTES_AVAILABLE) }
                .first()

            // The URL check runs only after the feature wait above, so an empty URL is logged only
            // once allowed features have arrived.
            if (centrifugeUrl.isEmpty()) {
                Timber.d("CentrifugeService: centrifuge url is empty from config")
            } else if(!isAllowedFeature) {
                Timber.d("Feature: is not allowed to run")

            } else {
                val centrifugeService = CentrifugeService()
                // A child of the outer coroutine that collects for as long as both source flows
                // keep emitting.
                launch {
                    combine(
                        checkInternetInteractor.internetStateFlow(),
                        isAppBackgroundInteractor.isAppBackgroundFlow
                    ) { isConnected, isBackground ->
                        isConnected to isBackground
                    }.collect { (isConnected, isBackground) ->

                        if (isBackground || !isConnected) {
                            // The client runs only when connected and in the foreground; for
                            // example, connected with background false starts it, and any other
                            // pair stops it.
                            centrifugeService.stop()

                        } else {
                            centrifugeService.start()
                        }
                    }
                }
            }
        }
    }

    private fun startUserdatorService() {
        GlobalScope.launch {

            // The socket object is created before the URL check, even when the URL turns out to be
            // empty.
            val userdatorSocketService = UserdatorSocket()
            val config = configInteractor.configFlow.first()
            val userdatorUrl = config.configPlatform.configEndPoint.websocket.userdator
            if (userdatorUrl.isEmpty()) {
                Timber.d("Socket userdator: not start, userdator url is empty from config")

            } else {
                launch {
                    // The first distinctUntilChanged drops repeated booleans. The second drops
                    // repeated flag and token pairs, so a session update with the same token emits
                    // nothing new.
                    combine(
                        checkInternetInteractor.internetStateFlow(),
                        isAppBackgroundInteractor.isAppBackgroundFlow,
                        userAuthorisedInteractor.isUserAuthorisedFlow()
                    ) { isConnected, isBackground, isAuthorised ->
                             !isBackground && isConnected && isAuthorised
                        }
                        .distinctUntilChanged()
                        .combine(userDataStoreInteractor.getUserSessionFlow()){ shouldConnect, userSession ->
                            shouldConnect to userSession?.accessToken
                        }
                        .distinctUntilChanged()
                        // Connect only when conditions hold and an access token is present
                        .map { (shouldConnect, token) ->
                            shouldConnect && !token.isNullOrEmpty()
                        }
                        .debounce(2000)
                        .collect { shouldConnect ->
                            if (shouldConnect) {
                                // Because of the 2000 ms debounce, only a value that stays
                                // unchanged for two seconds reaches here; a quick false, true,
                                // false sequence ends in a single stop.
                                userdatorSocketService.start()
                            } else {
                                userdatorSocketService.stop()
                            }
                        }
                }
            }
        }
    }
}
