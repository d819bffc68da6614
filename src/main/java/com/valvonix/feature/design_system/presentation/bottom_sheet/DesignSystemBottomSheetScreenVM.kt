/*
 * Turns a request to show a bottom sheet into a navigation object. The close-icon flag is wrapped
 * in DesignSystemTestBS and handed to the coordinator interactor.
 */
package com.valvonix.feature.design_system.presentation.bottom_sheet

import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor

internal class DesignSystemBottomSheetScreenVM  {

    private val coordinatorInteractor = CoordinatorInteractor()

    fun showBottomSheet(isUseCloseIcon: Boolean) {
        coordinatorInteractor.setNavigateObject(ComposeBottomSheet.DesignSystemTestBS(isUseCloseIcon))
    }
}
