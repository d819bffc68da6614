/*
 * Backs the language picker screen by mirroring the interactor's current language into a stored
 * value and an editable selection. The confirm button is enabled only for a changed choice.
 * updateLocalLanguage changes only the selection, and updateLanguage commits it locally and
 * remotely while isLoading is raised. Clicks and confirmations are reported to analytics.
 */
package com.valvonix.feature.change_language.presentation.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvonix.domain.analytics.data.AnalyticsFields
import com.valvonix.domain.analytics.interactor.AnalyticsInteractor
import com.valvonix.domain.change_language.interactor.LanguageInteractor
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ChangeLanguageScreenVM() : ViewModel() {
    private val coordinatorInteractor = CoordinatorInteractor()
    private val languageInteractor = LanguageInteractor()

    private val _allowedLanguages = MutableStateFlow(languageInteractor.allowedLanguages)
    val allowedLanguages = _allowedLanguages.asStateFlow()

    /**
     * Holds the last current language seen, which the confirm event reports as the old value;
     * unlike _storedLanguage, it is not observable.
     */
    private var oldLanguage: String? = null
    private val _newSelectedLanguage = MutableStateFlow<String?>(null)
    private val _storedLanguage = MutableStateFlow<String?>(null)
    /**
     * This is declared as StateFlow without asStateFlow, so it is the same object as
     * _newSelectedLanguage, and it stays null until the first current language arrives.
     */
    val selectedLanguage: StateFlow<String?> = _newSelectedLanguage

    private val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading.asStateFlow()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // Each new current language overwrites the selection, so a pick that was not confirmed
            // is discarded.
            languageInteractor.currentLanguageFlow.collect {
                // This must come before the emit, so that isButtonEnabled evaluates the new
                // selection against the matching stored language.
                oldLanguage = it
                _storedLanguage.value = it
                _newSelectedLanguage.emit(it)
            }
        }
    }

    private fun onClickNewLanguageEvent(newLanguage: String) {
        AnalyticsInteractor.sendEventClicked(
            name = "new_language",
            extraProperties = listOf(AnalyticsFields.NEW_LANGUAGE.value to newLanguage)
        )
    }

    private fun onUpdateNewLanguageEvent(newLanguage: String) {
        AnalyticsInteractor.sendEventClicked(
            name = "language_confirm",
            extraProperties = listOf(
                AnalyticsFields.OLD_LANGUAGE.value to oldLanguage,
                AnalyticsFields.NEW_LANGUAGE.value to newLanguage
            )
        )
    }

    fun clickBack() {
        coordinatorInteractor.setNavigateObject(
            ComposeScreen.OnBack
        )
    }

    /**
     * For example, stored "en" with selection "de" gives true, selecting "en" gives false, and a
     * null selection with null stored gives false.
     */
    fun isButtonEnabled(): Flow<Boolean> = combine(selectedLanguage, _storedLanguage) { it, stored ->
        // The button is enabled only for a non-empty choice that differs from the current
        // language. A new current language re-runs this even when it equals the selection.
        it != stored && it != ""
    }

    fun updateLanguage() {
        // Nothing happens while the selection is null, and the confirm event is sent before the
        // request starts.
        selectedLanguage.value?.let { userSelectedLanguage ->
            onUpdateNewLanguageEvent(userSelectedLanguage)
            viewModelScope.launch {
                _isLoading.update { true }
                languageInteractor.setLocalAndRemoteLanguage(
                    language = userSelectedLanguage,
                    func = {}
                )
                _isLoading.update { false }
            }
        }
    }

    /**
     * The returned Job completes once the click event is sent and the new selection is emitted.
     */
    fun updateLocalLanguage(newLanguage: String): Job = viewModelScope.launch {
        onClickNewLanguageEvent(newLanguage)
        _newSelectedLanguage.emit(newLanguage)
    }
}
