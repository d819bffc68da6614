/*
 * Connects the update screen to navigation, auditing and the update check without holding any UI
 * state itself. Button callbacks become coordinator navigation events, and the update flag is
 * passed through unchanged from CheckUpdateInteractor.
 */
package com.valvonix.feature.tab_more_universal.presentation.updateapp

import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.StartGooglePlayUpdateScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.update.domain.interactor.CheckUpdateInteractor
import com.valvonix.feature.tab_more_universal.domain.interactor.AuditForMoreUniversalInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UpdateAppViewVm(val scope: CoroutineScope) : KoinComponent {

    /**
     * Koin's inject delegate is lazy, so the storage is resolved only when getFcmToken is first
     * called.
     */
    private val preferenceStorage: PreferenceStorage by inject()
    private val coordinatorInteractor = CoordinatorInteractor()
    private val audit = AuditForMoreUniversalInteractor()

    fun clickBack() {
        coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)
    }

    /**
     * The audit call comes before the navigation event, so the click is logged even if navigation
     * then leaves this screen.
     */
    fun startUpdateApp() {
        audit.updateAppOnClickUpdateApp()
        coordinatorInteractor.setNavigateObject(StartGooglePlayUpdateScreen)
    }

    fun getFcmToken(): String = preferenceStorage.currentFcmToken

    /**
     * Returns CheckUpdateInteractor's flow directly, so each call delegates straight to that
     * object.
     */
    fun isAvailableNewVersionGooglePlay(): Flow<Boolean> = CheckUpdateInteractor.isAvailableNewVersionGooglePlay()

}
