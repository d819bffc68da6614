/*
 * Feeds hand-built RemoteMessage bundles straight into a ValvonixFirebaseMessagingService created
 * by Robolectric, then reads the posted notifications from the shadow NotificationManager. The
 * first test follows one notification through its delete intent, seen only in Timber log lines,
 * and its content intent, relaunched through Launcher to check the coordinator's screen. The
 * second test checks that two messages sent back to back both stay posted.
 */
package com.valvonix.background

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import com.valvonix.Launcher
import com.valvonix.StandInTest
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.feature.push.presentation.service.ValvonixFirebaseMessagingService
import com.valvonix.resource.R
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import timber.log.Timber
import java.util.concurrent.CopyOnWriteArrayList

/** A push reaches the messaging service, shows on its channel, reports its dismissal and opens its screen when tapped. */
@RunWith(RobolectricTestRunner::class)
class PushJobTest : StandInTest() {

    @Test
    fun pushShowsDismissesAndOpensItsScreen() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val logged = CopyOnWriteArrayList<String>()
        // Every log message from any tag is collected. The dismissal is observable only as a
        // message containing NOTIFICATION_DISMISS_CUSTOM together with the message's inbox id m-1.
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { logged += message }
        })
        val push = RemoteMessage(Bundle().apply {
            putString("title", "Documents")
            putString("body", "Your documents expire in 72 hours")
            putString("tag", "document")
            putString("payload", """{"message_type":"72_hours","inbox_msg_uid":"m-1"}""")
        })
        Robolectric.buildService(ValvonixFirebaseMessagingService::class.java).create().get().onMessageReceived(push)

        val manager = shadowOf(app.getSystemService(NotificationManager::class.java)!!)
        // awaitValue idles the main looper and sleeps between tries, so posting done on either the
        // main looper or another thread is caught.
        val shown = awaitValue { manager.allNotifications.firstOrNull() }
        assertEquals(app.getString(R.string.fcm_notification_channel_id), shown.channelId)
        assertEquals("Documents", shown.extras.getString(Notification.EXTRA_TITLE))

        shown.deleteIntent.send()
        awaitValue { logged.firstOrNull { "NOTIFICATION_DISMISS_CUSTOM" in it && "m-1" in it } }

        shown.contentIntent.send()
        val tap = shadowOf(app).nextStartedActivity
        // The started component may be an activity alias. Its targetActivity, or its own name when
        // it is not an alias, is written back into the intent so Launcher starts a concrete
        // activity class.
        val alias = app.packageManager.getActivityInfo(tap.component!!, 0)
        Launcher().start(tap.setClassName(app, alias.targetActivity ?: alias.name))
        assertEquals(ComposeScreen.ContactusScreen(false), CoordinatorInteractor().getCurrentScreen())
    }

    @Test
    fun twoPushesInARowAreBothShown() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val service = Robolectric.buildService(ValvonixFirebaseMessagingService::class.java).create().get()
        listOf("First", "Second").forEachIndexed { i, title ->
            service.onMessageReceived(RemoteMessage(Bundle().apply {
                putString("title", title)
                putString("body", "Your documents expire in 72 hours")
                putString("tag", "document")
                // Indexes 0 and 1 give the inbox ids m-2 and m-3, so the two messages differ in
                // more than their titles.
                putString("payload", """{"message_type":"72_hours","inbox_msg_uid":"m-${i + 2}"}""")
            }))
        }

        val manager = shadowOf(app.getSystemService(NotificationManager::class.java)!!)
        // Waits until exactly two notifications are posted. Titles are compared as a set because
        // their order is not checked.
        val shown = awaitValue { manager.allNotifications.takeIf { it.size == 2 } }
        assertEquals(setOf("First", "Second"), shown.map { it.extras.getString(Notification.EXTRA_TITLE) }.toSet())
    }
}
