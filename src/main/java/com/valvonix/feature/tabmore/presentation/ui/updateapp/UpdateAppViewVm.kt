/*
 * Connects the update screen to the domain layer: it hands out the update-availability flow from
 * CheckUpdateInteractor and turns button presses into navigation objects passed to
 * CoordinatorInteractor. A start-update press logs an audit event before asking for the Google
 * Play update screen.
 */
package com.valvonix.feature.tabmore.presentation.ui.updateapp

import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.StartGooglePlayUpdateScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.update.domain.interactor.CheckUpdateInteractor
import com.valvonix.feature.tabmore.domain.interactor.AuditForMoreInteractor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UpdateAppViewVm(
    val scope: CoroutineScope
) : KoinComponent {

    /**
     * Both interactors are built directly with each view model, while PreferenceStorage is
     * resolved through Koin lazily, on the first read of fcmToken.
     */
    private val coordinatorInteractor = CoordinatorInteractor()
    private val audit = AuditForMoreInteractor()
    private val preferenceStorage: PreferenceStorage by inject()

    val fcmToken: String
        get() = preferenceStorage.currentFcmToken

    fun isAvailableNewVersionGooglePlay(): Flow<Boolean> {
        return CheckUpdateInteractor.isAvailableNewVersionGooglePlay()
    }

    fun startUpdateApp() {
        audit.updateAppOnClickUpdateApp()
        coordinatorInteractor.setNavigateObject(StartGooglePlayUpdateScreen)
    }

    fun clickBack() {
        coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)
    }
}
