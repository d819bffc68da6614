/*
 * Lets a design-system screen container ask the app coordinator to navigate back, using a
 * coroutine scope the caller supplies.
 */
package com.valvonix.feature.design_system.presentation.view.screen_container

import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DesignSystemScreenContainerVM(
    private val coroutineScope: CoroutineScope
) {

    private val coordinatorInteractor = CoordinatorInteractor()


    /**
     * Returns at once: the OnBack navigation object is set later, in a new coroutine launched in
     * the given scope.
     */
    fun back() {
        coroutineScope.launch {
            coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)
        }
    }
}
