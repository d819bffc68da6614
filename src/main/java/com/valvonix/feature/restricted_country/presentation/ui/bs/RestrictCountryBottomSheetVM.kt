/*
 * Builds and holds the bottom sheet's UI state in a StateFlow, filling the title and subtitle
 * string resources with the country name from the interactor. The state carries this class's own
 * handlers, so the UI calls back into it: a new outer state rebuilds the texts, and confirming
 * stores a flag in the given scope before calling the outer close callback.
 */
package com.valvonix.feature.restricted_country.presentation.ui.bs

import com.valvonix.feature.restricted_country.R
import com.valvonix.feature.restricted_country.domain.interactor.CheckRestrictCountryInteractor
import com.valvonix.resource.domain.interactor.ResourceInteractor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

internal class RestrictCountryBottomSheetVM(
    private val coroutineScope: CoroutineScope,
    outerUiState: RestrictCountryBottomSheetOuterUiState,
) {
    private val resourceInteractor = ResourceInteractor()
    private val checkRestrictCountryInteractor = CheckRestrictCountryInteractor()

    /**
     * initUiState runs during construction, so both interactors must stay declared above this line
     * or they are still null here.
     */
    private val _uiStateFlow = MutableStateFlow(initUiState(outerUiState))
    val uiStateFlow: StateFlow<RestrictCountryBottomSheetUiState> = _uiStateFlow.asStateFlow()

    private fun getSubtitle(): String =
        resourceInteractor.getStringResource(R.string.restrict_country_subtitle).format(
            checkRestrictCountryInteractor.getCountryNameByIp(),
        )

    private fun getTitle(): String =
        resourceInteractor.getStringResource(R.string.restrict_country_title).format(
            checkRestrictCountryInteractor.getCountryNameByIp(),
        )

    private fun initUiState(outerUiState: RestrictCountryBottomSheetOuterUiState): RestrictCountryBottomSheetUiState =
        RestrictCountryBottomSheetUiState(
            title = getTitle(),
            subtitle = getSubtitle(),
            onClickConfirm = ::onClickConfirm,
            outerUiState = outerUiState,
            onChangeOuterUiState = ::onChangeOuterUiState,
        )

    /**
     * Re-reads the country name, so title and subtitle follow any change since the last update.
     */
    private fun onChangeOuterUiState(outerUiState: RestrictCountryBottomSheetOuterUiState) {
        _uiStateFlow.update { uiState ->
            uiState.copy(
                title = getTitle(),
                subtitle = getSubtitle(),
                outerUiState = outerUiState,
            )
        }
    }

    // Remembers the confirmation, then closes the bottom sheet
    private fun onClickConfirm() {
        coroutineScope.launch {
            checkRestrictCountryInteractor.setShowRestrictCountryBS(true)
            // Reads the current value rather than the constructor argument, so the latest outer
            // state passed to onChangeOuterUiState decides how the sheet closes.
            uiStateFlow.value.outerUiState.onCloseBottomSheet()
        }
    }
}
