/*
 * Listens, from construction on, to the shared auth event flow on the IO dispatcher. Each log-out
 * event handled while a user is authorised clears the in-memory session, then the stored session,
 * finishes the auth session, and only then asks the coordinator to show onboarding. The collector
 * runs in GlobalScope, so it is not cancelled with this object.
 */
package com.valvonix.presentation.service

import androidx.navigation.NavOptions
import com.valvonix.core.ext.distinctUntilChanged
import com.valvonix.domain.auth.interactor.AuthFinishInteractor
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.ComposeScreenRouteTemplate
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.data_store.user.UserDataStoreInteractor
import com.valvonix.domain.event.data.local.model.AuthEvent
import com.valvonix.domain.event.domain.interactor.AuthEventInteractor
import com.valvonix.domain.user_session.interactor.UserAuthorisedInteractor
import com.valvonix.domain.user_session.interactor.UserSessionInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class LogOutService {

    private val userDataStoreInteractor: UserDataStoreInteractor = UserDataStoreInteractor()
    private val userSessionInteractor: UserSessionInteractor = UserSessionInteractor()
    private val userAuthorisedInteractor: UserAuthorisedInteractor = UserAuthorisedInteractor
    private val authFinishInteractor: AuthFinishInteractor = AuthFinishInteractor()
    private val coordinatorInteractor: CoordinatorInteractor = CoordinatorInteractor()

    init {
        GlobalScope.launch(Dispatchers.IO) {
            // Only LogOutEvent values pass the filter; collectLatest cancels a handler still
            // running when the next event arrives, so a later log-out can cut a slow clear short.
            AuthEventInteractor.authEventFlow
                .filter { it is AuthEvent.LogOutEvent }
                .distinctUntilChanged(2000L)
                .collectLatest {
                    // Events that arrive while no user is authorised are dropped, so nothing is
                    // cleared and no navigation happens.
                    if (!userAuthorisedInteractor.isUserAuthorised()) return@collectLatest
                    userSessionInteractor.clear()
                    userDataStoreInteractor.clearUserSessionBlocking()
                    authFinishInteractor.finishSessionAuth()
                    // popUpTo with inclusive true removes the Home route and everything above it
                    // from the back stack, so Back from onboarding cannot return to Home.
                    coordinatorInteractor.setNavigateObject(
                        ComposeScreen.OnBoardingScreen(
                            NavOptions.Builder().setPopUpTo(
                                ComposeScreenRouteTemplate.HomeScreen.routeTemplate, true
                            ).build()
                        )
                    )
                }
        }
    }
}
