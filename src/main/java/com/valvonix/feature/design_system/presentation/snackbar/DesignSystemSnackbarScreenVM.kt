/*
 * Lets the snackbar demo request a snackbar. showSnackbar converts the UI-kit SnackbarUiState into
 * the domain ShowSnackbarParams, wraps it in ComposeScreen.ShowSnackbar and assigns it to
 * navigateObject from a coroutine on the supplied scope. Title, subtitle, action label and both
 * callbacks pass through unchanged; only the icon enum is translated.
 */
package com.valvonix.feature.design_system.presentation.snackbar

import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.ShowSnackbarParams
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.uikit.design_system.view.snackbar.SnackbarIconType
import com.valvonix.uikit.design_system.view.snackbar.SnackbarUiState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DesignSystemSnackbarScreenVM(private val coroutineScope: CoroutineScope) {
    private val coordinatorInteractor = CoordinatorInteractor()

    /**
     * Maps each SnackbarIconType one for one to the IconType of the same name, and a null icon
     * stays null; for example, INFO gives IconType.INFO.
     */
    private fun mapSnackBarUiToShowSnackBar(snackbarUiState: SnackbarUiState): ShowSnackbarParams {
        return ShowSnackbarParams(
            title = snackbarUiState.title,
            subTitle = snackbarUiState.subTitle,
            iconType = when (snackbarUiState.iconType) {
                SnackbarIconType.SUCCESS -> ShowSnackbarParams.IconType.SUCCESS
                SnackbarIconType.TIMER -> ShowSnackbarParams.IconType.TIMER
                SnackbarIconType.INFINITE_TIMER -> ShowSnackbarParams.IconType.INFINITE_TIMER
                SnackbarIconType.ERROR -> ShowSnackbarParams.IconType.ERROR
                SnackbarIconType.INFO -> ShowSnackbarParams.IconType.INFO
                SnackbarIconType.WARNING -> ShowSnackbarParams.IconType.WARNING
                null -> null
            },
            actionLabel = snackbarUiState.actionLabel,
            onAction = snackbarUiState.onAction,
            onDismiss = snackbarUiState.onDismiss,
        )
    }

    fun showSnackbar(snackbarUiState: SnackbarUiState) {
        // Because the assignment runs inside launch, it may happen after showSnackbar returns,
        // depending on the scope's dispatcher. If the scope is already cancelled, it does not
        // happen at all.
        coroutineScope.launch {
            coordinatorInteractor.navigateObject =
                ComposeScreen.ShowSnackbar(mapSnackBarUiToShowSnackBar(snackbarUiState))
        }
    }
}
