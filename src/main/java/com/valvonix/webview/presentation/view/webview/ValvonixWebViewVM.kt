/*
 * Holds a loading state flow that starts at LOADING. Its getters expose the session tokens, ISO
 * language and user agent, and each one queries its interactor again on every read.
 */
package com.valvonix.webview.presentation.view.webview

import com.valvonix.domain.change_language.interactor.LanguageInteractor
import com.valvonix.domain.data_store.user.UserDataStoreInteractor
import com.valvonix.domain.webview.interactor.WebViewInteractor

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ValvonixWebViewVM {
    private val userDataStoreInteractor = UserDataStoreInteractor()
    private val webViewInteractor = WebViewInteractor()
    private val languageInteractor = LanguageInteractor()

    /**
     * The backing mutable flow, which uiState exposes read-only so only this class can emit.
     */
    private val _uiState: MutableStateFlow<LoadingState> = MutableStateFlow(LoadingState.LOADING)
    val uiState: StateFlow<LoadingState> = _uiState

    /**
     * Both token getters fetch the whole session on each read and may return null.
     */
    val webViewAccessToken: String? get() = userDataStoreInteractor.getUserSession().webViewAccessToken
    val webViewRefreshToken: String? get() = userDataStoreInteractor.getUserSession().webViewRefreshToken

    val webViewUserLanguage: String get() = languageInteractor.currentIsoLanguage

    val webViewUserAgentData: String get() = webViewInteractor.getUserAgentData()
}
