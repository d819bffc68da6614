/*
 * Holds the state of a language picker screen. The app's stored language arrives through
 * selectedLanguageFlow and sets both the stored and the picked value, while taps change only the
 * picked value. The confirm button is enabled while the two differ. Confirming sends an analytics
 * event, then applies the language through LanguageInteractor, with a loading flag raised around
 * the call.
 */
package com.valvonix.feature.change_language.presentation

import androidx.lifecycle.viewModelScope
import com.valvonix.core.AppDataInteractor
import com.valvonix.domain.analytics.data.AnalyticsFields
import com.valvonix.domain.analytics.interactor.AnalyticsInteractor
import com.valvonix.domain.change_language.LanguageData
import com.valvonix.domain.change_language.interactor.LanguageInteractor
import com.valvonix.domain.coordinator.ComposeScreen
import com.valvonix.domain.coordinator.CoordinatorInteractor
import com.valvonix.feature.common.presentation.base.ComposeViewModelBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class ChangeLanguageScreenVM : ComposeViewModelBase() {

    private val coordinatorInteractor = CoordinatorInteractor()
    private val languageInteractor: LanguageInteractor = LanguageInteractor()
    private val applicationInteractor: AppDataInteractor = AppDataInteractor

    /**
     * The pick shown on screen. It is null until the first stored language arrives, and afterwards
     * each tap and each new stored value replaces it.
     */
    internal val _newSelectedLanguage: MutableStateFlow<String?> = MutableStateFlow(null)
    val selectedLanguage: StateFlow<String?> = _newSelectedLanguage

    /**
     * Last stored language, sent as the old value in the confirm analytics event.
     */
    internal var oldLanguage: String? = null

    /**
     * Mirror of the app's stored language, read only as the comparison side of isButtonEnabled.
     */
    private val _storedLanguage: MutableStateFlow<String?> = MutableStateFlow(null)

    private val _isLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _allowedLanguages: MutableStateFlow<List<LanguageData>> = MutableStateFlow(
        languageInteractor.allowedLanguages)
    val allowedLanguages: StateFlow<List<LanguageData>> = _allowedLanguages.asStateFlow()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // Each stored-language emission replaces any pending local pick. The stored language is
            // set before the emit so isButtonEnabled compares against the new value.
            applicationInteractor.selectedLanguageFlow.collect {
                oldLanguage = it
                _storedLanguage.value = it
                _newSelectedLanguage.emit(it)
            }
        }
    }

    /**
     * Example: stored "en" and picked "de" gives true, while picking "en" again or an empty string
     * gives false. At start both values are null and equal, so the button starts disabled.
     */
    fun isButtonEnabled(): Flow<Boolean> =
        combine(selectedLanguage, _storedLanguage) { it, stored -> it != stored && it != "" }

    /**
     * The click event is sent before the emit, so it fires even when the tap repeats the current
     * pick.
     */
    fun updateLocalLanguage(newLanguage: String): Job = viewModelScope.launch {
        onClickNewLanguageEvent(newLanguage)
        _newSelectedLanguage.emit(newLanguage)
    }

    fun updateLanguage() {
        (selectedLanguage.value ?: return).also {
            onUpdateNewLanguageEvent(it)
            viewModelScope.launch {
                // isLoading stays true until setLocalAndRemoteLanguage returns. An empty lambda is
                // passed as its last argument.
                _isLoading.value = true
                languageInteractor.setLocalAndRemoteLanguage(it) {}
                _isLoading.value = false
            }
        }
    }

    fun clickBack() {
        // Sends an OnBack navigation request to the coordinator without saving any pending pick.
        coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)
    }


    private fun onClickNewLanguageEvent(newLanguage: String) {
        AnalyticsInteractor.sendEventClicked(
            "new_language",
            value = listOf(AnalyticsFields.NEW_LANGUAGE.value to newLanguage)
        )
    }

    private fun onUpdateNewLanguageEvent(newLanguage: String) {
        // oldLanguage can still be null here if a tap came before any stored language arrived.
        AnalyticsInteractor.sendEventClicked(
            "language_confirm",
            value = listOf(
                AnalyticsFields.OLD_LANGUAGE.value to oldLanguage,
                AnalyticsFields.NEW_LANGUAGE.value to newLanguage
            )
        )
    }
}
