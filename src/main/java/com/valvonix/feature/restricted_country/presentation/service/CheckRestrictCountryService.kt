/*
 * Runs a single restricted-country check when the service is constructed, inside a coroutine on
 * the global scope, so the constructor returns before the check finishes.
 */
package com.valvonix.feature.restricted_country.presentation.service

import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.feature.restricted_country.domain.interactor.CheckRestrictCountryInteractor
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CheckRestrictCountryService {

    private val coordinatorInteractor = CoordinatorInteractor()
    private val checkRestrictCountryInteractor = CheckRestrictCountryInteractor()

    init {
        runCheck()
    }

    private fun runCheck() {
        GlobalScope.launch {
            if (checkRestrictCountryInteractor.isNeedShowRestrictCountryBS()) {
                // CloseBS is listed ahead of RestrictCountryBottomSheet; when the interactor
                // answers false, nothing is sent to the coordinator.
                coordinatorInteractor.setNavigateObjects(
                    listOf(
                        ComposeBottomSheet.CloseBS,
                        ComposeBottomSheet.RestrictCountryBottomSheet
                    )
                )
            }
        }
    }
}
