/*
 * On each click, builds two view intents and hands them to the coordinator as an IntentScreen. The
 * first points at this app's page in the configured update source, and the second at a fixed store
 * site. The Koin-injected context supplies the package name.
 */
package com.valvonix.feature.force_update.presentation.other_store

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.valvonix.domain.coordinator.entity.IntentScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.update.domain.interactor.CheckUpdateInteractor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class ForceUpdateOtherStoreVM : KoinComponent {

    //region Context
    private val context: Context by inject()
    //endregion

    //region Interactors
    private val coordinatorInteractor = CoordinatorInteractor()
    /**
     * There is no constructor call, so every reference shares one instance, and its
     * sourceUpdateType is read only when the click happens.
     */
    private val checkUpdateInteractor = CheckUpdateInteractor
    //endregion

    //region State
    private val _uiState = MutableStateFlow(ForceUpdateOtherStoreUiState(onClick = ::onClickUpdate))
    val uiState: StateFlow<ForceUpdateOtherStoreUiState> = _uiState
    //endregion

    private fun onClickUpdate() {
        val intents = listOf(
            Intent().apply {
                action = Intent.ACTION_VIEW
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // The package name is appended directly to the source uri, so any separator must
                // already be in that prefix.
                data = Uri.parse("${checkUpdateInteractor.sourceUpdateType.uri}${context.packageName}")
            },
            Intent().apply {
                action = Intent.ACTION_VIEW
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                data = Uri.parse("https://myket.ir/")
            }
        )

        // The intents are passed in list order, with the app-specific one first.
        coordinatorInteractor.setNavigateObject(IntentScreen(intents))
    }

}
