/*
 * View model for the contact-us screen: it reads the personal manager's contact data from the
 * settings store and turns user taps into navigation requests. Each tap handler assigns one screen
 * object to the coordinator's navigateObject: either a back action or an intent for Telegram, the
 * phone dialer or e-mail. Nothing here waits on or observes the outcome.
 */
package com.valvonix.feature.contactus.presentation.contactus

import com.valvonix.datastore.data.DataStoreSetting
import com.valvonix.datastore.data.PersonalManagerUser
import com.valvonix.domain.analytics.data.AnalyticsPropertyScreen
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.IntentActionDialScreen
import com.valvonix.domain.coordinator.entity.IntentMailToScreen
import com.valvonix.domain.coordinator.entity.IntentTelegramScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.feature.common.presentation.base.BaseViewModel

class ContactusVM : BaseViewModel() {

    private val coordinatorInteractor = CoordinatorInteractor()
    private val dataStore = DataStoreSetting()

    init {
        eventPropertyScreen = AnalyticsPropertyScreen.CONTACTUS_VIEW
    }

    /**
     * Reads through the store on every call; nothing is cached in the view model.
     */
    fun getPersonalManagerUser(): PersonalManagerUser {
        return dataStore
            .dataStoreUser()
            .personalManager()
    }

    fun onBackCompose() {
        coordinatorInteractor.navigateObject = ComposeScreen.OnBack
    }

    fun openTelegram(telegram: String) {
        coordinatorInteractor.navigateObject =
            IntentTelegramScreen(telegramAccount = telegram)
    }

    fun openDial(phone: String) {
        coordinatorInteractor.navigateObject = IntentActionDialScreen(phoneNumber = phone)
    }

    fun openSendEmail(email: String) {
        coordinatorInteractor.navigateObject = IntentMailToScreen(email = email)
    }
}
