/*
 * Keeps the selected language in one process-wide state flow that starts empty, and both public
 * properties expose it read-only.
 */
package com.valvonix.core

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow as createMutableStateFlow

object AppDataInteractor {
    private val _selectedLanguageStateFlow = createMutableStateFlow("")
    val selectedLanguageStateFlow: StateFlow<String> = _selectedLanguageStateFlow

    val selectedLanguageFlow: StateFlow<String> get() = selectedLanguageStateFlow

    /**
     * Collectors are not notified again when the language set equals the current one.
     */
    suspend fun setSelectedLanguage(language: String) {
        _selectedLanguageStateFlow.emit(language)
    }
}
