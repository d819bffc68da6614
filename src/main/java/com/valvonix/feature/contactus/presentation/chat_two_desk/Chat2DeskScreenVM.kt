/*
 * Holds the state and navigation actions for a chat screen backed by a web page. On creation it
 * calls the audit interactor's chat-opened hook. It then authenticates the stored access token on
 * the IO dispatcher, and only afterwards publishes the page URL into uiState, so observers see an
 * empty URL until that finishes. Navigation requests are handed to the coordinator by assigning
 * its navigateObject.
 */
package com.valvonix.feature.contactus.presentation.chat_two_desk

import android.net.Uri

import com.valvonix.domain.base.domain.TokenAuthenticator
import com.valvonix.domain.config.domain.interactor.ConfigInteractor
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.UriScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.data_store.user.UserDataStoreInteractor
import com.valvonix.feature.common.presentation.ui.contactus.domain.AuditForChatInteractor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class Chat2DeskScreenVM(val scope: CoroutineScope) {

    private val _uiState = MutableStateFlow(Chat2DeskUiState())
    val uiState: StateFlow<Chat2DeskUiState> get() = _uiState

    private val coordinatorInteractor = CoordinatorInteractor()
    private val auditForChatInteractor = AuditForChatInteractor()

    private val configInteractor: ConfigInteractor = ConfigInteractor
    private val tokenAuthenticator = TokenAuthenticator()
    private val userDataStoreInteractor: UserDataStoreInteractor = UserDataStoreInteractor()

    init {
        auditForChatInteractor.chatOnOnlineChatOpened()

        // Runs in the caller-supplied scope, and the URL update waits for authenticateWithLock to
        // return.
        scope.launch(Dispatchers.IO) {
            tokenAuthenticator.authenticateWithLock(
                accessToken = userDataStoreInteractor.userSession.accessToken
            )

            // Plain concatenation adds no separator, so a base of "/web/" yields
            // "/web/chat2desk.html".
            _uiState.update { state ->
                state.copy(
                    url = configInteractor.config.configPlatform.configEndPoint.webViewUrl + "chat2desk.html"
                )
            }
        }
    }

    /**
     * Builds the same URL as the init block, but immediately and without waiting for
     * authentication.
     */
    fun getChat2DeskUrl(): String {
        return "${configInteractor.config.configPlatform.configEndPoint.webViewUrl}chat2desk.html"
    }

    fun getWebViewHost(): String {
        return configInteractor.config.configPlatform.configEndPoint.webViewUrl
    }

    fun navigateByUrl(url: String) {
        // The title is a single space rather than empty.
        coordinatorInteractor.navigateObject = UriScreen(
            uri = Uri.parse(url), title = " "
        )
    }

    fun navigateToBack() {
        // The audit hook runs before the back navigation is requested.
        auditForChatInteractor.chatOnOnlineChatFinished()
        coordinatorInteractor.navigateObject = ComposeScreen.OnBack
    }
}
