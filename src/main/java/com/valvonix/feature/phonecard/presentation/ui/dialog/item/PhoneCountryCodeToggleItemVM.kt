/*
 * Holds the UI state of one country row in a phone country code dialog, keyed by the ISO code it
 * is given. The row starts as a skeleton placeholder, and construction launches two collectors in
 * the caller's scope. The first fills the name, flag and dial code from the country flow. The
 * second sets isSelected by comparing the currently chosen ISO code with this row's code. Each
 * collector writes through an atomic update on the same state flow and keeps the fields the other
 * one owns. A click stores this row's code as the current country and then asks to navigate back.
 */
package com.valvonix.feature.phonecard.presentation.ui.dialog.item

import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.country.entity.Country
import com.valvonix.domain.country.interactor.CountryInteractor
import com.valvonix.feature.phonecard.domain.interactor.PhoneCardCountryInteractor
import com.valvonix.feature.phonecard.domain.interactor.PhoneInteractor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Both collectors live as long as the given scope, so cancelling that scope stops all updates.
 */
class PhoneCountryCodeToggleItemVM(
    private val coroutineScope: CoroutineScope,
    private val countryCodeISO: String,
) {

    private val coordinatorInteractor: CoordinatorInteractor = CoordinatorInteractor()

    private val phoneCardCountryInteractor = PhoneCardCountryInteractor()

    private val countryInteractor = CountryInteractor()
    private val phoneInteractor: PhoneInteractor = PhoneInteractor()

    private val _uiStateFlow: MutableStateFlow<PhoneCountryCodeToggleItemUiState> =
        MutableStateFlow(initUiState())

    val uiStateFlow: StateFlow<PhoneCountryCodeToggleItemUiState> = _uiStateFlow.asStateFlow()

    /**
     * This block must stay below the _uiStateFlow property, because initializers run in
     * declaration order and the collectors write to that flow.
     */
    init {
        subscribeRelatedData()
    }

    private fun getCountryNameFormatted(country: Country): String {
        // For example, "Germany" with original "Deutschland" gives "Germany (Deutschland)". A null
        // or empty original name gives just "Germany".
        return if (country.originalCountryName.isNullOrEmpty()) country.countryName else "${country.countryName} (${country.originalCountryName})"
    }

    private fun initUiState(): PhoneCountryCodeToggleItemUiState {
        return PhoneCountryCodeToggleItemUiState(
            countryCodeISO = countryCodeISO,
            enabled = true,
            isSkeleton = true,
            iconUrl = "",
            countryNameFormatted = "XXXXXXXXXXXXX",
            dialCodeFormatted = "XX",
            isSelected = false,
            onClick = ::onClick,
        )
    }

    private fun onClick() {
        coroutineScope.launch {
            // Both calls run in one coroutine in this order, so the country is stored before back
            // navigation is requested.
            phoneCardCountryInteractor.setCurrentCountryISO(countryCodeISO)
            coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)
        }
    }

    private fun subscribeRelatedData() {
        coroutineScope.launch {
            countryInteractor.getCountryFlow(countryCodeISO).collectLatest {
                _uiStateFlow.update { valueState ->
                    if (it == null) {
                        // A missing country puts the row back into the skeleton state but keeps
                        // the selection flag, which only the second collector owns.
                        initUiState().copy(isSelected = valueState.isSelected)
                    } else {
                        val countryName = getCountryNameFormatted(it)
                        val countryCodeFormatted =
                            phoneInteractor.getCountryDialCodeFormatted(it.dialCode)
                        // Copying the current value keeps isSelected and onClick unchanged.
                        valueState.copy(
                            isSkeleton = false,
                            iconUrl = it.flagIconUrl,
                            countryNameFormatted = countryName,
                            dialCodeFormatted = countryCodeFormatted,
                        )
                    }
                }
            }
        }

        coroutineScope.launch {
            phoneCardCountryInteractor.getCurrentCountryCodeISOFlow().collectLatest {
                _uiStateFlow.update { valueState ->
                    valueState.copy(
                        isSelected = countryCodeISO == it
                    )
                }
            }
        }
    }
}
