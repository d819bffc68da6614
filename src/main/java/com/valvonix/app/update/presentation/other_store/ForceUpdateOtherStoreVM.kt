/*
 * Backs a forced-update screen whose one action opens store pages. The UI state is built holding
 * onClickUpdate as its callback. A click builds two view intents and hands them to the coordinator
 * as an IntentScreen navigation object.
 */
package com.valvonix.app.update.presentation.other_store

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.valvonix.domain.coordinator.CoordinatorInteractor
import com.valvonix.domain.coordinator.IntentScreen
import com.valvonix.domain.update.domain.interactor.CheckUpdateInteractor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * State holder for the forced update screen shown when the app comes from another store.
 */
class ForceUpdateOtherStoreVM : KoinComponent {

    private val context by inject<Context>()

    private val coordinatorInteractor = CoordinatorInteractor()
    private val checkUpdateInteractor = CheckUpdateInteractor

    /**
     * The state holds a reference to onClickUpdate, so the screen starts the redirect through its
     * state.
     */
    private val _uiState = MutableStateFlow(ForceUpdateOtherStoreUiState(::onClickUpdate))
    val uiState: StateFlow<ForceUpdateOtherStoreUiState> = _uiState

    /**
     * Opens this app's page in the update source's store, with Myket as a second option.
     */
    private fun onClickUpdate() {
        val sourceStore = Intent().apply {
            action = Intent.ACTION_VIEW
            // NEW_TASK lets these intents be started from a non-Activity context.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // The package name is appended straight to the prefix, so a prefix ending in "id="
            // with "com.example.app" gives "id=com.example.app".
            data = Uri.parse("${checkUpdateInteractor.sourceUpdateType.uri}${context.packageName}")
        }

        val myket = Intent().apply {
            action = Intent.ACTION_VIEW
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            data = Uri.parse("https://myket.ir/")
        }

        // List order puts the source store's intent first and the fixed web page second.
        val intents = listOf(sourceStore, myket)

        coordinatorInteractor.setNavigateObject(IntentScreen(intents))
    }
}
