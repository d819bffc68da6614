package com.valvonix.background

import com.valvonix.StandInTest
import com.valvonix.auth.domain.interactor.LoginInteractor
import com.valvonix.backend.BackendStandIn
import com.valvonix.backend.BackgroundEndpoints
import com.valvonix.core.DeviceDataInteractor
import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.domain.config.domain.interactor.ConfigInteractor
import com.valvonix.domain.event.data.local.model.AuthEvent
import com.valvonix.domain.event.domain.interactor.AuthEventInteractor
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.UUID

/** The device's push token is subscribed when the user logs in, again after a refused try, and unsubscribed on logout. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionJobTest : StandInTest() {

    @Test
    fun tokenSubscribedOnLoginAndUnsubscribedOnLogout() {
        val app = RuntimeEnvironment.getApplication()
        // the token FCM issued this device earlier, where FCM keeps it (the FCM service can't be reached here)
        app.getSharedPreferences("com.google.android.gms.appid", 0).edit().putString("|T|100000000001|*",
            JSONObject(mapOf("token" to "fcm-token-1", "appVersion" to "2133", "timestamp" to System.currentTimeMillis())).toString()).commit()
        val email = "${UUID.randomUUID()}@example.com"
        BackendStandIn.addUser(email, "secret12")
        val device = DeviceDataInteractor.getDeviceId()
        val login = { runBlocking { ConfigInteractor.fetchConfig(); LoginInteractor().login(email, "secret12", "site.login.1") } }

        // the service refuses the first try: nothing is stored, so the next login subscribes again
        BackgroundEndpoints.outages.set(1)
        login()
        awaitValue { true.takeIf { BackgroundEndpoints.outages.get() == 0 } }
        assertNotEquals("fcm-token-1", get<PreferenceStorage>(PreferenceStorage::class.java).currentFcmToken)
        AuthEventInteractor.sendAuthEventNonBlocking(AuthEvent.LogOutEvent)
        // LogOutService takes log-out events closer than 2 s as one
        Thread.sleep(2500)
        login()
        awaitValue { BackgroundEndpoints.subscriptions[device] }
        assertEquals("fcm-token-1", get<PreferenceStorage>(PreferenceStorage::class.java).currentFcmToken)

        AuthEventInteractor.sendAuthEventNonBlocking(AuthEvent.LogOutEvent)
        awaitValue { true.takeUnless { BackgroundEndpoints.subscriptions.containsKey(device) } }
    }
}
