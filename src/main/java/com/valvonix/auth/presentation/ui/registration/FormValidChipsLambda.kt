package com.valvonix.auth.presentation.ui.registration

import com.valvonix.uikit.design_system.view.chips.ChipsItemUiState

/**
 * Combines the form validity flag with the selected chips: true only when the form is valid
 * and the chips select a demo account.
 */
internal class FormValidChipsLambda(private val vm: RegistrationScreenVM) : suspend (Boolean, List<ChipsItemUiState>) -> Boolean {
    /**
     * && short-circuits, so vm.isDemo is not called while the form is invalid.
     */
    override suspend fun invoke(isFormValid: Boolean, chips: List<ChipsItemUiState>): Boolean {
        return isFormValid && vm.isDemo(chips)
    }
}
