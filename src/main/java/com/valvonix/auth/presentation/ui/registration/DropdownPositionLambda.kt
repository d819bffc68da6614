package com.valvonix.auth.presentation.ui.registration

import kotlinx.coroutines.flow.update

/**
 * Stores the flag and the dropdown position derived from it in the UI state.
 */
internal class DropdownPositionLambda(private val vm: RegistrationScreenVM) : suspend (Boolean) -> Unit {
    override suspend fun invoke(isDropdownAbove: Boolean) {
        // Computed outside update, whose lambda may rerun on contention, so this runs once.
        val position = vm.getDropdownPosition(isDropdownAbove = isDropdownAbove)
        // Both fields change in one copy, so observers never see them out of step.
        vm._uiStateFlow.update { state ->
            state.copy(dropdownPosition = position, isDropdownAbove = isDropdownAbove)
        }
    }
}
