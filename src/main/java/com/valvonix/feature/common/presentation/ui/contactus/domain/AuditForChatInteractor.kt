/*
 * Sends contact-screen analytics for the chat options. The three click events go through
 * sendEventClicked. The online chat start and finish go through sendEvent as a generic EVENT
 * carrying a name and a source screen. Every event reports the same screen name, held in
 * chatScreen.
 */
package com.valvonix.feature.common.presentation.ui.contactus.domain

import androidx.collection.arrayMapOf
import com.valvonix.domain.analytics.data.AnalyticsEvent
import com.valvonix.domain.analytics.data.AnalyticsFields
import com.valvonix.domain.analytics.data.AnalyticsPropertyScreen
import com.valvonix.domain.analytics.interactor.AnalyticsInteractor

class AuditForChatInteractor {
    /**
     * Read once when the interactor is built, then reused as the source screen for all five
     * events.
     */
    val chatScreen = AnalyticsPropertyScreen.CONTACTUS_VIEW.screenNameUniversal
    fun chatOnTelegramClick() {
        AnalyticsInteractor.sendEventClicked("tg_chat", chatScreen)
    }

    fun chatOnWhatsAppClick() {
        AnalyticsInteractor.sendEventClicked("wa_chat", chatScreen)
    }

    fun chatOnOnlineSupportClick() {
        AnalyticsInteractor.sendEventClicked("online_chat", chatScreen)
    }

    fun chatOnOnlineChatOpened() {
        AnalyticsInteractor.sendEvent(
            AnalyticsEvent.EVENT,
            params = arrayMapOf(
                AnalyticsFields.NAME.value to "online_chat_start",
                AnalyticsFields.FROM.value to chatScreen,
            ),
        )
    }

    fun chatOnOnlineChatFinished() {
        AnalyticsInteractor.sendEvent(
            AnalyticsEvent.EVENT,
            params = arrayMapOf(
                AnalyticsFields.NAME.value to "online_chat_finish",
                AnalyticsFields.FROM.value to chatScreen,
            ),
        )
    }
}
