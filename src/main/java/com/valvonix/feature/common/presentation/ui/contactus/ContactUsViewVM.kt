/*
 * Builds the contact screen state once, during construction, from the locale's contact entry, a
 * feature flag for WhatsApp and the user's authorisation, and exposes it as a read-only state
 * flow. Each click handler in that state follows the same order: it records an audit event, runs
 * the caller's optional hook, then sets a navigation target on the coordinator. Telegram and
 * WhatsApp navigate only when their number in the current state is non-null. The online support
 * click runs in the supplied scope so it can pause after the hook.
 */
package com.valvonix.feature.common.presentation.ui.contactus

import com.valvonix.domain.attributes.domain.interactor.AllowedFeaturesInteractor
import com.valvonix.domain.attributes.domain.model.AllowedFeatures
import com.valvonix.domain.contactus.domain.ContactUsInteractor
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.IntentTelegramScreen
import com.valvonix.domain.coordinator.entity.IntentWhatsAppScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.user_session.interactor.UserAuthorisedInteractor
import com.valvonix.feature.common.presentation.ui.contactus.domain.AuditForChatInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ContactUsViewVM(
    private val coroutineScope: CoroutineScope,
    private val params: ContactusViewParam?,
) {
    private val coordinatorInteractor = CoordinatorInteractor()
    private val contactUsInteractor = ContactUsInteractor()
    private val userAuthorisedInteractor = UserAuthorisedInteractor
    private val auditForChatInteractor = AuditForChatInteractor()

    private val allowedFeaturesInteractor = AllowedFeaturesInteractor()

    /**
     * initUiState runs while properties are initialised, so every interactor it uses must be
     * declared above this line; one declared below would still be null when it runs.
     */
    private val _uiStateFlow = MutableStateFlow(initUiState())
    internal val uiStateFlow: StateFlow<ContactusViewUiState> = _uiStateFlow.asStateFlow()

    private fun initUiState(): ContactusViewUiState {
        val telegramPhone = contactUsInteractor.getContactForLocale()?.telegram
        val contactWhatsApp = contactUsInteractor.getContactForLocale()?.whatsApp
        // The Telegram number only needs a contact entry, but the WhatsApp number also needs
        // CHAT_WHATSAPP: with the flag off it is null even when the entry has one.
        val whatsAppPhone = if (allowedFeaturesInteractor.isAllowedFeature(AllowedFeatures.CHAT_WHATSAPP)) {
            contactWhatsApp
        } else {
            null
        }

        val isAuthorized = userAuthorisedInteractor.isUserAuthorised()
        return ContactusViewUiState(
            telegramPhone = telegramPhone,
            whatsAppPhone = whatsAppPhone,
            isAuthorized = isAuthorized,
            onClickChat2Desk = this::onClickChat2Desk,
            onClickTelegram = this::onClickTelegram,
            onClickWhatsApp = this::onClickWhatsApp,
        )
    }

    private fun onClickChat2Desk() {
        auditForChatInteractor.chatOnOnlineSupportClick()

        // When a hook exists, navigation to the chat screen is set 100 ms after the hook returns;
        // without a hook it is set at once.
        coroutineScope.launch {
            params?.onClickChat2Desk?.let {
                it.invoke()
                delay(100)
            }
            coordinatorInteractor.setNavigateObject(ComposeScreen.Chat2DeskScreen)
        }
    }

    private fun onClickTelegram() {
        auditForChatInteractor.chatOnTelegramClick()

        // The hook runs even when there is no Telegram number, and in that case nothing is
        // navigated to.
        params?.onClickTelegram?.invoke()
        uiStateFlow.value.telegramPhone?.let {
            coordinatorInteractor.setNavigateObject(IntentTelegramScreen(it))
        }
    }

    private fun onClickWhatsApp() {
        auditForChatInteractor.chatOnWhatsAppClick()

        params?.onClickWhatsApp?.invoke()
        // The number comes from the stored state, so the feature check made at construction still
        // decides whether WhatsApp navigates.
        uiStateFlow.value.whatsAppPhone?.let {
            coordinatorInteractor.setNavigateObject(IntentWhatsAppScreen(it))
        }
    }
}
