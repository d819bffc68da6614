/*
 * Holds the UI state of a phone input card with a country dial-code picker and keeps it in step
 * with the selected country. Construction initialises the selected country, then starts a
 * coroutine that follows the current country ISO code and that country's details, rewriting mask,
 * dial code and flag and clearing typed text on each emission. The UI reads uiStateFlow and calls
 * back through function references stored in that state.
 */
package com.valvonix.feature.phonecard.presentation.ui.view

import androidx.collection.arrayMapOf
import com.valvonix.domain.analytics.data.AnalyticsEvent
import com.valvonix.domain.analytics.data.AnalyticsFields
import com.valvonix.domain.analytics.data.AnalyticsPropertyScreen
import com.valvonix.domain.analytics.interactor.AnalyticsInteractor
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.country.interactor.CountryInteractor
import com.valvonix.feature.phonecard.domain.interactor.PhoneCardCountryInteractor
import com.valvonix.feature.phonecard.domain.interactor.PhoneInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update

class PhoneDropDownCardVM(
    private val coroutineScope: CoroutineScope
) {
    private val coordinatorInteractor = CoordinatorInteractor()
    private val phoneCardCountryInteractor = PhoneCardCountryInteractor()
    private val countryInteractor = CountryInteractor()
    private val phoneInteractor = PhoneInteractor()

    /**
     * Declared after phoneInteractor because initUiState reads phoneInteractor.phoneMaskNumber
     * during initialisation. The outer callbacks start as no-ops until the host passes its own
     * outer state through onChangeOuterUiState.
     */
    private val _uiStateFlow = MutableStateFlow(initUiState())
    internal val uiStateFlow: StateFlow<PhoneDropDownCardInnerUiState> = _uiStateFlow.asStateFlow()

    init {
        phoneCardCountryInteractor.initSelectedCountryId()
        subscribeRelatedData()
    }

    private fun initUiState(): PhoneDropDownCardInnerUiState {
        return PhoneDropDownCardInnerUiState(
            PhoneDropDownCardOuterUiState(
                true,
                false,
                false,
                onPhoneChanged = { _, _ -> },
                onCountryCodeChanged = { }
            ),
            true,
            true,
            "EN",
            "",
            "",
            "",
            "",
            "",
            "",
            phoneInteractor.phoneMaskNumber,
            ::onChangeOuterUiState,
            ::onClickPhoneCountryCode,
            ::onPhoneChanged
        )
    }

    /**
     * Replaces only the outer part, so host callbacks apply to later phone and country changes.
     */
    private fun onChangeOuterUiState(outerUiState: PhoneDropDownCardOuterUiState) {
        _uiStateFlow.update { it.copy(outerUiState = outerUiState) }
    }

    /**
     * Reports the currently shown ISO code before requesting navigation to the country picker.
     */
    private fun onClickPhoneCountryCode() {
        AnalyticsInteractor.sendEvent(
            event = AnalyticsEvent.OPEN_SCREEN,
            params = arrayMapOf(
                AnalyticsFields.NAME.value to "Country List",
                AnalyticsFields.FROM.value to AnalyticsPropertyScreen.REGISTRATION_VIEW.screenNameUniversal,
                AnalyticsFields.CURRENT_COUNTRY.value to uiStateFlow.value.countryCodeISO,
            )
        )
        coordinatorInteractor.setNavigateObject(ComposeScreen.SelectPhoneCountryCodeScreen)
    }

    private fun onPhoneChanged(phone: String) {
        _uiStateFlow.update {
            // Digit capacity is the count of placeholder chars, e.g. mask "(###) ###-####" with
            // '#' gives 10, so an 11th typed char is dropped; before any country loads the mask
            // may still be empty, making the text empty too.
            val phoneNumberCount = it.phoneMask.count { char -> char == it.phoneMaskNumber }
            val phoneText = phone.take(phoneNumberCount)
            // dialCode is stored without the plus sign, unlike dialCodeFormatted.
            val phoneNumber = phoneInteractor.mapPhoneTextToPhoneNumber(
                value = it.dialCode + phoneText
            )
            val isValidPhone = phoneInteractor.checkValidPhoneNumber(
                phoneNumber = phoneNumber,
                countryCodeISO = it.countryCodeISO
            )
            // Runs inside update's lambda, which MutableStateFlow.update can rerun on a concurrent
            // write, so the callback may fire more than once per change.
            it.outerUiState.onPhoneChanged(phoneNumber, isValidPhone)
            // Only the trimmed text is stored; the normalised number goes solely to the outer
            // callback.
            it.copy(phoneFormatted = phoneText)
        }
    }

    private fun subscribeRelatedData() {
        // collectLatest at both levels cancels the inner country collection when the ISO code
        // changes, so only the newest country updates the state.
        coroutineScope.launch {
            phoneCardCountryInteractor.getCurrentCountryCodeISOFlow()
                .filterNotNull()
                .collectLatest { targetCountryCodeISO ->
                    countryInteractor.getCountryFlow(targetCountryCodeISO)
                        .filterNotNull()
                        .collectLatest {
                            _uiStateFlow.update { item ->
                                val phoneMask = phoneInteractor.getPhoneMask(it.countryCodeISO)
                                val countryCodeISO = it.countryCodeISO.uppercase()
                                item.outerUiState.onCountryCodeChanged(countryCodeISO)
                                // Each country emission clears typed text because the old digits
                                // may not fit the new mask; the dial code is kept raw and with a
                                // leading plus.
                                item.copy(
                                    isSkeleton = false,
                                    phoneFormatted = "",
                                    phoneMask = phoneMask,
                                    placeholder = phoneMask,
                                    dialCodeFormatted = "+${it.dialCode}",
                                    countryCodeISO = countryCodeISO,
                                    dialCode = it.dialCode.toString(),
                                    countryFlagIconUrl = it.flagIconUrl
                                )
                            }
                        }
                }
        }
    }
}
