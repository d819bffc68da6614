/*
 * Backs the gold status notification sheet. The status passed to the constructor picks one title,
 * description and image, and these are fixed into a UI state built once. Creating the view model
 * also reports the notification as shown, on the IO dispatcher. The state's click handler opens
 * the gold status web page and closes the sheet in a single navigation call.
 */
package com.valvonix.feature.home.presentation.ui.gold_status_notification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvonix.domain.config.domain.interactor.ConfigInteractor
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.WebViewScreenParams
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.user.domain.entity.UserProfile
import com.valvonix.domain.user.domain.interactor.UserProfileDataInteractor
import com.valvonix.resource.R
import com.valvonix.resource.domain.interactor.ResourceInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class GoldStatusNotificationVM(
    val goldStatusNotificationType: UserProfile.UpdateGoldStatus
) : ViewModel() {

    val configInteractor = ConfigInteractor
    val coordinatorInteractor = CoordinatorInteractor()
    /**
     * Must stay above _uiStateFlow because property initializers run in declaration order, and
     * initUiState reads this while the state is being built.
     */
    val resourceInteractor = ResourceInteractor()
    val userProfileDataInteractor = UserProfileDataInteractor()

    private val _uiStateFlow = MutableStateFlow(initUiState())
    val uiStateFlow = _uiStateFlow.asStateFlow()

    init {
        // Runs after the state flow is set, since init blocks follow declaration order. The call
        // is fire-and-forget, so building the UI never waits for it.
        viewModelScope.launch(Dispatchers.IO) {
            userProfileDataInteractor.goldStatusShown()
        }
    }

    /**
     * A when expression with no else, so the compiler forces every UpdateGoldStatus value to be
     * handled. The branches differ only in their string and mipmap ids.
     */
    private fun initUiState() =
        when (goldStatusNotificationType) {
            UserProfile.UpdateGoldStatus.LEVEL_UP -> {
                GoldStatusNotificationUiState(
                    resourceInteractor.getStringResource(R.string.gold_status_notification_title_level_up),
                    resourceInteractor.getStringResource(R.string.gold_status_notification_description_level_up),
                    R.mipmap.gold_status_level_up,
                    ::onClickDetail
                )
            }

            UserProfile.UpdateGoldStatus.EXTEND -> {
                GoldStatusNotificationUiState(
                    resourceInteractor.getStringResource(R.string.gold_status_notification_title_extend),
                    resourceInteractor.getStringResource(R.string.gold_status_notification_description_extend),
                    R.mipmap.gold_status_extend,
                    ::onClickDetail
                )
            }

            UserProfile.UpdateGoldStatus.RECEIVE -> {
                GoldStatusNotificationUiState(
                    resourceInteractor.getStringResource(R.string.gold_status_notification_title_receive),
                    resourceInteractor.getStringResource(R.string.gold_status_notification_description_receive),
                    R.mipmap.gold_status_receive,
                    ::onClickDetail
                )
            }
        }

    /**
     * The URL is the configured web view base with the services path and is_webview flag appended
     * directly, and no separator is added between them.
     */
    private fun onClickDetail() {
        val screen = ComposeScreen.WebViewScreen(
            WebViewScreenParams(
                resourceInteractor.getStringResource(R.string.gold_status),
                configInteractor.getConfig().configPlatform.configEndPoint.webViewUrl + "services/gold-status?is_webview=true"
            )
        )
        // The order is the web view screen first, then CloseBS, so navigation to the page comes
        // before closing the current bottom sheet.
        coordinatorInteractor.setNavigateObjects(
            listOf(
                screen,
                ComposeBottomSheet.CloseBS
            )
        )
    }
}
